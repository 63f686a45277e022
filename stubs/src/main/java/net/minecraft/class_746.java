// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player, with inventory and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_746 extends class_742 {
    private final class_1661 inventory = new class_1661();
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_746(String name, class_243 pos) { super(name, pos); }

    public class_1661 method_31548() { return inventory; }

    /** The stack in the slot; an empty stack when nothing is equipped there. */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, new class_1799(null, 0));
    }
}
