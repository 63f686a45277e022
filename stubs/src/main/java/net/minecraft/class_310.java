// Stand-in for Minecraft's MinecraftClient (class_310): the fields and calls the mod uses, and the host's
// own part (start, tick, render, typed commands, clicks) for the tests and the stand-in game.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** currentScreen */
    public class_437 field_1755;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();

    private final class_1041 window = new class_1041();
    private final JsonObject modJson = readJson("/fabric.mod.json");
    private class_634 networkHandler;
    private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();

    /** getInstance */
    public static class_310 method_1551() { return INSTANCE; }

    /** setScreen: null closes to the game; a screen is initialised at the window's scaled size. */
    public void method_1507(class_437 screen) {
        // Unlike Minecraft, null here never opens the title or death screen; it only closes the
        // open one.
        field_1755 = screen;
        if (screen != null) screen.init(this, window.scaledWidth, window.scaledHeight);
    }

    /** getWindow */
    public class_1041 method_22683() { return window; }

    /** getNetworkHandler */
    public class_634 method_1562() { return networkHandler; }

    /**
     * Starts the mod as the game does: loads the game's and the mod's lang files, creates each "client"
     * entrypoint of fabric.mod.json and initialises it, then lets the mod register its client commands.
     */
    public void start() {
        for (String namespace : List.of("minecraft", modJson.get("id").getAsString())) {
            readJson("/assets/" + namespace + "/lang/en_us.json").entrySet()
                    .forEach(e -> class_2588.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        }
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(commands, new class_7157());
    }

    /** A new instance of each class that fabric.mod.json names under the entrypoint key. */
    public List<Object> entrypoints(String key) {
        List<Object> instances = new ArrayList<>();
        for (JsonElement name : modJson.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                instances.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return instances;
    }

    private static JsonObject readJson(String path) {
        try (Reader reader = new InputStreamReader(class_310.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Joins a new world as the local player NAME at POS, who is also on the server's player list. */
    public void joinWorld(String name, class_243 pos) {
        field_1687     = new class_638();
        networkHandler = new class_634();
        field_1724     = new class_746(name, pos);
        field_1687.method_18456().add(field_1724);
        networkHandler.playerList.put(name, listEntry(name));
    }

    /** Another player joins the world and the server's player list, or moves when already there. */
    public void putPlayer(String name, class_243 pos) {
        for (class_742 player : field_1687.method_18456()) {
            if (player.method_5477().getString().equals(name)) {
                player.pos = pos;
                return;
            }
        }
        field_1687.method_18456().add(new class_742(name, pos));
        networkHandler.playerList.put(name, listEntry(name));
    }

    private static class_640 listEntry(String name) {
        return new class_640(new class_8685(class_2960.method_60655("minecraft", "skins/" + name.toLowerCase(Locale.ROOT))));
    }

    /** One client tick. */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }

    /** One frame: the world (camera at the player), the HUD elements, then the open screen; one line per call. */
    public List<String> render() {
        List<String> out = new ArrayList<>();
        if (field_1724 != null) {
            WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(
                    new class_4184(field_1724.method_19538()), layer -> new class_4588(out), new class_4587()));
        }
        class_332 context = new class_332(out);
        HudElementRegistry.render(context, new class_9779());
        if (field_1755 != null) field_1755.method_25394(context, 0, 0, 0f);
        return out;
    }

    /** Runs a typed client command line (without its slash); returns what it answered, one line each. */
    public List<String> runCommand(String line) {
        List<String> out = new ArrayList<>();
        FabricClientCommandSource source = new FabricClientCommandSource() {
            public void sendFeedback(class_2561 message) { out.add(message.getString()); }

            public void sendError(class_2561 message) { out.add("error: " + message.getString()); }

            public class_746 getPlayer() { return field_1724; }
        };
        try {
            commands.execute(line, source);
        } catch (CommandSyntaxException e) {
            out.add("error: " + e.getMessage());
        }
        return out;
    }

    /** Clicks the nth (from 1) button of the open screen labelled LABEL; false when there is none. */
    public boolean click(String label, int nth) {
        class_4185 found = null;
        for (class_4068 child : field_1755 == null ? List.<class_4068>of() : field_1755.method_25396()) {
            if (child instanceof class_4185 button && button.method_25369().getString().equals(label) && --nth == 0) {
                found = button;
                break;
            }
        }
        if (found == null) return false;
        found.press();
        return true;
    }

    /** Types the text into the open screen's text field, after what it holds. */
    public void type(String text) {
        for (class_4068 child : field_1755.method_25396()) {
            if (child instanceof class_342 field) field.method_1852(field.method_1882() + text);
        }
    }
}
