// Stand-in for Minecraft's Text (class_2561): a content and its siblings.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    /** Translatable text. */
    static class_5250 method_43471(String key) { return new class_5250(new class_2588(key)); }

    /** Translatable text with arguments for its %s and %1$s. */
    static class_5250 method_43469(String key, Object... args) { return new class_5250(new class_2588(key, args)); }

    /** Literal text. */
    static class_5250 method_43470(String text) { return new class_5250(() -> text); }

    class_7417 method_10851();

    List<class_2561> method_10855();

    class_5250 method_27661();

    /** The content as shown, then each sibling's. */
    String getString();
}
