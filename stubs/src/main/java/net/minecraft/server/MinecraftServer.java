// Stand-in for Minecraft's MinecraftServer: only named by ExampleMixin.
package net.minecraft.server;

public class MinecraftServer {
}
