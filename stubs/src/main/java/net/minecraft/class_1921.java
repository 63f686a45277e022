// Stand-in for Minecraft's RenderLayer (class_1921).
package net.minecraft;

public class class_1921 {
    /** LINES */
    public static final class_1921 field_21695 = new class_1921();
}
