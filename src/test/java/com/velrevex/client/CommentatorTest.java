/*
 * Tests commentator mode through the host client: the players-menu whitelist, leaderboard order
 * and gaps, DNF from chat deaths, the Mod Menu entry and player heads. Remote players are placed
 * with putPlayer and moved along x only, so whether they cross the shared test box depends on x
 * alone.
 */
package com.velrevex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_437;

class CommentatorTest extends HostTest {

    /** Puts each named player at x, in the box's y and z range, then one tick. */
    private static void move(double x, String... names) {
        // y 64 and z 0 fall in [60,70) and [-5,5), so x=11 is inside the box and 20 or 30 is
        // outside.
        for (String name : names) client.putPlayer(name, new class_243(x, 64, 0));
        client.tick();
    }

    @Test
    void playersMenuWhitelistsTypedNamesAndRemovesThem() {
        press(GLFW.GLFW_KEY_F6);
        client.click("Players", 1);
        client.type("Alice");
        client.click("Add", 1);
        // A name of blanks only; the assertion below shows it adds nothing.
        client.type("   ");
        client.click("Add", 1);
        assertEquals(List.of("Alice"), List.copyOf(CommentatorSession.whitelist));
        client.click("✕", 1);
        assertTrue(CommentatorSession.whitelist.isEmpty());
    }

    @Test
    void leaderboardOrdersByLapsThenBestWithTheGapToTheLeader() throws InterruptedException {
        RaceConfig.mode = RaceConfig.Mode.COMMENTATOR;
        setBox();
        assertTrue(texts().contains("Waiting for players..."));
        for (String name : List.of("Carl", "Dave", "Bob")) CommentatorSession.addPlayer(name);
        // This is Bob's first sighting, so there is no earlier position to sweep from and timing
        // stays off.
        client.putPlayer("Bob", new class_243(22, 128, 0));  // the box lies halfway from the origin
        client.tick();
        assertFalse(CommentatorSession.players.get("Bob").running);
        move(30, "Bob", "Carl", "Dave");
        move(11, "Bob", "Carl", "Dave");
        move(20, "Bob", "Carl", "Dave");
        // The sleeps set the lap lengths: Dave closes his first lap after about 30 ms, and Carl
        // and Bob after about 60 ms; Bob then runs a second lap at once.
        Thread.sleep(30);
        move(11, "Dave");
        Thread.sleep(30);
        move(11, "Carl", "Bob");
        move(20, "Bob");
        move(11, "Bob");

        List<String> texts = texts();
        // Bob leads on 2 laps, and Dave and Carl have 1 each, so Dave's shorter best puts him
        // ahead of Carl.
        assertTrue(texts.indexOf("Bob") < texts.indexOf("Dave") && texts.indexOf("Dave") < texts.indexOf("Carl"));
        double leaderBest = CommentatorSession.players.get("Bob").best;
        // The fourth text after a name is the gap column: Leader for the top row, otherwise the
        // difference between that player's best and the leader's.
        assertEquals("Leader", texts.get(texts.indexOf("Bob") + 4));
        assertEquals("+" + String.format("%.2f", CommentatorSession.players.get("Carl").best - leaderBest) + "s",
                texts.get(texts.indexOf("Carl") + 4));
    }

    @Test
    void chatDeathMarksDnfButTheActionBarDoesNot() {
        RaceConfig.mode = RaceConfig.Mode.COMMENTATOR;
        setBox();
        CommentatorSession.addPlayer("Bob");
        CommentatorSession.addPlayer("Bobby");
        class_2561 death = class_2561.method_43469("death.attack.fall", class_2561.method_43470("Bobby"));
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(death, true);
        // Overlay true is the action bar, which must not mark a DNF.
        assertFalse(CommentatorSession.players.get("Bobby").dnf);
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(death, false);
        assertTrue(CommentatorSession.players.get("Bobby").dnf);
        // The message names Bobby only, so Bob, whose name is a prefix of it, is not marked.
        assertFalse(CommentatorSession.players.get("Bob").dnf);
        assertTrue(texts().contains("DNF"));
    }

    @Test
    void modMenuOpensTheMainMenuWithItsScreenAsParent() {
        class_437 modMenu = new class_437(class_2561.method_43470("Mods")) {};
        ModMenuApi entry = (ModMenuApi) client.entrypoints("modmenu").get(0);
        // The factory gets the Mod Menu screen as its parent, and Close must bring that screen
        // back.
        client.method_1507(entry.getModConfigScreenFactory().create(modMenu));
        assertTrue(client.field_1755 instanceof RaceModMenu);
        client.click("Close", 1);
        assertSame(modMenu, client.field_1755);
    }

    @Test
    void listedPlayersGetAHeadAndOthersTheGreyPlaceholder() {
        client.putPlayer("Erin", new class_243(30, 64, 0));
        CommentatorSession.addPlayer("Erin");
        CommentatorSession.addPlayer("Ghost");
        press(GLFW.GLFW_KEY_F6);
        client.click("Players", 1);
        // The tick lets the skin lookup find Erin in the player list; Ghost is never listed.
        client.tick();

        List<String> lines = client.render();
        // Erin's row draws a 16x16 head from her skin at uv 8,8, and Ghost's row, 24 pixels lower,
        // gets a grey square of the same size.
        assertTrue(lines.contains("texture 47,59 16x16 minecraft:skins/erin uv 8,8"));
        assertTrue(lines.contains("fill 47,83 63,99 #ff555555"));
    }
}
