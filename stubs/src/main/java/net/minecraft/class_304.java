// Stand-in for Minecraft's KeyBinding (class_304): counts the presses not yet handled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final int keyCode;
    private int timesPressed = 0;

    /**
     * The translation key and category are dropped here; Minecraft keeps both.
     */
    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** Host side: a press of the key (a GLFW key code) for every binding on it. */
    public static void onKeyPressed(int keyCode) {
        for (class_304 binding : ALL) if (binding.keyCode == keyCode) binding.timesPressed++;
    }

    /** True once for each press not yet handled. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
