// Stand-in for Minecraft's Screen (class_437): a title, a size and the widgets added in init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4068> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Called by setScreen: takes the client and the size, then builds the widgets anew. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    /** addDrawableChild */
    protected <T extends class_4068> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** clearChildren */
    protected void method_37067() { children.clear(); }

    /** children */
    public List<class_4068> method_25396() { return children; }

    /** The background, then each widget. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** Escape: closes to the game. */
    public void method_25419() { field_22787.method_1507(null); }
}
