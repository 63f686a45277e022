// Stand-in for Minecraft's RenderPipeline: a name for how something is drawn, nothing more here.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
