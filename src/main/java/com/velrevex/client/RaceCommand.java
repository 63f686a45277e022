/*
 * Registers the client-side /race command tree through Fabric's client command event. pos1 stores
 * the player's current position in the static firstCorner, and pos2 pairs that corner with the
 * player's new position through ClientRaceSession.setBox, so pos1 must come first. Each branch
 * answers with a translatable message and returns 1 on success or 0 on failure.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_243;
import net.minecraft.class_2561;

/**
 * The /race client command: pos1 and pos2 set the trigger box from the player's position, reset
 * clears the race, resetlap drops the running lap.
 */
@Environment(EnvType.CLIENT)
public class RaceCommand {

    /**
     * The corner taken by /race pos1, which /race pos2 pairs with its own. Null before any pos1.
     */
    static class_243 firstCorner = null;

    public static void register() {
        // The tree reaches a dispatcher only when the event invokes this listener, so register
        // must run before commands are built; RaceInfoClient calls it at client start.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("race")
                        .then(ClientCommandManager.literal("pos1").executes(ctx -> {
                            firstCorner = ctx.getSource().getPlayer().method_19538();
                            ctx.getSource().sendFeedback(class_2561.method_43471("command.race-info.pos1"));
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("pos2").executes(ctx -> {
                            if (firstCorner == null) {
                                // Without a first corner no box is set, and the 0 result reports
                                // the command as failed.
                                ctx.getSource().sendError(class_2561.method_43471("command.race-info.no_pos1"));
                                return 0;
                            }
                            ClientRaceSession.setBox(firstCorner, ctx.getSource().getPlayer().method_19538());
                            ctx.getSource().sendFeedback(class_2561.method_43471("command.race-info.pos2"));
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("reset").executes(ctx -> {
                            // firstCorner is not cleared here, so a later pos2 still pairs with
                            // the old first corner.
                            ClientRaceSession.reset();
                            ClientTelemetry.reset();
                            CommentatorSession.reset();
                            ctx.getSource().sendFeedback(class_2561.method_43471("command.race-info.reset"));
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("resetlap").executes(ctx -> {
                            // Only the running lap is dropped; telemetry and commentator data stay
                            // as they are.
                            ClientRaceSession.resetCurrentLap();
                            ctx.getSource().sendFeedback(class_2561.method_43471("command.race-info.resetlap"));
                            return 1;
                        }))));
    }
}
