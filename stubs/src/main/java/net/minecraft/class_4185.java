// Stand-in for Minecraft's ButtonWidget (class_4185): a label and an action, drawn as one printed line.
package net.minecraft;

public class class_4185 implements class_4068 {
    /** An inactive button ignores presses. */
    public boolean field_22763 = true;
    private class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;

    private class_4185(class_7840 builder) {
        message = builder.message;
        onPress = builder.onPress;
        x       = builder.x;
        y       = builder.y;
        width   = builder.width;
        height  = builder.height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    /** setMessage */
    public void method_25355(class_2561 message) { this.message = message; }

    /** getMessage */
    public class_2561 method_25369() { return message; }

    /** Host side: a click on the button. */
    public void press() {
        // The pointer position is never checked and no sound plays, unlike Minecraft's button,
        // which takes a click only over its bounds and plays a click sound.
        if (field_22763) onPress.onPress(this);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.print(String.format("button %d,%d %dx%d \"%s\"%s", x, y, width, height, message.getString(),
                field_22763 ? "" : " inactive"));
    }

    /** PressAction */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x      = x;
            this.y      = y;
            this.width  = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(this); }
    }
}
