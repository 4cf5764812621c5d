/*
 * Drives Karma's kill handling through console lines: karma on a first or returning join, karma
 * changes and their caps, team moves when a threshold is crossed, the messages sent, bounty-hunter
 * permissions and the orange state from hitting. Each test starts a fresh server in its own
 * temporary folder with Alice and Bob joined as new players. Karma and teams are set through
 * Console.set, which uses Main's public setters, and read back from karma.yml and Main's team
 * fields.
 */
package net.taltavia.karma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KillTest {

    @TempDir
    File folder;
    Console c;

    @BeforeEach
    void joinAliceAndBob() throws Exception {
        c = new Console(folder);
        // The folder is new and players.txt empty, so both joins are first joins.
        c.type("join Alice", "join Bob");
    }

    @Test
    void aFirstJoinGetsNeutralKarmaAndAReturningPlayerKeepsTheirs() throws Exception {
        assertEquals(0, c.saved("Alice"));
        c.set("Alice", 3, null);
        // stop disables Karma and start builds a new server in the same folder; players.txt now
        // lists Alice, so her second join is a returning one and must keep the 3 saved before the
        // stop.
        c.server.stop();
        c.start();
        c.type("join Alice");
        assertEquals(3, c.saved("Alice"));
    }

    @Test
    void aKillLandingOnRedkarmaMakesTheKillerRed() {
        // From -4 one kill takes Alice to -5, which the test expects to be the red threshold: she
        // moves to the negative team, is told so, and a line with the [Server] prefix announces
        // it.
        Player alice = c.set("Alice", -4, null);
        String printed = c.type("kill Alice Bob");
        assertEquals(-5, c.saved("Alice"));
        assertSame(c.main.negative, c.main.getPlayerKarmaTeam(alice));
        assertTrue(printed.contains("[Alice] §6[Karma] §r§9You are now a §cRed§9 player!"));
        assertTrue(printed.contains("[Server] A player is now Red"));
    }

    @Test
    void aKillShortOfAThresholdChangesKarmaOnly() {
        // Both start at 0 and neutral, so one kill costs 1; -1 crosses no threshold, so no team is
        // set and nothing is printed.
        String printed = c.type("kill Alice Bob");
        assertEquals(-1, c.saved("Alice"));
        // set here only fetches Alice's Player, restating the -1 she already has.
        assertNull(c.main.getPlayerKarmaTeam(c.set("Alice", -1, null)));
        assertEquals("", printed);
    }

    @Test
    void aRedKillerBackAtNeutralRunsNoFalseCommand() {
        // Red Alice at -1 kills red Bob; she must end on the neutral team, and no Unknown command
        // line may appear, which the stub prints for a command that neither it nor a plug-in
        // defines.
        Player alice = c.set("Alice", -1, c.main.negative);
        c.set("Bob", -5, c.main.negative);
        String printed = c.type("kill Alice Bob");
        assertSame(c.main.neutral, c.main.getPlayerKarmaTeam(alice));
        assertTrue(printed.contains("Neutral§9 player!"));
        assertFalse(printed.contains("Unknown command"));
    }

    @Test
    void theCapsHold() {
        // Alice at -10 kills neutral Bob and stays at -10; then at 10 she kills red Bob and stays
        // at 10, so karma is held at both ends of -10..10.
        c.set("Alice", -10, c.main.negative);
        c.type("kill Alice Bob");
        assertEquals(-10, c.saved("Alice"));
        c.set("Alice", 10, c.main.positive);
        c.set("Bob", -5, c.main.negative);
        c.type("kill Alice Bob");
        assertEquals(10, c.saved("Alice"));
    }

    @Test
    void bountyHuntersGainTheirBounty() {
        // With karma.hunter.green, killing green Bob takes Alice from 0 to 2; the stub's
        // permissions only accumulate, so the second kill, of red Bob, is made with both
        // permissions and takes her from 2 to 4.
        c.set("Bob", 5, c.main.positive);
        c.type("perm Alice karma.hunter.green", "kill Alice Bob");
        assertEquals(2, c.saved("Alice"));
        c.set("Bob", -5, c.main.negative);
        c.type("perm Alice karma.hunter.red", "kill Alice Bob");
        assertEquals(4, c.saved("Alice"));
    }

    @Test
    void aDeathWithoutAKillerChangesNothing() {
        // die leaves Bob's killer null, so Karma must print nothing and keep his karma at 0.
        assertEquals("", c.type("die Bob"));
        assertEquals(0, c.saved("Bob"));
    }

    @Test
    void anOrangeKillerLosesKarmaAndIsReleased() {
        // Alice hits Bob first and turns orange, then kills him: she ends at -1 and out of
        // tempnegative.
        c.type("hit Alice Bob", "kill Alice Bob");
        assertEquals(-1, c.saved("Alice"));
        assertFalse(c.main.tempnegative.hasPlayer(c.set("Alice", -1, null)));
    }

    @Test
    void anOrangeKillerLandingOnRedkarmaStaysRed() {
        Player alice = c.set("Alice", -4, c.main.neutral);
        // Alice starts on the neutral team at -4; wait 600 runs the orange timer out, and its
        // release must not move her off the negative team the kill put her on.
        c.type("hit Alice Bob", "kill Alice Bob", "wait 600");
        assertTrue(c.main.negative.hasPlayer(alice));
    }

    @Test
    void killingAnOrangePlayerCostsNothingAndReleasesThem() {
        // Bob hits Alice and turns orange; Alice then kills him at no karma cost and he leaves
        // tempnegative, with set only fetching his Player.
        c.type("hit Bob Alice", "kill Alice Bob");
        assertEquals(0, c.saved("Alice"));
        assertFalse(c.main.tempnegative.hasPlayer(c.set("Bob", 0, null)));
    }
}
