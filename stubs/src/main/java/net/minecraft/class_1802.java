// Stand-in for Minecraft's Items (class_1802): the two items the mod looks for.
package net.minecraft;

public class class_1802 {
    /** FIREWORK_ROCKET */
    public static final class_1792 field_8639 = new class_1792(0);
    /** ELYTRA */
    public static final class_1792 field_8833 = new class_1792(432);
}
