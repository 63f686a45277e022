// Stand-in for the Minecraft client: starts the mod through the stand-in host, puts the local player
// "Player" at 0 64 0 in a world, then reads one action a line from standard input (see README.md).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * Unlike Minecraft's client entry point, which parses launch arguments and opens the game window,
 * this ignores its arguments and drives the host one line at a time from standard input.
 */
public class Main {
    private static final class_310 client = class_310.method_1551();

    public static void main(String[] args) throws IOException {
        client.start();
        client.joinWorld("Player", new class_243(0, 64, 0));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                run(line);
            } catch (RuntimeException | InterruptedException e) {
                System.out.println("error: cannot read '" + line + "': " + e);
            }
        }
    }

    private static void run(String line) throws InterruptedException {
        if (line.startsWith("/")) {
            client.runCommand(line.substring(1)).forEach(System.out::println);
            return;
        }
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) client.tick();
            }
            case "wait" -> Thread.sleep(Long.parseLong(w[1]));
            case "pos" -> client.field_1724.pos = vec(w, 1);
            case "player" -> client.putPlayer(w[1], vec(w, 2));
            case "fireworks" -> {
                client.field_1724.method_31548().stacks.clear();
                client.field_1724.method_31548().stacks.add(new class_1799(class_1802.field_8639, Integer.parseInt(w[1])));
            }
            case "elytra" -> {
                class_1799 elytra = new class_1799(class_1802.field_8833, 1);
                elytra.damage = Integer.parseInt(w[1]);
                client.field_1724.equipment.put(class_1304.field_6174, elytra);
            }
            case "chat" -> ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(class_2561.method_43469(w[1],
                    Arrays.stream(w, 2, w.length).map(class_2561::method_43470).toArray()), false);
            case "key" -> {
                if (!w[1].matches("F([1-9]|1[0-2])")) throw new IllegalArgumentException("not a key F1 to F12");
                class_304.onKeyPressed(GLFW.GLFW_KEY_F1 + Integer.parseInt(w[1].substring(1)) - 1);
            }
            case "render" -> client.render().forEach(System.out::println);
            case "click" -> {
                boolean numbered = w.length > 2 && w[w.length - 1].matches("\\d+");
                String label = line.substring(6).trim();
                if (numbered) label = label.substring(0, label.lastIndexOf(' '));
                if (!client.click(label, numbered ? Integer.parseInt(w[w.length - 1]) : 1)) {
                    throw new IllegalArgumentException("no such button");
                }
            }
            case "type" -> client.type(line.substring(5));
            case "esc" -> client.field_1755.method_25419();
            case "modmenu" -> {
                ModMenuApi entry = (ModMenuApi) client.entrypoints("modmenu").get(0);
                client.method_1507(entry.getModConfigScreenFactory().create(new class_437(class_2561.method_43470("Mods")) {}));
            }
            default -> throw new IllegalArgumentException("unknown action");
        }
    }

    private static class_243 vec(String[] w, int from) {
        return new class_243(Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
    }
}
