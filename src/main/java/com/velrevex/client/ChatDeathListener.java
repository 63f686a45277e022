/*
 * Marks whitelisted commentator players as did-not-finish when a game message is a death message.
 * The registered handler skips overlay messages and asks isDeathMessage. It then scans the message
 * text for each whitelisted name, and on a whole-name match it sets dnf and stops that player's
 * running lap in the shared CommentatorSession state.
 */
package com.velrevex.client;

import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2588;

@Environment(EnvType.CLIENT)
public class ChatDeathListener {

    public static void register() {
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            if (overlay) return;
            if (isDeathMessage(message)) {
                String text = message.getString();
                for (String name : CommentatorSession.whitelist) {
                    // Whole-name match: a name that is only part of a longer player name (Bob in
                    // Bobby) is not flagged.
                    if (Pattern.compile("(?<![A-Za-z0-9_])" + Pattern.quote(name) + "(?![A-Za-z0-9_])")
                            .matcher(text).find()) {
                        CommentatorSession.PlayerLapData data =
                                CommentatorSession.players.get(name);
                        // A whitelisted name with no PlayerLapData entry is skipped; no entry is
                        // created here.
                        if (data != null) {
                            data.dnf     = true;
                            data.running = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks only at the top-level content and its direct siblings, not deeper nesting. A key such
     * as death.attack.fall matches; everything else returns false.
     */
    private static boolean isDeathMessage(class_2561 message) {
        if (message.method_10851() instanceof class_2588 t) {
            if (t.method_11022().startsWith("death.attack.")) return true;
        }
        for (class_2561 sibling : message.method_10855()) {
            if (sibling.method_10851() instanceof class_2588 st) {
                if (st.method_11022().startsWith("death.attack.")) return true;
            }
        }
        return false;
    }
}
