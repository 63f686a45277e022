package com.velrevex.client;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Starts the mod once in the stand-in host, as the game does, with the local player at 0 64 0,
 * and clears the race state before each test. The tests' box spans [10,12) x [60,70) x [-5,5).
 */
abstract class HostTest {

    static final class_310 client = class_310.method_1551();
    private static boolean started = false;

    @BeforeAll
    static void start() {
        // JUnit runs @BeforeAll once per test class. The flag starts the host and joins the world
        // only once across all classes.
        if (started) return;
        started = true;
        client.start();
        client.joinWorld("Player", new class_243(0, 64, 0));
    }

    @BeforeEach
    void clearState() throws IllegalAccessException {
        // Closes any screen a test left open.
        client.method_1507(null);
        client.field_1724.method_31548().stacks.clear();
        client.field_1724.equipment.clear();
        // One tick at the start point with a box set, so the next sweep starts from there.
        ClientRaceSession.setBox(new class_243(10, 60, -5), new class_243(12, 70, 5));
        fly(0, 64, 0);
        ClientRaceSession.reset();
        // Each test starts with no box, so a test that needs one sets it.
        ClientRaceSession.triggerBox = null;
        ClientTelemetry.reset();
        CommentatorSession.whitelist.clear();
        CommentatorSession.players.clear();
        RaceConfig.mode = RaceConfig.Mode.RACER;
        // Turns every public boolean option of RaceConfig on. setBoolean with a null target works
        // only for static fields.
        for (Field flag : RaceConfig.class.getFields()) {
            if (flag.getType() == boolean.class) flag.setBoolean(null, true);
        }
        RaceHud.visible        = true;
        RaceHud.triggerVisible = true;
    }

    /** Sets the box with /race pos1 and /race pos2, then puts the player back. */
    static void setBox() {
        // The player is put back without a tick, so setting the box sweeps no one across it.
        class_243 back = client.field_1724.pos;
        client.field_1724.pos = new class_243(10, 60, -5);
        client.runCommand("race pos1");
        client.field_1724.pos = new class_243(12, 70, 5);
        client.runCommand("race pos2");
        client.field_1724.pos = back;
    }

    /** Moves the local player, then one tick. */
    static void fly(double x, double y, double z) {
        client.field_1724.pos = new class_243(x, y, z);
        client.tick();
    }

    /** Leaves the box, waits, and crosses it again. */
    static void lap(long millis) throws InterruptedException {
        // x 20 is outside the box's [10,12) x range and x 11 is inside it, so each call closes one
        // lap once timing runs.
        fly(20, 64, 0);
        Thread.sleep(millis);
        fly(11, 64, 0);
    }

    /** A key press, then one tick. */
    static void press(int glfwKey) {
        class_304.onKeyPressed(glfwKey);
        client.tick();
    }

    static void carryFireworks(int count) {
        client.field_1724.method_31548().stacks.clear();
        client.field_1724.method_31548().stacks.add(new class_1799(class_1802.field_8639, count));
    }

    static void wearElytra(int damage) {
        class_1799 elytra = new class_1799(class_1802.field_8833, 1);
        elytra.damage = damage;
        client.field_1724.equipment.put(class_1304.field_6174, elytra);
    }

    /** The strings drawn as text in one frame, in drawing order. */
    static List<String> texts() {
        // A limit of 4 keeps the spaces inside the drawn string: the fourth field is everything
        // after the first three.
        return client.render().stream().filter(l -> l.startsWith("text ")).map(l -> l.split(" ", 4)[3]).toList();
    }

    /** The text drawn right after each occurrence of the label: the values of the rows it heads. */
    static List<String> after(List<String> texts, String label) {
        List<String> values = new ArrayList<>();
        // A label drawn last has no following text and gives no value.
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).equals(label)) values.add(texts.get(i + 1));
        }
        return values;
    }

    static String seconds(double value) {
        // Two decimals, as the HUD shows them: 1.234 gives 1.23s.
        return String.format("%.2f", value) + "s";
    }
}
