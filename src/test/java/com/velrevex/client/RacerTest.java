/*
 * Tests racer mode with the local player: lap timing and the HUD rows it feeds, firework and
 * elytra use per lap, the HUD settings preview, the trigger outline, and the F6, F7 and F8 keys.
 * Each test sets the box and moves the player with fly or lap from HostTest.
 */
package com.velrevex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class RacerTest extends HostTest {

    @Test
    void crossingsStartTimingThenCloseLapsShownOnTheHud() throws InterruptedException {
        setBox();
        // clearState leaves the player at 0 64 0, so this first crossing only starts timing and
        // closes no lap.
        fly(11, 64, 0);
        assertTrue(ClientRaceSession.running);
        assertEquals(0, ClientRaceSession.laps);
        fly(11.5, 64, 0);                                   // lingering inside counts nothing
        // Each lap leaves to x=20, sleeps, then returns to x=11, so the sleeps give only lower
        // bounds, as checked below.
        lap(30);
        lap(60);

        double first  = ClientRaceSession.lapHistory.get(0).time;
        double second = ClientRaceSession.lapHistory.get(1).time;
        assertTrue(first >= 0.03 && second >= 0.06);
        List<String> texts = texts();
        assertEquals(List.of("2"), after(texts, "Lap"));
        assertEquals(List.of(seconds(Math.min(first, second))), after(texts, "Best"));
        assertEquals(List.of(seconds((first + second) / 2)), after(texts, "Average"));
        // Last labels several rows, the later ones for fireworks and elytra, so the first one
        // holds the lap time.
        assertEquals(seconds(second), after(texts, "Last").get(0));
    }

    @Test
    void hudShowsFireworksAndElytraOfTheLastLap() throws InterruptedException {
        setBox();
        carryFireworks(10);
        wearElytra(32);                                     // 400 left
        fly(11, 64, 0);
        carryFireworks(7);
        wearElytra(52);                                     // 380 left
        // The lap used 10-7=3 fireworks and 400-380=20 durability, so the forecasts are 7/3=2.33,
        // shown as 2.3 laps, and 380/20=19.0 laps.
        lap(0);

        List<String> texts = texts();
        assertEquals(List.of("7"), after(texts, "Left"));
        assertEquals(List.of("380"), after(texts, "Durability"));
        assertEquals(List.of("3.0", "20.0"), after(texts, "Per lap"));
        assertEquals(List.of("2.3 laps", "19.0 laps"), after(texts, "Forecast"));
        assertEquals(List.of("3", "20"), after(texts, "Last").subList(1, 3));
    }

    @Test
    void elytraWearIsCountedForEachLapFromItsOwnStart() throws InterruptedException {
        setBox();
        wearElytra(32);
        fly(11, 64, 0);
        wearElytra(52);
        lap(0);
        wearElytra(57);
        // Damage 57 makes this lap's wear 57-52=5, measured from where the lap began, not 57-32=25
        // from the race start.
        lap(0);
        assertEquals(20, ClientRaceSession.lapHistory.get(0).elytraUsed);
        assertEquals(5, ClientRaceSession.lapHistory.get(1).elytraUsed);
    }

    @Test
    void hudSettingsHideRowsAndPreviewThePanelInCommentatorMode() {
        setBox();
        press(GLFW.GLFW_KEY_F6);
        client.click("Mode: Racer", 1);
        // In commentator mode the racer panel is not drawn, so its Fireworks row is missing.
        assertFalse(texts().contains("Fireworks"));
        client.click("HUD Settings", 1);
        // click returns whether a button with that label was found; turning Lap off previews the
        // panel without the Lap row.
        assertTrue(client.click("Lap: On", 1));

        List<String> texts = texts();
        assertTrue(texts.contains("Fireworks"));
        assertFalse(texts.contains("Lap"));
        // The 200-wide button starts at (427-200)/2=113 on the 427-wide scaled window, and titles
        // centre on x=213.
        assertTrue(client.render().contains("button 113,52 200x18 \"Lap: Off\""));
        assertTrue(client.render().contains("centred 213,10 #ffffffff HUD Settings"));
    }

    @Test
    void triggerOutlineIsGreenInsideRedOutsideAndHiddenByF8() {
        setBox();
        // Outside the box the outline is reddish; the 12 box edges give 24 line vertices, each
        // with that colour.
        assertOutline("colour 1.0,0.2,0.0,1.0");
        fly(11, 64, 0);
        assertOutline("colour 0.0,1.0,0.0,1.0");
        press(GLFW.GLFW_KEY_F8);
        assertTrue(client.render().stream().noneMatch(l -> l.startsWith("vertex")));
    }

    private static void assertOutline(String colour) {
        List<String> lines = client.render();
        assertEquals(24, lines.stream().filter(l -> l.startsWith("vertex")).count());
        assertEquals(24, lines.stream().filter(colour::equals).count());
    }

    @Test
    void f7HidesTheHudAndF6OpensTheMenuOnlyOverNoScreen() {
        setBox();
        assertTrue(texts().contains("Time"));
        press(GLFW.GLFW_KEY_F7);
        assertFalse(texts().contains("Time"));

        press(GLFW.GLFW_KEY_F6);
        assertInstanceOf(RaceModMenu.class, client.field_1755);
        assertTrue(client.render().contains("centred 213,35 #ffffffff Race Info"));
        client.click("Players", 1);
        // On the Players screen F6 does nothing, so that screen stays open.
        press(GLFW.GLFW_KEY_F6);
        assertInstanceOf(RacePlayersMenu.class, client.field_1755);
        assertTrue(client.render().contains("centred 213,6 #ffffffff Race Players"));
    }

    @Test
    void firstTickWithABoxStartsNoSweepFromTheOrigin() throws ReflectiveOperationException {
        Field prevPos = ClientRaceTick.class.getDeclaredField("prevPos");
        prevPos.setAccessible(true);
        prevPos.set(null, null);                            // as when the game has just started
        setBox();
        // Without an earlier position, a segment from the origin would pass through the box at 11
        // 64 0; no sweep is made, so timing does not start.
        fly(22, 128, 0);                                    // the box lies halfway from the origin
        assertFalse(ClientRaceSession.running);
    }

    @Test
    void mainMenuSwitchesModeAndClosesToTheGame() {
        press(GLFW.GLFW_KEY_F6);
        assertTrue(client.click("Mode: Racer", 1));
        assertTrue(RaceConfig.isCommentator());
        assertTrue(client.click("Mode: Commentator", 1));
        assertTrue(RaceConfig.isRacer());
        // Opened by F6 with no parent, the menu closes to no screen and returns to the game.
        client.click("Close", 1);
        assertNull(client.field_1755);
    }
}
