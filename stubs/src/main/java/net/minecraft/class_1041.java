// Stand-in for Minecraft's Window (class_1041): a fixed GUI-scaled size.
package net.minecraft;

public class class_1041 {
    public final int scaledWidth  = 427;
    public final int scaledHeight = 240;

    /** Scaled width, in GUI coordinates. */
    public int method_4486() { return scaledWidth; }
}
