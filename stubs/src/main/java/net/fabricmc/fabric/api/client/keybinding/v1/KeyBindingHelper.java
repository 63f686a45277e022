// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/**
 * Registering changes nothing here, while Fabric's helper adds the binding to the game's key list.
 */
public final class KeyBindingHelper {
    /** The binding takes presses from its creation on (class_304.onKeyPressed). */
    public static class_304 registerKeyBinding(class_304 binding) { return binding; }
}
