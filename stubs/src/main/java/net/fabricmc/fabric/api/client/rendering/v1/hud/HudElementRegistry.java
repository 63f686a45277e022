// Stand-in for Fabric API's HudElementRegistry: the HUD elements in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final List<class_2960> ORDER = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    private static final Map<class_2960, HudElement> ELEMENTS = new HashMap<>();

    public static void attachElementBefore(class_2960 before, class_2960 id, HudElement element) {
        ORDER.add(ORDER.indexOf(before), id);
        ELEMENTS.put(id, element);
    }

    /** Host side: draws the attached elements in order; the game's own are not rebuilt. */
    public static void render(class_332 context, class_9779 tickCounter) {
        for (class_2960 id : ORDER) {
            HudElement element = ELEMENTS.get(id);
            if (element != null) element.render(context, tickCounter);
        }
    }
}
