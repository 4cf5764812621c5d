package net.taltavia.karma;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

/**
 * The stand-in server in a folder, with Karma loaded from this build as a server loads it.
 */
class Console {

    final File folder;
    Server server;
    Main main;

    Console(File folder) throws Exception {
        this.folder = folder;
        start();
    }

    /** Starts a new server in the same folder, as a restart does. */
    final void start() throws Exception {
        server = new Server(folder);
        main = (Main) server.loadPlugin(Console.class.getClassLoader());
    }

    /** Runs the console lines and returns what they printed. */
    String type(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                server.line(line);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Gives an online player karma and a team, through Main's calls for other plug-ins. */
    Player set(String name, int karma, Team team) {
        Player player = Bukkit.getPlayer(name);
        main.setKarma(player, karma);
        main.karmaTeamSet(player, team);
        return player;
    }

    /** The karma saved in karma.yml for the player of that name, null when none is saved. */
    Object saved(String name) {
        File file = new File(folder, "plugins/Karma/karma.yml");
        return YamlConfiguration.loadConfiguration(file).get(new Player(name, false).getUniqueId().toString());
    }
}
