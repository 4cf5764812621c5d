package net.taltavia.karma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OrangeAndCommandTest {

    @TempDir
    File folder;
    Console c;
    Player alice;

    @BeforeEach
    void joinAGreenAliceAndBob() throws Exception {
        c = new Console(folder);
        c.type("join Alice", "join Bob");
        alice = c.set("Alice", 5, c.main.positive);
    }

    @Test
    void aGreenHitterIsOrangeUntilTheTimerRunsOut() {
        // At 590 ticks Alice is still orange and by 600 she is back on positive, so the timer ends
        // between those ticks and restores the team she had before.
        assertTrue(c.type("hit Alice Bob", "wait 590").contains("[Alice] §6[Karma] §r§cBecause you damaged"));
        assertSame(c.main.tempnegative, team(alice));
        c.type("wait 10");
        assertSame(c.main.positive, team(alice));
    }

    @Test
    void anotherHitRestartsTheCount() {
        // The second hit at tick 300 restarts the count: still orange at tick 890, released by
        // tick 900.
        c.type("hit Alice Bob", "wait 300", "hit Alice Bob", "wait 590");
        assertSame(c.main.tempnegative, team(alice));
        c.type("wait 10");
        assertSame(c.main.positive, team(alice));
    }

    @Test
    void hitsByOrOnARedPlayerChangeNothing() {
        Player bob = c.set("Bob", -5, c.main.negative);
        // With Bob red, neither a hit by him nor on him may print anything or move a team.
        assertEquals("", c.type("hit Alice Bob", "hit Bob Alice"));
        assertSame(c.main.positive, team(alice));
        assertSame(c.main.negative, team(bob));
    }

    @Test
    void disablingPutsOrangePlayersBack() {
        c.type("hit Alice Bob");
        // stop disables Karma while Alice is orange; she must be back on positive at once, since
        // the stub cancels Karma's timers on disable and the 600 ticks never run.
        c.server.stop();
        assertSame(c.main.positive, team(alice));
    }

    @Test
    void karmacheckTellsThePlayerTheirKarma() {
        // As Alice, karmacheck reports her 5; from the console the stub prints the command's
        // usage, which it does only when onCommand returns false.
        assertEquals("[Alice] §6[Karma] §r§9Your karma is §r5\n", c.type("Alice: /karmacheck"));
        assertEquals("/karmacheck\n", c.type("karmacheck"));
    }

    @Test
    void karmaclearMakesAnOrangePlayerNeutralForGood() {
        // karmaclear makes orange Alice neutral with karma 0, and the 600-tick wait shows the
        // pending timer no longer puts her back on positive.
        c.type("hit Alice Bob", "karmaclear Alice", "wait 600");
        assertSame(c.main.neutral, team(alice));
        assertEquals(0, c.saved("Alice"));
    }

    @Test
    void karmaresetAsksFirstThenClearsTheOnlinePlayers() {
        // Any argument other than confirm only asks for confirmation and leaves every team as it
        // was.
        assertTrue(c.type("Bob: /karmareset now").contains("If Yes Type /karmareset confirm"));
        assertSame(c.main.positive, team(alice));
        // After confirm, Alice, orange at the time, has no karma team even after the timer runs,
        // and karma.yml holds no entry for either online player.
        c.type("hit Alice Bob", "karmareset confirm", "wait 600");
        assertNull(c.main.getPlayerKarmaTeam(alice));
        assertNull(c.saved("Alice"));
        assertNull(c.saved("Bob"));
    }

    /** The player's team on the main scoreboard. */
    private Object team(Player player) {
        // An orange player is found in tempnegative, which is checked before getPlayerKarmaTeam.
        return c.main.tempnegative.hasPlayer(player) ? c.main.tempnegative : c.main.getPlayerKarmaTeam(player);
    }
}
