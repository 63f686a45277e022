// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the server's player list.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_634 {
    public final Map<String, class_640> playerList = new HashMap<>();

    /** The player-list entry for the name, or null. */
    public class_640 method_2874(String name) { return playerList.get(name); }
}
