// Stand-in for Mixin's @Inject; nothing applies mixins here.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();
}
