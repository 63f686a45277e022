// Stand-in for Minecraft's TextFieldWidget (class_342): text kept within a max length, drawn as one printed line.
package net.minecraft;

public class class_342 implements class_4068 {
    private final int x, y, width, height;
    private int maxLength = 32;
    private String text = "";
    private class_2561 placeholder = class_2561.method_43470("");

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        this.x      = x;
        this.y      = y;
        this.width  = width;
        this.height = height;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    /** getText */
    public String method_1882() { return text; }

    /** setText, cut to the max length */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.print(String.format("field %d,%d %dx%d \"%s\"%s", x, y, width, height, text,
                text.isEmpty() ? " placeholder \"" + placeholder.getString() + "\"" : ""));
    }
}
