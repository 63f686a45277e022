// Stand-in for Fabric API's FabricClientCommandSource.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;
import net.minecraft.class_746;

/**
 * Fabric's version extends the game's command source and adds getClient and getWorld; here only
 * three methods exist.
 */
public interface FabricClientCommandSource {
    void sendFeedback(class_2561 message);

    void sendError(class_2561 message);

    class_746 getPlayer();
}
