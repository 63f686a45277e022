/*
 * Immutable record of one finished local lap: its number, its time in seconds, and the firework
 * and elytra use ClientTelemetry computed for it. ClientRaceSession.hit appends one for each
 * completed lap.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LapSnapshot {
    public final int    lapNumber;
    public final double time;
    public final int    fireworksUsed;
    public final int    elytraUsed;

    public LapSnapshot(int lapNumber, double time, int fireworksUsed, int elytraUsed) {
        this.lapNumber   = lapNumber;
        this.time        = time;
        this.fireworksUsed = fireworksUsed;
        this.elytraUsed  = elytraUsed;
    }
}
