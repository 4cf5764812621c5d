// Stand-in for a Bukkit server: it loads a plug-in jar, enables it, and turns typed console lines
// into players' actions, commands and ticks. See the README for the lines it reads.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Server {

    private record Task(Plugin plugin, Runnable runnable, long start, long period) {
    }

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    final ScoreboardManager scoreboardManager = new ScoreboardManager();
    final Map<String, Player> online = new LinkedHashMap<>();
    final CommandSender console = message -> System.out.println(message);
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    /** A server whose files (plugins/, players.txt) live in folder. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public File getFolder() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml from the loader, builds its main class there, registers and enables it. */
    public Plugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        FileConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        Plugin plugin = (Plugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    /** Runs a command line, with or without its slash, for the sender. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String name = words[0].replaceFirst("^/", "");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (name.equals("say")) {
            console.sendMessage("[Server] " + String.join(" ", args));
            return true;
        }
        for (Plugin plugin : pluginManager.getEnabledPlugins()) {
            if (plugin.getDescription().get("commands." + name) != null) {
                if (!plugin.onCommand(sender, new Command(name), name, args)) {
                    // This stub sends the usage text as written, null included; Bukkit replaces
                    // <command> with the label and sends nothing when the usage is empty.
                    sender.sendMessage(plugin.getDescription().getString("commands." + name + ".usage"));
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command: " + name);
        return false;
    }

    /** Runs the runnable after delay ticks, then every period ticks, while the plugin is enabled. */
    public void schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        if (!pluginManager.getEnabledPlugins().contains(plugin)) {
            // Bukkit throws IllegalPluginAccessException for a disabled plug-in; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("Plugin " + plugin.getName() + " is disabled");
        }
        tasks.add(new Task(plugin, runnable, tick + delay, period));
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin() == plugin);
    }

    /** Runs one console line; false when it is stop. */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "stop":
                    return false;
                case "":
                    break;
                case "join":
                    join(words[1]);
                    break;
                case "hit":
                    pluginManager.callEvent(new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
                    break;
                case "kill":
                case "die":
                    Player victim = player(words[words.length - 1]);
                    victim.killer = words[0].equals("kill") ? player(words[1]) : null;
                    pluginManager.callEvent(new PlayerDeathEvent(victim));
                    break;
                case "perm":
                    player(words[1]).permissions.add(words[2]);
                    break;
                case "wait":
                    for (long end = tick + Long.parseLong(words[1]); tick < end; ) {
                        tick++;
                        for (Task task : new ArrayList<>(tasks)) {
                            // With a delay of zero the first run here comes only after one full
                            // period, and a period of zero divides by zero; Bukkit runs such a
                            // task on the next tick and treats a zero period as one tick.
                            if (tick >= task.start() && (tick - task.start()) % task.period() == 0) {
                                task.runnable().run();
                            }
                        }
                    }
                    break;
                case "list":
                    list();
                    break;
                default:
                    if (words[0].endsWith(":")) {
                        dispatchCommand(player(words[0].substring(0, words[0].length() - 1)), line.substring(line.indexOf(':') + 1));
                    } else {
                        dispatchCommand(console, line);
                    }
            }
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
        return true;
    }

    /** Disables every plug-in, then lists the players once more. */
    public void stop() {
        for (Plugin plugin : pluginManager.getEnabledPlugins()) {
            pluginManager.disablePlugin(plugin);
        }
        list();
    }

    private Player player(String name) {
        Player player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** players.txt keeps the names that have joined, so hasPlayedBefore holds across restarts. */
    private void join(String name) throws Exception {
        if (online.containsKey(name)) {
            throw new IllegalArgumentException(name + " is already online");
        }
        Path seen = new File(folder, "players.txt").toPath();
        Player player = new Player(name, Files.exists(seen) && Files.readAllLines(seen).contains(name));
        if (!player.hasPlayedBefore()) {
            Files.writeString(seen, name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        online.put(name, player);
        System.out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** Each online player with their main-board team. */
    private void list() {
        System.out.println(online.size() + " player(s) online");
        for (Player player : online.values()) {
            String team = "no team";
            for (Team each : scoreboardManager.getMainScoreboard().getTeams()) {
                if (each.hasPlayer(player)) {
                    team = each.getPrefix() + each.getName() + ChatColor.RESET;
                }
            }
            System.out.println(player.getName() + ": " + team);
        }
    }

    /** java -jar server.jar PLUGIN.jar: runs in the current folder, reading lines from standard input. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        Server server = new Server(new File("."));
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.line(line)) {
            // each line has run
        }
        server.stop();
    }
}
