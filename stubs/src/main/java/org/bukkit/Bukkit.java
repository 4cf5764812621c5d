// Stand-in for Bukkit's static entry point, over the running stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.scoreboardManager;
    }

    /** The online player with that name, else null. */
    public static Player getPlayer(String name) {
        // Only an exact, case-sensitive name matches in this stub; Bukkit's getPlayer also accepts
        // a case-insensitive name prefix.
        return server.online.get(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.online.values();
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }
}
