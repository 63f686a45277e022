// Stand-in for Minecraft's DrawContext (class_332): nothing is drawn; each call is printed as one line.
package net.minecraft;

import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_332 {
    private final List<String> out;

    public class_332(List<String> out) { this.out = out; }

    /** Stand-in only: adds one line to the frame's output. */
    public void print(String line) { out.add(line); }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // The corners are printed as given, while Minecraft's fill reorders each pair of corner
        // coordinates before drawing.
        print(String.format("fill %d,%d %d,%d #%08x", x1, y1, x2, y2, color));
    }

    /** drawText */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        // Returns nothing, whereas Minecraft's drawText returns the x position where the text
        // ends.
        print(String.format("text %d,%d #%08x %s", x, y, color, text));
    }

    /** drawTexture */
    public void method_25302(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        print(String.format("texture %d,%d %dx%d %s uv %.0f,%.0f", x, y, width, height, texture, u, v));
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        print(String.format("centred %d,%d #%08x %s", centerX, y, color, text.getString()));
    }

    /** drawTextWithShadow */
    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51433(textRenderer, text.getString(), x, y, color, true);
    }
}
