/*
 * Shows the main race-info screen as a centered column of six 200x20 buttons at cy offsets -60,
 * -35, -10, +20, +45 and +70. The first three flip shared state in place (RaceConfig.mode,
 * RaceHud.visible, RaceHud.triggerVisible) and rebuild their own label from the new value. The
 * next two open child screens with this screen as parent, and the last one closes. Closing returns
 * to the parent given at construction.
 */
package com.velrevex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class RaceModMenu extends class_437 {

    private final class_437 parent;

    public RaceModMenu(class_437 parent) {
        super(class_2561.method_43471("menu.race-info.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2, cy = this.field_22790 / 2;

        // Режим
        this.method_37063(class_4185
                .method_46430(modeText(), btn -> {
                    // Goes to RACER from any mode that is not racer. Switching to COMMENTATOR
                    // stops RaceHud drawing unless its settings menu is open.
                    RaceConfig.mode = RaceConfig.isRacer()
                            ? RaceConfig.Mode.COMMENTATOR : RaceConfig.Mode.RACER;
                    // The label is rebuilt after the mode change, so it names the new mode.
                    btn.method_25355(modeText());
                })
                .method_46434(cx - 100, cy - 60, 200, 20)
                .method_46431());

        // HUD toggle
        this.method_37063(class_4185
                .method_46430(hudText(), btn -> {
                    // This is the same flag the F7 binding flips, so the label may have been stale
                    // before the click; it is rebuilt from the new value.
                    RaceHud.visible = !RaceHud.visible;
                    btn.method_25355(hudText());
                })
                .method_46434(cx - 100, cy - 35, 200, 20)
                .method_46431());

        // Trigger toggle
        this.method_37063(class_4185
                .method_46430(triggerText(), btn -> {
                    // This is the flag F8 flips; the button label reads it back after the flip.
                    RaceHud.triggerVisible = !RaceHud.triggerVisible;
                    btn.method_25355(triggerText());
                })
                .method_46434(cx - 100, cy - 10, 200, 20)
                .method_46431());

        // Игроки
        this.method_37063(class_4185
                .method_46430(class_2561.method_43471("menu.race-info.players"),
                        btn -> class_310.method_1551().method_1507(new RacePlayersMenu(this)))
                .method_46434(cx - 100, cy + 20, 200, 20)
                .method_46431());

        // HUD Settings
        this.method_37063(class_4185
                .method_46430(class_2561.method_43471("menu.race-info.hud_settings"),
                        btn -> field_22787.method_1507(new RaceHudSettingsMenu(this)))
                .method_46434(cx - 100, cy + 45, 200, 20)
                .method_46431());

        // Закрыть
        this.method_37063(class_4185
                .method_46430(class_2561.method_43471("menu.race-info.close"), btn -> method_25419())
                .method_46434(cx - 100, cy + 70, 200, 20)
                .method_46431());
    }

    private class_2561 modeText() {
        String modeKey = RaceConfig.isRacer() ? "menu.race-info.mode.racer" : "menu.race-info.mode.commentator";
        // Wraps the translated racer or commentator name in the menu.race-info.mode text.
        return class_2561.method_43469("menu.race-info.mode", class_2561.method_43471(modeKey));
    }

    private class_2561 hudText() {
        String stateKey = RaceHud.visible ? "menu.race-info.on" : "menu.race-info.off";
        return class_2561.method_43469("menu.race-info.hud", class_2561.method_43471(stateKey));
    }

    private class_2561 triggerText() {
        String stateKey = RaceHud.triggerVisible ? "menu.race-info.on" : "menu.race-info.off";
        return class_2561.method_43469("menu.race-info.trigger", class_2561.method_43471(stateKey));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        // The title sits 85 px above cy, 25 px above the mode button at cy - 60.
        graphics.method_27534(field_22793, field_22785, this.field_22789 / 2, this.field_22790 / 2 - 85, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        // parent is null when the screen is opened by F6, so closing then leaves no screen. When
        // opened through Mod Menu, it returns to the screen Mod Menu passed in.
        field_22787.method_1507(parent);
    }
}
