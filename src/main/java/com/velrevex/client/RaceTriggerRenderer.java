/*
 * Draws the race trigger box as a wireframe in the world, registered to run after entities are
 * rendered. render draws nothing unless RaceHud.triggerVisible is set, ClientRaceSession reports a
 * box and the client player exists. It then colours the box green when the player's position is
 * inside it and orange-red otherwise. Each of the twelve edges goes through drawLine as a pair of
 * vertices in the line buffer.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class RaceTriggerRenderer {

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(RaceTriggerRenderer::render);
    }

    private static void render(WorldRenderContext context) {
        if (!RaceHud.triggerVisible) return;
        if (!ClientRaceSession.hasBox()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        class_238 box = ClientRaceSession.triggerBox;

        boolean inside = box.method_1006(client.field_1724.method_19538());

        float r = inside ? 0.0f : 1.0f;
        float g = inside ? 1.0f : 0.2f;
        float b = 0.0f;
        float a = 1.0f;

        class_243 cam = context.camera().method_19326();

        // Corners are made camera-relative in double before the cast to float, which keeps
        // precision far from the origin: a box edge at x 10000.25 seen from a camera at x 9998.0
        // gives x1 = 2.25.
        float x1 = (float)(box.field_1323 - cam.field_1352);
        float y1 = (float)(box.field_1322 - cam.field_1351);
        float z1 = (float)(box.field_1321 - cam.field_1350);
        float x2 = (float)(box.field_1320 - cam.field_1352);
        float y2 = (float)(box.field_1325 - cam.field_1351);
        float z2 = (float)(box.field_1324 - cam.field_1350);

        class_4597 consumers = context.consumers();
        // Without a consumer provider, nothing is drawn for this frame.
        if (consumers == null) return;

        class_4588 lines = consumers.getBuffer(class_1921.field_21695);
        class_4587.class_4665 entry = context.matrixStack().method_23760();
        Matrix4f matrix = entry.method_23761();

        // Four edges at y1, four at y2, then four vertical edges joining them.
        drawLine(lines, matrix, entry, x1, y1, z1, x2, y1, z1, r, g, b, a);
        drawLine(lines, matrix, entry, x2, y1, z1, x2, y1, z2, r, g, b, a);
        drawLine(lines, matrix, entry, x2, y1, z2, x1, y1, z2, r, g, b, a);
        drawLine(lines, matrix, entry, x1, y1, z2, x1, y1, z1, r, g, b, a);

        drawLine(lines, matrix, entry, x1, y2, z1, x2, y2, z1, r, g, b, a);
        drawLine(lines, matrix, entry, x2, y2, z1, x2, y2, z2, r, g, b, a);
        drawLine(lines, matrix, entry, x2, y2, z2, x1, y2, z2, r, g, b, a);
        drawLine(lines, matrix, entry, x1, y2, z2, x1, y2, z1, r, g, b, a);

        drawLine(lines, matrix, entry, x1, y1, z1, x1, y2, z1, r, g, b, a);
        drawLine(lines, matrix, entry, x2, y1, z1, x2, y2, z1, r, g, b, a);
        drawLine(lines, matrix, entry, x2, y1, z2, x2, y2, z2, r, g, b, a);
        drawLine(lines, matrix, entry, x1, y1, z2, x1, y2, z2, r, g, b, a);
    }

    private static void drawLine(class_4588 consumer, Matrix4f matrix, class_4587.class_4665 entry,
                                 float x1, float y1, float z1,
                                 float x2, float y2, float z2,
                                 float r, float g, float b, float a) {
        // Normalisation du vecteur direction
        float nx = x2 - x1; float ny = y2 - y1; float nz = z2 - z1;
        // The normal is the unit direction of the line. An edge of zero length, as on a box flat
        // along one axis, makes len 0, and the divisions then yield NaN.
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        nx /= len; ny /= len; nz /= len;

        consumer.method_22918(matrix, x1, y1, z1).method_22915(r, g, b, a).method_60831(entry, nx, ny, nz);
        consumer.method_22918(matrix, x2, y2, z2).method_22915(r, g, b, a).method_60831(entry, nx, ny, nz);
    }
}
