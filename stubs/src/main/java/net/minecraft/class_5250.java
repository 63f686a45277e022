// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no style, unlike Minecraft's MutableText.
 */
public class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();

    public class_5250(class_7417 content) { this.content = content; }

    public class_7417 method_10851() { return content; }

    public List<class_2561> method_10855() { return siblings; }

    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content);
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** Appends a sibling. */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(content.asString());
        for (class_2561 sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }
}
