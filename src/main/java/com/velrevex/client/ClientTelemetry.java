/*
 * Tracks firework and elytra use for the local lap timer. Fireworks are counted by scanning the
 * inventory, and a lap's use is the drop since the lap-start count. Elytra wear is summed tick by
 * tick into elytraUsedTotal, while the per-lap figure compares against a lap baseline.
 * ClientRaceSession.hit sets the baselines when timing starts and calls onLapFinished after
 * incrementing laps.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ClientTelemetry {


    public static int fireworksAtLapStart  = 0;
    public static int fireworksUsedLastLap = 0;
    public static int fireworksTotalUsed   = 0;
    public static double fireworksAvgPerLap = 0;

    public static int countFireworks() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return 0;
        int count = 0;
        // Sums stack sizes of the matching item over every slot the inventory reports; returns 0
        // when there is no player.
        for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
            class_1799 stack = mc.field_1724.method_31548().method_5438(i);
            if (stack.method_7909() == class_1802.field_8639) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    public static void onLapFinished() {
        int laps = ClientRaceSession.laps;

        int currentEl = getElytraDurability();
        // A baseline of -1, as left by reset, counts as no wear, and a rise in durability is
        // clamped to 0.
        elytraUsedLastLap = Math.max(0, lastElytraDurability == -1 ? 0 : lastElytraDurability - currentEl);
        lastElytraDurability = currentEl;
        // The average uses elytraUsedTotal from tickElytra, not the sum of per-lap values; for
        // example, 120 points worn over 3 laps gives 40.0.
        if (laps > 0) elytraAvgPerLap = (double) elytraUsedTotal / laps;

        int current = countFireworks();
        // Restocking mid-lap makes the drop negative, which is clamped to 0.
        fireworksUsedLastLap = Math.max(0, fireworksAtLapStart - current);
        fireworksTotalUsed  += fireworksUsedLastLap;
        fireworksAtLapStart  = current;
        if (laps > 0) fireworksAvgPerLap = (double) fireworksTotalUsed / laps;
    }

    public static String fireworksForecast() {
        if (fireworksAvgPerLap <= 0) return "--";
        // Example: 30 fireworks left at 4.0 per lap prints 7.5.
        return String.format("%.1f", countFireworks() / fireworksAvgPerLap);
    }

    /**
     * Read once when the class loads, which gives 0 if there is no player yet.
     */
    public static int    lastElytraDurability = getElytraDurability();
    public static int    elytraUsedTotal     = 0;
    public static double elytraAvgPerLap     = 0;
    public static int    elytraUsedLastLap   = 0;
    /**
     * The durability at the previous tick, from which tickElytra counts wear. It is kept apart from
     * lastElytraDurability, the lap baseline, so that a lap's wear is not lost tick by tick.
     */
    private static int   prevTickDurability  = -1;

    public static int getElytraDurability() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return 0;
        class_1799 chest = mc.field_1724.method_6118(class_1304.field_6174);
        // Returns 0 when the chest slot holds any other item; otherwise it returns the difference
        // of the stack's two durability values.
        if (chest.method_7909() != class_1802.field_8833) return 0;
        return chest.method_7936() - chest.method_7919();
    }

    public static void tickElytra() {
        int current = getElytraDurability();
        if (prevTickDurability != -1) {
            int diff = prevTickDurability - current;
            if (diff > 0) {
                elytraUsedTotal += diff;
            }
        }
        prevTickDurability = current;
    }

    public static String elytraForecast() {
        if (elytraAvgPerLap <= 0) return "--";
        return String.format("%.1f", getElytraDurability() / elytraAvgPerLap);
    }
    public static void reset() {
        fireworksAtLapStart  = 0;
        fireworksUsedLastLap = 0;
        fireworksTotalUsed   = 0;
        fireworksAvgPerLap   = 0;
        // With -1, the next onLapFinished records no elytra wear for that lap.
        lastElytraDurability = -1;
        elytraUsedTotal      = 0;
        elytraAvgPerLap      = 0;
    }

    public static void tick() {
        tickElytra();
    }
}
