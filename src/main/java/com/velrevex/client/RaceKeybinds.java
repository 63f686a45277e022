/*
 * Registers three key bindings in the race-info category: F6 opens the menu, F7 toggles the HUD
 * and F8 toggles the trigger. They are polled at the end of each client tick. Each while loop
 * drains every queued press, so two quick F7 presses toggle the HUD twice within one tick.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RaceKeybinds {

    public static void register() {
        class_304 openMenu = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.race-info.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F6,
                "category.race-info"
        ));

        class_304 toggleHud = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.race-info.toggle_hud",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F7,
                "category.race-info"
        ));

        class_304 toggleTrigger = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.race-info.toggle_trigger",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F8,
                "category.race-info"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleHud.method_1436()) {
                RaceHud.visible = !RaceHud.visible;
            }
            while (toggleTrigger.method_1436()) {
                RaceHud.triggerVisible = !RaceHud.triggerVisible;
            }
            while (openMenu.method_1436()) {
                // Opens the menu only when no screen is showing, so F6 never replaces an open
                // screen. Its parent is null, so closing it leaves no screen open.
                if (client.field_1755 == null) {
                    client.method_1507(new RaceModMenu(null));
                }
            }
        });
    }
}
