/*
 * Keeps per-player lap timing for commentator mode. The whitelist decides which names are tracked,
 * and players maps each name to its PlayerLapData. tick runs every client tick over the world's
 * players, detects entries into ClientRaceSession.triggerBox the same way the local timer does,
 * and calls hit. getSorted orders the data for the HUD, and ChatDeathListener sets dnf.
 */
package com.velrevex.client;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public class CommentatorSession {

    /**
     * Per-player timer. hit starts timing on the first crossing and closes a lap on each later
     * one, and the closing crossing also starts the next lap.
     */
    @Environment(EnvType.CLIENT)
    public static class PlayerLapData {
        public String    name;
        public int       laps      = 0;
        /**
         * MAX_VALUE means no completed lap; getSorted and the HUD both rely on this value.
         */
        public double    best      = Double.MAX_VALUE;
        public double    lastLap   = 0;
        public long      lapStartTime = 0;
        public boolean   running   = false;
        public boolean   wasInside = false;
        public boolean   dnf       = false;
        /** Null until the player's first tick, which only records the position. */
        public class_243 prevPos   = null;

        public PlayerLapData(String name) { this.name = name; }

        public double current() {
            if (!running) return 0;
            return (System.currentTimeMillis() - lapStartTime) / 1000.0;
        }

        public void hit() {
            long now = System.currentTimeMillis();
            if (!running) { running = true; lapStartTime = now; return; }
            double lap = (now - lapStartTime) / 1000.0;
            lastLap  = lap;
            laps++;
            if (lap < best) best = lap;
            lapStartTime = now;
        }
    }

    public static final Set<String>           whitelist = new LinkedHashSet<>();
    /**
     * Insertion-ordered, and the stream sort is stable, so players tied on laps and best keep the
     * order they were added in.
     */
    public static final Map<String, PlayerLapData> players   = new LinkedHashMap<>();

    public static void addPlayer(String name) {
        whitelist.add(name);
        // computeIfAbsent keeps existing data when a name is added again, so re-adding does not
        // clear its laps.
        players.computeIfAbsent(name, PlayerLapData::new);
    }

    public static void removePlayer(String name) {
        whitelist.remove(name);
        players.remove(name);
    }

    public static void tick(List<class_742> worldPlayers) {
        // Without a box nothing is tracked and no positions are recorded, so a player's first
        // tracked tick only sets prevPos.
        if (!ClientRaceSession.hasBox()) return;

        for (class_742 player : worldPlayers) {
            // Matched by the string of method_5477, which must equal a whitelist entry exactly,
            // case included.
            String name = player.method_5477().getString();
            if (!whitelist.contains(name)) continue;

            // Recreates the data for a whitelisted name that is missing from players.
            PlayerLapData data = players.computeIfAbsent(name, PlayerLapData::new);
            class_243 current = player.method_19538();
            boolean inside  = ClientRaceSession.triggerBox.method_1006(current);
            boolean crossed = !data.wasInside && data.prevPos != null
                    && ClientRaceSession.crossedBox(data.prevPos, current, ClientRaceSession.triggerBox);

            if (crossed) data.hit();
            data.wasInside = inside;
            data.prevPos   = current;
        }
    }

    public static List<PlayerLapData> getSorted() {
        return players.values().stream()
                .sorted((a, b) -> {
                    // More laps sort first. Ties go to the lower best time, so players with no lap
                    // (MAX_VALUE) come after those with one, and dnf plays no part in the order.
                    if (a.laps != b.laps) return Integer.compare(b.laps, a.laps);
                    return Double.compare(a.best, b.best);
                })
                .toList();
    }

    /**
     * Clears results but keeps the whitelist and the players entries, so tracked names survive a
     * reset.
     */
    public static void reset() {
        for (PlayerLapData data : players.values()) {
            data.laps         = 0;
            data.best         = Double.MAX_VALUE;
            data.lastLap      = 0;
            data.lapStartTime = 0;
            data.running      = false;
            data.wasInside    = false;
            data.dnf          = false;
            data.prevPos      = null;
        }
    }
}
