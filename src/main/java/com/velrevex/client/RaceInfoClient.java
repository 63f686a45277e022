package com.velrevex.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client entrypoint named in fabric.mod.json: registers every part of the mod with the game.
 */
@Environment(EnvType.CLIENT)
public class RaceInfoClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Listeners on one event run in the order registered, so this order decides which part
        // sees a tick or a frame first.
        ChatDeathListener.register();
        ClientRaceTick.register();
        RaceKeybinds.register();
        RaceHud.register();
        CommentatorHud.register();
        RaceTriggerRenderer.register();
        RaceCommand.register();
    }
}
