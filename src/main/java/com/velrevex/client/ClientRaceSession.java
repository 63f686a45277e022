/*
 * Holds the local player's lap timer as static state: the trigger box, the running flag, the start
 * time, best, last, sum and count of laps, and a per-lap history. ClientRaceTick tests crossings
 * each tick and calls hit on one. The first hit starts timing and sets the ClientTelemetry
 * baselines. Each later hit closes a lap, asks ClientTelemetry for that lap's usage and appends a
 * LapSnapshot.
 */
package com.velrevex.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class ClientRaceSession {

    // Samples points along the movement so fast passes through the box are not missed.
    public static boolean crossedBox(class_243 prev, class_243 current, class_238 box) {
        if (box.method_1006(current)) return true;
        // With 10 steps, a move from x=0 to x=10 tests x=1 through x=10; prev itself (t=0) is not
        // tested.
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            double t   = (double) i / steps;
            double x   = prev.field_1352 + (current.field_1352 - prev.field_1352) * t;
            double y   = prev.field_1351 + (current.field_1351 - prev.field_1351) * t;
            double z   = prev.field_1350 + (current.field_1350 - prev.field_1350) * t;
            if (box.method_1006(new class_243(x, y, z))) return true;
        }
        return false;
    }

    public static boolean running = false;

    public static long   startTime = 0;
    /**
     * MAX_VALUE means no lap has been completed yet; any real lap time is smaller and replaces it.
     */
    public static double best      = Double.MAX_VALUE;
    public static double lastLap   = 0;
    public static double sum       = 0;
    public static int    laps      = 0;
    public static class_238 triggerBox = null;

    public static final List<LapSnapshot> lapHistory = new ArrayList<>();

    /**
     * Corners may come in any order, because min and max per axis give the same box either way.
     * For example, (5,0,5) and (1,2,1) give x 1..5, y 0..2, z 1..5.
     */
    public static void setBox(class_243 p1, class_243 p2) {
        triggerBox = new class_238(
                Math.min(p1.field_1352, p2.field_1352), Math.min(p1.field_1351, p2.field_1351), Math.min(p1.field_1350, p2.field_1350),
                Math.max(p1.field_1352, p2.field_1352), Math.max(p1.field_1351, p2.field_1351), Math.max(p1.field_1350, p2.field_1350)
        );
    }

    public static boolean hasBox() { return triggerBox != null; }

    /**
     * triggerBox is left set, so a new session keeps the same line.
     */
    public static void reset() {
        running   = false;
        startTime = 0;
        best      = Double.MAX_VALUE;
        lastLap   = 0;
        sum       = 0;
        laps      = 0;
        lapHistory.clear();
    }

    public static void hit() {
        long now = System.currentTimeMillis();
        if (!running) {
            running   = true;
            startTime = now;
            // Sets the firework and elytra baselines at the start, so the first lap's usage is
            // measured from here.
            ClientTelemetry.fireworksAtLapStart  = ClientTelemetry.countFireworks();
            ClientTelemetry.lastElytraDurability = ClientTelemetry.getElytraDurability();
            return;
        }
        // Example: a hit 83,450 ms after startTime gives an 83.45 s lap.
        double lap = (now - startTime) / 1000.0;
        lastLap = lap;
        sum    += lap;
        laps++;
        if (lap < best) best = lap;
        // Must run after laps++ so its averages divide by the new count, and before the snapshot
        // so fireworksUsedLastLap and elytraUsedLastLap already hold this lap's values.
        ClientTelemetry.onLapFinished();
        lapHistory.add(new LapSnapshot(laps, lap,
                ClientTelemetry.fireworksUsedLastLap,
                ClientTelemetry.elytraUsedLastLap));
        // The closing hit also starts the next lap, so laps run back to back.
        startTime = now;
    }

    public static double current() {
        if (!running) return 0;
        return (System.currentTimeMillis() - startTime) / 1000.0;
    }

    public static double avg() {
        // Returns 0 before the first completed lap instead of dividing by zero.
        if (laps == 0) return 0;
        return sum / laps;
    }
    /**
     * Stops timing without recording a lap, so the next hit starts a fresh lap. The telemetry
     * baselines are retaken so that lap's usage counts from here.
     */
    public static void resetCurrentLap() {
        if (!running) return;
        running   = false;
        startTime = System.currentTimeMillis();
        ClientTelemetry.fireworksAtLapStart  = ClientTelemetry.countFireworks();
        ClientTelemetry.lastElytraDurability = ClientTelemetry.getElytraDurability();
    }
}
