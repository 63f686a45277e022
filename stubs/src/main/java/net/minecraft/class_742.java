// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a name and a position.
package net.minecraft;

public class class_742 {
    private final String name;
    public class_243 pos;

    public class_742(String name, class_243 pos) {
        this.name = name;
        this.pos  = pos;
    }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_243 method_19538() { return pos; }
}
