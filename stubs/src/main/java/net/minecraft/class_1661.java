// Stand-in for Minecraft's PlayerInventory (class_1661): a list of stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final List<class_1799> stacks = new ArrayList<>();

    /**
     * The size follows the list here, while the game's inventory has a fixed slot count.
     */
    public int method_5439() { return stacks.size(); }

    public class_1799 method_5438(int slot) { return stacks.get(slot); }
}
