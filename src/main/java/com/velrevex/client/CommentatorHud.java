/*
 * Draws the commentator leaderboard as a HUD element placed before the vanilla chat layer. It
 * shows only while the race HUD is visible, a trigger box exists and the mode is commentator. Each
 * frame it reads CommentatorSession.getSorted and sizes a panel at the top right. It then draws a
 * header row, a divider and one row per tracked player with position, skin head, trimmed name,
 * laps, best, last and gap. With no tracked players it shows a single waiting line.
 */
package com.velrevex.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class CommentatorHud {


    /**
     * Builds a component from the key with class_2561.method_43471 and returns its string; it is
     * called every frame for each label.
     */
    private static String t(String key) {
        return class_2561.method_43471(key).getString();
    }
    /**
     * Sizes are in GUI pixels, and colours are ARGB with full alpha.
     */
    private static final int PADDING     = 6;
    private static final int LINE_HEIGHT = 12;
    private static final int PANEL_WIDTH = 290;
    private static final int HEAD_SIZE   = 8;
    private static final int COL_HEADER  = 0xFFCCCCCC;
    private static final int COL_POS1    = 0xFFFFD700;
    private static final int COL_POS2    = 0xFFCCCCCC;
    private static final int COL_POS3    = 0xFFCD7F32;
    private static final int COL_DEFAULT = 0xFFFFFFFF;
    private static final int COL_BEST    = 0xFF66FF99;
    private static final int COL_LAPS    = 0xFF99AAFF;
    private static final int COL_LAST    = 0xFF336B0E;
    private static final int COL_GAP     = 0xFFFF6680;
    private static final int COL_DNF     = 0xFFFF4444;
    /**
     * Any name wider than this in the client font is trimmed in the row loop.
     */
    private static final int MAX_NAME_WIDTH = 60;

    public static void register() {
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                class_2960.method_60655("race-info", "commentator_hud"),
                (graphics, deltaTracker) -> {

                    if (!RaceHud.visible) return;
                    if (!ClientRaceSession.hasBox()) return;
                    if (!RaceConfig.isCommentator())   return;
                    if (RaceConfig.isRacer()) return;

                    class_310 mc = class_310.method_1551();
                    if (mc.field_1724 == null || mc.field_1687 == null) return;

                    List<CommentatorSession.PlayerLapData> sorted =
                            CommentatorSession.getSorted();

                    int screenWidth = mc.method_22683().method_4486();
                    // Right-aligned: on a 427-wide screen the panel starts at x=131 and ends 6
                    // pixels from the edge.
                    int panelX      = screenWidth - PANEL_WIDTH - PADDING;
                    int panelY      = PADDING;

                    // With no rows there is just a short panel with the accent bar and the waiting
                    // label, and no table.
                    if (sorted.isEmpty()) {
                        graphics.method_25294(panelX, panelY,
                                panelX + PANEL_WIDTH, panelY + LINE_HEIGHT + 8,
                                0xBB0A0A0F);
                        graphics.method_25294(panelX, panelY,
                                panelX + 2, panelY + LINE_HEIGHT + 8,
                                0xFFFF9933);
                        graphics.method_51433(mc.field_1772,
                                t("hud.race-info.waiting"),
                                panelX + PADDING, panelY + PADDING,
                                0xFFCCCCCC, true);
                        return;
                    }

                    int rows          = sorted.size();
                    // The header block is the title line plus 16 pixels for the divider and
                    // spacing. With 3 players the panel is 28 + 36 = 64 pixels tall.
                    int headerH       = LINE_HEIGHT + 16;
                    int rowsH         = rows * LINE_HEIGHT;
                    int panelHeight   = headerH + rowsH;

                    // The accent bar takes the two leftmost pixels and the dark background starts
                    // after it, so the two fills do not overlap.
                    graphics.method_25294(panelX, panelY,
                            panelX + 2, panelY + panelHeight,
                            0xFFFF9933);
                    graphics.method_25294(panelX + 2, panelY,
                            panelX + PANEL_WIDTH, panelY + panelHeight,
                            0xBB0A0A0F);

                    // Each column is offset from the previous one, and the head is drawn just left
                    // of colName. With panelX=131 the columns fall at pos 139, name 163, laps 227,
                    // best 247, last 299 and gap 351, inside the right edge at 421.
                    int colPos  = panelX + PADDING + 2;
                    int colName = colPos  + 14 + HEAD_SIZE + 2;
                    int colLaps = colName + MAX_NAME_WIDTH + 4;
                    int colBest = colLaps + 20;
                    int colLast = colBest + 52;
                    int colGap  = colLast + 52;

                    int y = panelY + PADDING;
                    graphics.method_51433(mc.field_1772, t("hud.race-info.col_pos"),  colPos,      y, COL_HEADER, true);
                    graphics.method_51433(mc.field_1772, t("hud.race-info.col_name"), colName,     y, COL_HEADER, true);
                    graphics.method_51433(mc.field_1772, t("hud.race-info.col_laps"), colLaps - 6, y, COL_HEADER, true);
                    graphics.method_51433(mc.field_1772, t("hud.race-info.col_best"), colBest,     y, COL_HEADER, true);
                    graphics.method_51433(mc.field_1772, t("hud.race-info.col_last"), colLast,     y, COL_HEADER, true);
                    graphics.method_51433(mc.field_1772, t("hud.race-info.col_gap"),  colGap,      y, COL_HEADER, true);

                    // The divider is a one-pixel line just above the new y, followed by 4 pixels
                    // of spacing before the first row.
                    y += LINE_HEIGHT;
                    graphics.method_25294(panelX + PADDING, y - 2,
                            panelX + PANEL_WIDTH - PADDING, y - 1,
                            0x66FFFFFF);
                    y += 4;

                    for (int i = 0; i < sorted.size(); i++) {
                        CommentatorSession.PlayerLapData data = sorted.get(i);

                        // dnf overrides the place colours. Otherwise sorted rows 0, 1 and 2 get
                        // COL_POS1 to COL_POS3, and every later row gets COL_DEFAULT.
                        int col = data.dnf ? COL_DNF
                                : switch (i) {
                            case 0  -> COL_POS1;
                            case 1  -> COL_POS2;
                            case 2  -> COL_POS3;
                            default -> COL_DEFAULT;
                        };

                        // fetchSkin is called every frame for each row. A row has no head until
                        // SkinCache.get returns a texture.
                        SkinCache.fetchSkin(data.name);
                        class_2960 skin = SkinCache.get(data.name);
                        if (skin != null) {
                            // face layer, then hat layer
                            graphics.method_25302(
                                    class_10799.field_56883,
                                    skin,
                                    colName - HEAD_SIZE - 2, y,
                                    8.0f, 8.0f, HEAD_SIZE, HEAD_SIZE, 8, 8, 64, 64
                            );
                            graphics.method_25302(
                                    class_10799.field_56883,
                                    skin,
                                    colName - HEAD_SIZE - 2, y,
                                    40.0f, 8.0f, HEAD_SIZE, HEAD_SIZE, 8, 8, 64, 64
                            );
                        }

                        String name = data.name;
                        // Removes one character at a time until the font width is at most 60
                        // pixels or one character is left. A cut name then gets two dots.
                        while (name.length() > 1
                                && mc.field_1772.method_1727(name) > MAX_NAME_WIDTH) {
                            name = name.substring(0, name.length() - 1);
                        }
                        if (!name.equals(data.name)) name += "..";

                        String gap;
                        if (i == 0) {
                            gap = t("hud.race-info.leader");
                        } else {
                            CommentatorSession.PlayerLapData leader = sorted.get(0);
                            // The gap compares best laps only and shows -- while either the leader
                            // or this player has no completed lap. Example: a leader best of 61.20
                            // and this best of 62.05 gives +0.85s.
                            if (leader.best == Double.MAX_VALUE
                                    || data.best == Double.MAX_VALUE) {
                                gap = "--";
                            } else {
                                gap = "+" + String.format("%.2f", data.best - leader.best) + "s";
                            }
                        }

                        String best = data.best == Double.MAX_VALUE
                                ? "--" : String.format("%.2f", data.best) + "s";
                        // A lastLap of exactly 0 is read as no lap yet.
                        String last = data.lastLap == 0
                                ? "--" : String.format("%.2f", data.lastLap) + "s";
                        // A dnf row shows the dnf label instead of its number, but later rows are
                        // still numbered by their index.
                        String pos  = data.dnf ? t("hud.race-info.dnf") : String.valueOf(i + 1);

                        graphics.method_51433(mc.field_1772, pos,              colPos,      y, col,       true);
                        graphics.method_51433(mc.field_1772, name,             colName,     y, col,       true);
                        graphics.method_51433(mc.field_1772, String.valueOf(data.laps), colLaps, y, COL_LAPS, true);
                        graphics.method_51433(mc.field_1772, best,             colBest,     y, COL_BEST,  true);
                        graphics.method_51433(mc.field_1772, last,             colLast,     y, COL_LAST,  true);
                        graphics.method_51433(mc.field_1772, gap,              colGap,      y, COL_GAP,   true);

                        y += LINE_HEIGHT;
                    }
                }
        );
    }
}
