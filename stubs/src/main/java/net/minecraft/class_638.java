// Stand-in for Minecraft's ClientWorld (class_638): the players loaded in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    private final List<class_742> players = new ArrayList<>();

    /** Players in the loaded world, the local one included. */
    public List<class_742> method_18456() { return players; }
}
