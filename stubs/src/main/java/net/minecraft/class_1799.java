// Stand-in for Minecraft's ItemStack (class_1799): item, count and damage.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private final int count;
    public int damage = 0;

    public class_1799(class_1792 item, int count) {
        this.item  = item;
        this.count = count;
    }

    public class_1792 method_7909() { return item; }

    public int method_7947() { return count; }

    /** Max damage of the item. */
    public int method_7936() { return item.maxDamage; }

    public int method_7919() { return damage; }
}
