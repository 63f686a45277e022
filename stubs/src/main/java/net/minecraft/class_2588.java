// Stand-in for Minecraft's TranslatableTextContent (class_2588): resolves from the loaded lang files.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_2588 implements class_7417 {
    /** Key to pattern, from the lang files that the host loads at start. */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final String   key;
    private final Object[] args;

    public class_2588(String key, Object... args) {
        this.key  = key;
        this.args = args;
    }

    public String method_11022() { return key; }

    public Object[] method_11023() { return args; }

    /** The pattern for the key (the key itself when none is loaded), formatted with the arguments. */
    public String asString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof class_2561 text ? text.getString() : a).toArray();
        return String.format(TRANSLATIONS.getOrDefault(key, key), shown);
    }
}
