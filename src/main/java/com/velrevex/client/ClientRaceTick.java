/*
 * Runs per-tick work from the client end-of-tick event: skin cache upkeep, commentator tracking in
 * commentator mode, elytra telemetry, and the local player's crossing test against the trigger
 * box. A lap hit fires only on entry, when the previous tick was not inside and the sampled path
 * from the last position reaches the box.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class ClientRaceTick {

    /**
     * Keeps a player who stands inside the box from triggering a hit every tick.
     */
    private static boolean   wasInside = false;
    /**
     * Null until the first tick with a box, which only records the position, so no sweep runs from
     * the origin to the player.
     */
    private static class_243 prevPos   = null;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;

            SkinCache.tick();

            if (RaceConfig.isCommentator() && client.field_1687 != null) {
                CommentatorSession.tick(client.field_1687.method_18456());
            }

            ClientTelemetry.tick();

            if (!ClientRaceSession.hasBox()) return;

            class_243 current = client.field_1724.method_19538();
            boolean inside = ClientRaceSession.triggerBox.method_1006(current);
            boolean crossed = !wasInside && prevPos != null && ClientRaceSession.crossedBox(prevPos, current, ClientRaceSession.triggerBox);

            if (crossed) ClientRaceSession.hit();

            wasInside = inside;
            prevPos   = current;
        });
    }
}
