/*
 * Tests the /race subcommands through the host's runCommand, which returns the feedback lines and
 * prefixes errors with "error:".
 */
package com.velrevex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.class_238;
import net.minecraft.class_243;

class RaceCommandTest extends HostTest {

    @Test
    void pos1AndPos2SetTheBoxWhateverTheCornersOrder() {
        // pos1 takes the larger corner and pos2 the smaller, yet the box comes out with the
        // minimum before the maximum on each axis.
        client.field_1724.pos = new class_243(12, 70, 5);
        assertEquals(List.of("First corner set"), client.runCommand("race pos1"));
        client.field_1724.pos = new class_243(10, 60, -5);
        assertEquals(List.of("Trigger box set"), client.runCommand("race pos2"));

        class_238 box = ClientRaceSession.triggerBox;
        assertEquals(List.of(10.0, 60.0, -5.0, 12.0, 70.0, 5.0), List.of(box.field_1323, box.field_1322,
                box.field_1321, box.field_1320, box.field_1325, box.field_1324));
        // Entering from outside starts timing, so the box set by the command is the one that laps
        // use.
        fly(0, 64, 0);
        fly(11, 64, 0);
        assertTrue(ClientRaceSession.running);
    }

    @Test
    void pos2BeforeAnyPos1SetsNoBox() {
        // firstCorner is static and survives reset, so an earlier test may have left a corner
        // behind.
        RaceCommand.firstCorner = null;
        assertEquals(List.of("error: Set the first corner with /race pos1 first"), client.runCommand("race pos2"));
        assertNull(ClientRaceSession.triggerBox);
    }

    @Test
    void resetClearsTheRaceButKeepsTheWhitelist() throws InterruptedException {
        CommentatorSession.addPlayer("Bob");
        setBox();
        fly(11, 64, 0);
        lap(0);
        client.runCommand("race reset");
        assertEquals(0, ClientRaceSession.laps);
        // Double.MAX_VALUE is the best time while no lap is recorded.
        assertEquals(Double.MAX_VALUE, ClientRaceSession.best);
        assertEquals(Set.of("Bob"), CommentatorSession.whitelist);
    }

    @Test
    void resetlapStopsTheRunningLapWithoutRecordingIt() {
        setBox();
        fly(11, 64, 0);
        client.runCommand("race resetlap");
        assertFalse(ClientRaceSession.running);
        assertEquals(0, ClientRaceSession.laps);
        assertTrue(ClientRaceSession.lapHistory.isEmpty());
    }
}
