package com.velrevex.client;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;

/**
 * Skin textures of named players, resolved through the server's player list. Names are asked for
 * every frame, so an asked-for name costs nothing until the next tick resolves it.
 */
@Environment(EnvType.CLIENT)
public class SkinCache {

    /**
     * Insertion-ordered and without duplicates, so a name asked for every frame is queued once,
     * and names resolve in the order asked.
     */
    private static final Set<String>             pending = new LinkedHashSet<>();
    private static final Map<String, class_2960> skins   = new HashMap<>();

    public static void fetchSkin(String name) {
        // A resolved name is never queued again, and nothing in this class removes a skin.
        if (!skins.containsKey(name)) pending.add(name);
    }

    /**
     * Resolves the asked-for names that the server's player list holds. A name not listed yet
     * stays asked for and is tried again on the next tick.
     */
    public static void tick() {
        class_634 handler = class_310.method_1551().method_1562();
        // With no server connection every name stays queued.
        if (handler == null) return;
        pending.removeIf(name -> {
            class_640 entry = handler.method_2874(name);
            // False keeps the name queued for the next tick.
            if (entry == null) return false;
            skins.put(name, entry.method_52810().comp_1626());
            return true;
        });
    }

    /**
     * The skin texture, or null while it is not resolved.
     */
    public static class_2960 get(String name) {
        return skins.get(name);
    }
}
