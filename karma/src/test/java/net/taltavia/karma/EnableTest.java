package net.taltavia.karma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest {

    @TempDir
    File folder;

    @Test
    void enablingRegistersTheTeamsAndWritesBothFiles() throws Exception {
        // Building a Console loads and enables Karma at once, so the teams and both files must
        // exist when the next line runs.
        new Console(folder);
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        // Prefixes are compared as raw section-sign codes, and the neutral team must have an empty
        // prefix rather than none.
        assertEquals("§2", board.getTeam("positive").getPrefix());
        assertEquals("", board.getTeam("neutral").getPrefix());
        assertEquals("§4", board.getTeam("negative").getPrefix());
        assertEquals("§6", board.getTeam("tempnegative").getPrefix());
        assertTrue(new File(folder, "plugins/Karma/config.yml").exists());
        assertTrue(new File(folder, "plugins/Karma/karma.yml").exists());
    }

    @Test
    void aSecondInstancePicksUpTheExistingTeams() throws Exception {
        Console console = new Console(folder);
        // A second Main is loaded into the same running server, and assertSame requires it to hold
        // the very team objects the first one registered on the shared main scoreboard, not
        // copies.
        Main second = (Main) console.server.loadPlugin(Main.class.getClassLoader());
        assertSame(console.main.positive, second.positive);
        assertSame(console.main.neutral, second.neutral);
        assertSame(console.main.negative, second.negative);
        assertSame(console.main.tempnegative, second.tempnegative);
    }

    @Test
    void anOldConfigLeavesKarmaDisabledAndDeaf() throws Exception {
        // The old config.yml is written before the server starts, so Karma finds it already in its
        // data folder on enable.
        new File(folder, "plugins/Karma").mkdirs();
        Files.writeString(new File(folder, "plugins/Karma/config.yml").toPath(), "version: 0.3\n");
        Console console = new Console(folder);
        console.type("join Alice");
        // An empty enabled list means Karma was disabled during start-up; the stub drops a
        // disabled plug-in's handlers, so the join reaches no listener and karma.yml has no entry
        // for Alice.
        assertTrue(console.server.getPluginManager().getEnabledPlugins().isEmpty());
        assertNull(console.saved("Alice"));
    }
}
