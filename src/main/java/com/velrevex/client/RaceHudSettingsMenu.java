/*
 * Offers a screen of on/off buttons, one for each RaceHud row, grouped under time, fireworks and
 * elytra headers. Each button reads and writes a RaceConfig flag through a getter/setter pair, so
 * changes reach the live HUD at once, and RaceHud keeps drawing while this screen is open. Headers
 * are not widgets: method_25426 records their position, color index and key in two parallel lists,
 * and method_25394 draws them. Back and method_25419 both return to the parent screen.
 */
package com.velrevex.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class RaceHudSettingsMenu extends class_437 {

    private final class_437 parent;
    /**
     * Parallel to sectionKeys: entry i holds {cx, y, index into SECTION_COLORS} for header i. Both
     * lists are filled only through addSectionHeader, which keeps their indices aligned.
     */
    private final List<int[]> sectionHeaders = new ArrayList<>();
    private final List<String> sectionKeys = new ArrayList<>();

    /**
     * Indexed by the colorIndex given to addSectionHeader, so only 0 to 2 are valid.
     */
    private static final int[] SECTION_COLORS = {
        0xFFFFD966,  // time
        0xFFFF9933,  // fireworks
        0xFF33DDFF   // elytra
    };

    public RaceHudSettingsMenu(class_437 parent) {
        super(class_2561.method_43471("menu.race-info.hud_settings"));
        this.parent = parent;
    }

    /**
     * True only while the client's field_1755 holds an instance of this class. RaceHud uses this
     * to keep drawing while the panel is hidden.
     */
    public static boolean isOpen() {
        return class_310.method_1551().field_1755 instanceof RaceHudSettingsMenu;
    }

    @Override
    protected void method_25426() {
        // Emptied first so that a repeated call on the same instance does not duplicate headers.
        sectionHeaders.clear();
        sectionKeys.clear();
        // Buttons are 200x18, centered on cx, and spaced 22 apart, with a double gap after each
        // section. Headers land at y 30, 184 and 316, and the last toggle at 404.
        int cx = this.field_22789 / 2, y = 30, bw = 200, bh = 18, gap = 22;

        // --- Time ---
        addSectionHeader(cx, y, "menu.race-info.time", 0);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.lap",
                () -> RaceConfig.showLap, v -> RaceConfig.showLap = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.current",
                () -> RaceConfig.showCurrent, v -> RaceConfig.showCurrent = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.best",
                () -> RaceConfig.showBest, v -> RaceConfig.showBest = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.avg",
                () -> RaceConfig.showAvg, v -> RaceConfig.showAvg = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.last",
                () -> RaceConfig.showLast, v -> RaceConfig.showLast = v);
        y += gap * 2;

        // --- Фейерверки ---
        addSectionHeader(cx, y, "menu.race-info.fireworks", 1);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.fw_left",
                () -> RaceConfig.showFwLeft, v -> RaceConfig.showFwLeft = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.fw_avg",
                () -> RaceConfig.showFwAvg, v -> RaceConfig.showFwAvg = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.fw_forecast",
                () -> RaceConfig.showFwForecast, v -> RaceConfig.showFwForecast = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.last",
                () -> RaceConfig.showFwLast, v -> RaceConfig.showFwLast = v);
        y += gap * 2;

        // --- Elytra ---
        addSectionHeader(cx, y, "menu.race-info.elytra", 2);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.el_left",
                () -> RaceConfig.showElLeft, v -> RaceConfig.showElLeft = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.el_avg",
                () -> RaceConfig.showElAvg, v -> RaceConfig.showElAvg = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.el_forecast",
                () -> RaceConfig.showElForecast, v -> RaceConfig.showElForecast = v);
        y += gap;
        addToggle(cx, y, bw, bh, "menu.race-info.last",
                () -> RaceConfig.showElLast, v -> RaceConfig.showElLast = v);

        // Кнопка "Назад" внизу
        this.method_37063(class_4185
                .method_46430(class_2561.method_43471("menu.race-info.back"), btn -> field_22787.method_1507(parent))
                .method_46434(cx - 50, this.field_22790 - 28, 100, 20)
                .method_46431());
    }

    /**
     * Only records the header; nothing is drawn until method_25394.
     */
    private void addSectionHeader(int cx, int y, String key, int colorIndex) {
        sectionHeaders.add(new int[]{cx, y, colorIndex});
        sectionKeys.add(key);
    }

    private void addToggle(int cx, int y, int w, int h, String key,
                           Supplier<Boolean> getter, Consumer<Boolean> setter) {
        this.method_37063(class_4185
                .method_46430(toggleText(key, getter.get()), btn -> {
                    // The flag is read again rather than captured, so the label always shows the
                    // stored value. It is rebuilt only after the setter has run.
                    setter.accept(!getter.get());
                    btn.method_25355(toggleText(key, getter.get()));
                })
                .method_46434(cx - w / 2, y, w, h)
                .method_46431());
    }

    private class_2561 toggleText(String key, boolean value) {
        String stateKey = value ? "menu.race-info.on" : "menu.race-info.off";
        // Builds the translated key, a literal colon and space, then the translated on or off
        // text.
        return class_2561.method_43471(key).method_27661()
                .method_10852(class_2561.method_43470(": "))
                .method_10852(class_2561.method_43471(stateKey));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The superclass draws first, so the title and headers go on top of its output.
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_27534(field_22793, field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);
        for (int i = 0; i < sectionHeaders.size(); i++) {
            int[] pos = sectionHeaders.get(i);
            int color = SECTION_COLORS[pos[2]];
            graphics.method_27534(field_22793, class_2561.method_43471(sectionKeys.get(i)),
                    pos[0], pos[1], color);
        }
    }

    /**
     * The empty body replaces the superclass background, so nothing is drawn behind the buttons.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // не рисуем размытый фон
    }

    @Override
    public void method_25419() {
        // Returns to parent, the RaceModMenu that opened this screen.
        field_22787.method_1507(parent);
    }
}
