/*
 * Lets the user choose which player names are on CommentatorSession.whitelist. method_25426 adds a
 * name field with an add button, a back button and one row per name from getAllNames, each row
 * with a "+" and a "✕" button. Every whitelist change calls rebuildButtons, which re-runs that
 * setup so the rows and button states follow the list. method_25394 then draws a skin head and a
 * coloured name for the same rows, using the rowNames that buildRows saved.
 */
package com.velrevex.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public class RacePlayersMenu extends class_437 {

    private final class_437 parent;
    private class_342 inputField;
    /** The names that the rows were built for, so render labels the same rows the buttons act on. */
    private List<String> rowNames = List.of();

    private static final int ROW_HEIGHT = 24;
    private static final int HEAD_SIZE  = 16;
    private static final int BTN_W      = 50;
    private static final int BTN_H      = 16;

    public RacePlayersMenu(class_437 parent) {
        super(class_2561.method_43471("menu.race-info.players_title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;

        inputField = new class_342(this.field_22793, cx - 90, 20, 150, 20, class_2561.method_43470(""));
        inputField.method_1880(32);
        inputField.method_47404(class_2561.method_43471("menu.race-info.player_input"));
        this.method_37063(inputField);

        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.race-info.add"), btn -> {
            // Input is trimmed, so a blank or spaces-only entry adds nothing and leaves the field
            // as typed.
            String name = inputField.method_1882().trim();
            if (!name.isEmpty()) {
                CommentatorSession.addPlayer(name);
                inputField.method_1852("");
                rebuildButtons();
            }
        }).method_46434(cx + 65, 20, 70, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.race-info.back"), btn ->
                this.field_22787.method_1507(parent)
        ).method_46434(cx - 40, this.field_22790 - 28, 80, 20).method_46431());

        buildRows();

        // Skins are requested only for whitelisted names, and again on each rebuild; names that
        // come only from method_18456 are not requested here.
        for (String name : CommentatorSession.whitelist) {
            SkinCache.fetchSkin(name);
        }
    }

    private void buildRows() {
        rowNames = getAllNames();
        int startY = 55;
        int cx     = this.field_22789 / 2;
        // Rows are 340 wide and centred: with a screen width of 480, cx is 240 and rowX is 70.
        int rowWidth = 340;
        int rowX = cx - rowWidth / 2;

        for (int i = 0; i < rowNames.size(); i++) {
            String name = rowNames.get(i);
            boolean inWhitelist = CommentatorSession.whitelist.contains(name);
            int y = startY + i * ROW_HEIGHT;

            // A row is skipped once it would reach into the bottom 35 pixels, where the back
            // button sits at height minus 28. At a height of 240 the limit is 205, so y = 55 + 24i
            // fits for i from 0 to 5 and only six names get rows. method_25394 uses the same test,
            // so labels and buttons stop together.
            if (y + ROW_HEIGHT > this.field_22790 - 35) break;

            class_4185 addBtn = class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                CommentatorSession.addPlayer(name);
                rebuildButtons();
            }).method_46434(rowX + rowWidth - BTN_W * 2 - 4, y + 4, BTN_W, BTN_H).method_46431();
            // Exactly one button of the pair gets field_22763 true: "+" for a name not on the
            // whitelist, "✕" for a name on it. With rowX 70, "+" starts at x 306 and "✕" at x 362,
            // leaving 6 pixels between them.
            addBtn.field_22763 = !inWhitelist;
            this.method_37063(addBtn);

            class_4185 removeBtn = class_4185.method_46430(class_2561.method_43470("✕"), btn -> {
                CommentatorSession.removePlayer(name);
                rebuildButtons();
            }).method_46434(rowX + rowWidth - BTN_W + 2, y + 4, BTN_W, BTN_H).method_46431();
            removeBtn.field_22763 = inWhitelist;
            this.method_37063(removeBtn);
        }
    }

    private List<String> getAllNames() {
        // Whitelist names come first, in their own order; names from method_18456 are appended
        // only if not yet present, so each name appears once. When field_1687 is null, the list is
        // just the whitelist.
        List<String> allNames = new ArrayList<>(CommentatorSession.whitelist);
        if (this.field_22787.field_1687 != null) {
            for (class_742 p : this.field_22787.field_1687.method_18456()) {
                String name = p.method_5477().getString();
                if (!allNames.contains(name)) allNames.add(name);
            }
        }
        return allNames;
    }

    private void rebuildButtons() {
        // The setup creates a new inputField each time, replacing the old one.
        this.method_37067();
        this.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;
        int rowWidth = 340;
        int rowX = cx - rowWidth / 2;

        context.method_27534(this.field_22793, this.field_22785, cx, 6, 0xFFFFFFFF);

        int startY = 55;

        for (int i = 0; i < rowNames.size(); i++) {
            String name = rowNames.get(i);
            // Membership is read again each frame, so name colours follow the whitelist even if it
            // changes between rebuilds.
            boolean inWhitelist = CommentatorSession.whitelist.contains(name);
            int y = startY + i * ROW_HEIGHT;

            if (y + ROW_HEIGHT > this.field_22790 - 35) break;

            class_2960 texture = SkinCache.get(name);
            if (texture != null) {
                // Two 8x8 regions of the 64x64 texture, at u 8 and u 40 with v 8, are drawn at the
                // same 16x16 spot, the second over the first.
                context.method_25302(
                    class_10799.field_56883,
                    texture,
                    rowX + 4, y + 4,
                    8f, 8f, HEAD_SIZE, HEAD_SIZE,
                    8, 8, 64, 64
                );
                context.method_25302(
                    class_10799.field_56883,
                    texture,
                    rowX + 4, y + 4,
                    40f, 8f, HEAD_SIZE, HEAD_SIZE,
                    8, 8, 64, 64
                );
            } else {
                context.method_25294(rowX + 4, y + 4, rowX + 4 + HEAD_SIZE, y + 4 + HEAD_SIZE, 0xFF555555);
            }

            // Whitelisted names are green and others light grey, drawn at rowX + 26, to the right
            // of the head.
            int nameColor = inWhitelist ? 0xFF66FF99 : 0xFFCCCCCC;
            context.method_27535(
                this.field_22793,
                class_2561.method_43470(name),
                rowX + 4 + HEAD_SIZE + 6,
                y + 8,
                nameColor
            );
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No background is drawn behind this screen.
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
