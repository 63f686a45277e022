/*
 * Draws the race telemetry panel, registered through Fabric's HUD element registry so it renders
 * before the vanilla chat element. On each frame it reads the static state of ClientRaceSession,
 * ClientTelemetry and RaceConfig. It first counts the rows that RaceConfig enables, to size the
 * background. It then draws the time, fireworks and elytra sections top to bottom, moving a y
 * cursor down one LINE_HEIGHT per drawn row. The static visible and triggerVisible flags are
 * shared with RaceKeybinds and RaceModMenu, which flip them; visible gates drawing here.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class RaceHud {

    /**
     * PADDING is used three ways: as the panel's margin from the top, as its margin from the right
     * of sw, and as the inset of text inside the panel. LABEL_WIDTH is the offset from the label
     * column to the value column.
     */
    private static final int PADDING      = 6;
    private static final int LINE_HEIGHT  = 12;
    private static final int SECTION_GAP  = 6;
    private static final int PANEL_WIDTH  = 160;
    private static final int LABEL_WIDTH  = 60;

    // ARGB colors
    private static final int COL_HEADER   = 0xFFCCCCCC;
    private static final int COL_LAP      = 0xFFFFFFFF;
    private static final int COL_CURRENT  = 0xFFFFD966;
    private static final int COL_BEST     = 0xFF66FF99;
    private static final int COL_AVG      = 0xFF99AAFF;
    private static final int COL_FW_HEAD  = 0xFFFF9933;
    private static final int COL_FW_VAL   = 0xFFFFCC88;
    private static final int COL_EL_HEAD  = 0xFF33DDFF;
    private static final int COL_EL_VAL   = 0xFFAAEEFF;
    private static final int COL_FORECAST = 0xFFFF6680;
    private static final int COL_LAST     = 0xFF336B0E;

    /**
     * Master switch for the panel, flipped by the F7 binding and a RaceModMenu button. While it is
     * false the panel still draws if RaceHudSettingsMenu is the open screen.
     */
    public static boolean visible = true;
    /**
     * Flipped by the F8 binding and a RaceModMenu button.
     */
    public static boolean triggerVisible = true;

    // Получить перевод через I18n
    private static String t(String key) {
        return class_2561.method_43471(key).getString();
    }

    public static void register() {
        // Attaching before the chat element means chat is drawn after the panel, on top of it. The
        // element id uses the race-info namespace with the path telemetry_hud.
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                class_2960.method_60655("race-info", "telemetry_hud"),
                (graphics, deltaTracker) -> {
                    // Drawing normally needs a box, visible set and racer mode. An open settings
                    // menu overrides all three, so toggling rows there gives a live preview even
                    // when the panel is hidden or in commentator mode.
                    if ((!ClientRaceSession.hasBox() || !visible || !RaceConfig.isRacer()) && !RaceHudSettingsMenu.isOpen()) return;

                    class_310 client = class_310.method_1551();
                    // Nothing is drawn while field_1724 of the client is null.
                    if (client.field_1724 == null) return;

                    // With no laps recorded, a zeroed placeholder keeps last non-null. Every row
                    // that reads it checks hasLastLap first and shows -- instead.
                    LapSnapshot last = ClientRaceSession.lapHistory.isEmpty()
                            ? new LapSnapshot(0, 0.0, 0, 0)
                            : ClientRaceSession.lapHistory.get(ClientRaceSession.lapHistory.size() - 1);
                    boolean hasLastLap = !ClientRaceSession.lapHistory.isEmpty();

                    // Starts at 3 for the three headers that are always drawn. Each enabled flag
                    // adds one row. This list must stay in step with the draw blocks below, or the
                    // background will not match the text.
                    int lines = 3;
                    if (RaceConfig.showLap) lines++;
                    if (RaceConfig.showCurrent) lines++;
                    if (RaceConfig.showBest) lines++;
                    if (RaceConfig.showAvg) lines++;
                    if (RaceConfig.showLast) lines++;
                    if (RaceConfig.showFwLeft) lines++;
                    if (RaceConfig.showFwAvg) lines++;
                    if (RaceConfig.showFwForecast) lines++;
                    if (RaceConfig.showFwLast) lines++;
                    if (RaceConfig.showElLeft) lines++;
                    if (RaceConfig.showElAvg) lines++;
                    if (RaceConfig.showElForecast) lines++;
                    if (RaceConfig.showElLast) lines++;
                    // Works out to PADDING + lines*LINE_HEIGHT + 2*SECTION_GAP: top padding, all
                    // rows, and the gaps before the fireworks and elytra headers, with no bottom
                    // padding. With all 13 rows on, lines is 16 and the height is 6 + 192 + 12 =
                    // 210 px. With all rows off it is 54 px.
                    int panelH = PADDING * 2 + lines * LINE_HEIGHT + SECTION_GAP * 2 - PADDING;
                    int sw = client.method_22683().method_4486();

                    // The panel's right edge sits PADDING left of sw. For sw 480, panelX is 314,
                    // labels start at 320 and values at 380.
                    int panelX = sw - PANEL_WIDTH - PADDING;
                    int panelY = PADDING;
                    int textX  = panelX + PADDING;
                    int valueX = panelX + PADDING + LABEL_WIDTH;
                    int y      = panelY + PADDING;

                    // Accent stripe and panel background
                    graphics.method_25294(panelX, panelY, panelX + 2, panelY + panelH, 0xFFFF9933);
                    graphics.method_25294(panelX + 2, panelY, panelX + PANEL_WIDTH, panelY + panelH, 0xBB0A0A0F);

                    graphics.method_51433(client.field_1772, t("hud.race-info.time"), textX, y, COL_HEADER, true);
                    y += LINE_HEIGHT;

                    if (RaceConfig.showLap) {
                        graphics.method_51433(client.field_1772, t("hud.race-info.lap"), textX, y, COL_LAP, true);
                        graphics.method_51433(client.field_1772, String.valueOf(ClientRaceSession.laps),
                                valueX, y, COL_LAP, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showCurrent) {
                        // The live time shows only while a lap is running, rounded to two decimals
                        // with an s suffix, so 12.3456 becomes 12.35s.
                        String curStr = ClientRaceSession.running ? String.format("%.2f", ClientRaceSession.current()) + "s" : "--";
                        graphics.method_51433(client.field_1772, t("hud.race-info.current"), textX, y, COL_CURRENT, true);
                        graphics.method_51433(client.field_1772, curStr, valueX, y, COL_CURRENT, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showBest) {
                        // Double.MAX_VALUE marks that no best lap exists yet, so -- is shown
                        // instead of an enormous number.
                        String bestStr = ClientRaceSession.best == Double.MAX_VALUE ? "--"
                                : String.format("%.2f", ClientRaceSession.best) + "s";
                        graphics.method_51433(client.field_1772, t("hud.race-info.best"), textX, y, COL_BEST, true);
                        graphics.method_51433(client.field_1772, bestStr, valueX, y, COL_BEST, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showAvg) {
                        // The average stays as -- until laps is nonzero, even if a best time is
                        // already set.
                        String avgStr = ClientRaceSession.laps == 0 ? "--"
                                : String.format("%.2f", ClientRaceSession.avg()) + "s";
                        graphics.method_51433(client.field_1772, t("hud.race-info.avg"), textX, y, COL_AVG, true);
                        graphics.method_51433(client.field_1772, avgStr, valueX, y, COL_AVG, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showLast) {
                        // Uses the time of the newest entry in lapHistory, which can differ from
                        // best or current.
                        String lastStr = hasLastLap
                                ? String.format("%.2f", last.time) + "s" : "--";
                        graphics.method_51433(client.field_1772, t("hud.race-info.last"), textX, y, COL_LAST, true);
                        graphics.method_51433(client.field_1772, lastStr, valueX, y, COL_LAST, true);
                        y += LINE_HEIGHT;
                    }

                    // This gap and the one before the elytra header are the two SECTION_GAP terms
                    // in panelH. Adding a section means adding a gap term there.
                    y += SECTION_GAP;
                    graphics.method_51433(client.field_1772, t("hud.race-info.fireworks"), textX, y, COL_FW_HEAD, true);
                    y += LINE_HEIGHT;
                    if (RaceConfig.showFwLeft) {
                        graphics.method_51433(client.field_1772, t("hud.race-info.fw_left"),  textX, y, COL_FW_VAL, true);
                        graphics.method_51433(client.field_1772, String.valueOf(ClientTelemetry.countFireworks()),
                                valueX, y, COL_FW_VAL, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showFwAvg) {
                        // Shown to one decimal once laps is nonzero. fireworksAvgPerLap is
                        // displayed as stored and not recomputed here.
                        String fwAvgStr = ClientRaceSession.laps == 0 ? "--"
                                : String.format("%.1f", ClientTelemetry.fireworksAvgPerLap);
                        graphics.method_51433(client.field_1772, t("hud.race-info.fw_avg"), textX, y, COL_FW_VAL, true);
                        graphics.method_51433(client.field_1772, fwAvgStr, valueX, y, COL_FW_VAL, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showFwForecast) {
                        String fwForecast = ClientTelemetry.fireworksForecast();
                        // fireworksForecast returns the literal -- when it has no estimate.
                        // Otherwise the translated laps suffix is appended, so 4 becomes 4
                        // followed by that suffix.
                        String fwForecastStr = fwForecast.equals("--") ? "--"
                                : fwForecast + t("hud.race-info.laps_suffix");
                        graphics.method_51433(client.field_1772, t("hud.race-info.fw_forecast"), textX, y, COL_FORECAST, true);
                        graphics.method_51433(client.field_1772, fwForecastStr, valueX, y, COL_FORECAST, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showFwLast) {
                        // Fireworks used on the newest recorded lap, under the same last label and
                        // color as the time section's last row.
                        String lastFwStr = hasLastLap ? String.valueOf(last.fireworksUsed) : "--";
                        graphics.method_51433(client.field_1772, t("hud.race-info.last"), textX, y, COL_LAST, true);
                        graphics.method_51433(client.field_1772, lastFwStr, valueX, y, COL_LAST, true);
                        y += LINE_HEIGHT;
                    }

                    y += SECTION_GAP;
                    graphics.method_51433(client.field_1772, t("hud.race-info.elytra"), textX, y, COL_EL_HEAD, true);
                    y += LINE_HEIGHT;
                    if (RaceConfig.showElLeft) {
                        graphics.method_51433(client.field_1772, t("hud.race-info.el_left"),  textX, y, COL_EL_VAL, true);
                        // The raw number from getElytraDurability, printed with no formatting.
                        graphics.method_51433(client.field_1772, String.valueOf(ClientTelemetry.getElytraDurability()),
                                valueX, y, COL_EL_VAL, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showElAvg) {
                        String elAvgStr = ClientRaceSession.laps == 0 ? "--"
                                : String.format("%.1f", ClientTelemetry.elytraAvgPerLap);
                        graphics.method_51433(client.field_1772, t("hud.race-info.el_avg"), textX, y, COL_EL_VAL, true);
                        graphics.method_51433(client.field_1772, elAvgStr, valueX, y, COL_EL_VAL, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showElForecast) {
                        String elForecast = ClientTelemetry.elytraForecast();
                        // Same -- sentinel check as the fireworks forecast, so the suffix is never
                        // appended to a missing estimate.
                        String elForecastStr = elForecast.equals("--") ? "--"
                                : elForecast + t("hud.race-info.laps_suffix");
                        graphics.method_51433(client.field_1772, t("hud.race-info.el_forecast"), textX, y, COL_FORECAST, true);
                        graphics.method_51433(client.field_1772, elForecastStr, valueX, y, COL_FORECAST, true);
                        y += LINE_HEIGHT;
                    }
                    if (RaceConfig.showElLast) {
                        // Elytra used on the newest recorded lap. This is the third row sharing
                        // the last label and COL_LAST.
                        String lastElStr = hasLastLap ? String.valueOf(last.elytraUsed) : "--";
                        graphics.method_51433(client.field_1772, t("hud.race-info.last"), textX, y, COL_LAST, true);
                        graphics.method_51433(client.field_1772, lastElStr, valueX, y, COL_LAST, true);
                        y += LINE_HEIGHT;
                    }
                }
        );
    }
}
