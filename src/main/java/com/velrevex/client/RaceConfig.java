/*
 * Static client settings: a mode that selects racer or commentator behaviour, and boolean display
 * flags for timing, firework and elytra items. Mode starts as RACER, and with only two enum values
 * exactly one of isRacer and isCommentator is true. Every flag starts enabled.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RaceConfig {

    @Environment(EnvType.CLIENT)
    public enum Mode { RACER, COMMENTATOR }
    public static Mode mode = Mode.RACER;

    public static boolean isRacer()       { return mode == Mode.RACER; }
    public static boolean isCommentator() { return mode == Mode.COMMENTATOR; }


    public static boolean showLap      = true;
    public static boolean showCurrent  = true;
    public static boolean showBest     = true;
    public static boolean showAvg      = true;
    public static boolean showLast     = true;

    public static boolean showFwLeft     = true;
    public static boolean showFwAvg      = true;
    public static boolean showFwForecast = true;
    public static boolean showFwLast     = true;

    public static boolean showElLeft     = true;
    public static boolean showElAvg      = true;
    public static boolean showElForecast = true;
    public static boolean showElLast     = true;
}
