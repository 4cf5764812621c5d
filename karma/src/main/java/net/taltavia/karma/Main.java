/*
 * Keeps a karma score for each player in karma.yml, keyed by UUID, and shows it as membership in
 * the negative (red), neutral and positive (green) teams on the main scoreboard. Higher karma is
 * greener: kills add or subtract config amounts chosen by the victim's and the killer's teams, and
 * a killer whose karma lands exactly on a threshold changes team and may run a console command.
 * Hitting a non-red player makes the attacker temporarily orange: their old team is copied to a
 * second scoreboard, a repeating task counts their time, and a timeout, death or kill restores
 * them. The karma file loads lazily and is saved after every change.
 */
package net.taltavia.karma;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Acts as both the plugin and its own event listener, and keeps all team, timer and orange-player
 * state in instance fields.
 */
public class Main extends JavaPlugin implements Listener {

    private FileConfiguration karma = null;
    private File karmafile = null;
    private ScoreboardManager manager;
    private Scoreboard board;
    /**
     * A separate scoreboard holds the neutral_ and positive_ shadow teams, because a player can be
     * on only one team per scoreboard, and joining tempnegative on the main board removes them
     * from their old team there.
     */
    private Scoreboard tempnegboard;
    Team positive;
    Team neutral;
    Team negative;
    Team tempnegative;
    Team positive_;
    Team neutral_;
    private FileConfiguration config;
    String prefix;
    /**
     * Counter for each orange player, raised by one on every run of the repeating task and reset
     * to 0 when the player hits someone again, dies, joins or is cleared.
     */
    HashMap<Player, Integer> tempnegtime = new HashMap<>();
    HashMap<Player, Team> tempnegoldteam = new HashMap<>();
    int x;
    /**
     * Players the timer is counting. The team tempnegative marks orange status, and this list
     * decides who the timer advances and releases.
     */
    List<Player> tempnegplayers = new ArrayList<>();
    /**
     * Scratch fields shared by the timer task and onDisable, overwritten on every loop pass.
     */
    Player currentplayer;
    int currenttime;
    /**
     * Number of timer runs an orange player stays orange. It is read once when the plugin object
     * is created.
     */
    int orangetime = this.getConfig().getInt("orangetime");
    /**
     * Collects timed-out players during the timer pass so they can be removed from tempnegplayers
     * after the loop ends.
     */
    List<Player> tempnegplayersremove = new ArrayList<>();

    /**
     * Reads karma.yml from the plugin data folder and attaches the bundled karma.yml as defaults,
     * so keys missing on disk fall back to the packaged values.
     */
    public void reloadKarmaFile() throws UnsupportedEncodingException {
        if (karmafile == null) {
            karmafile = new File(getDataFolder(), "karma.yml");
        }
        karma = YamlConfiguration.loadConfiguration(karmafile);

        Reader defConfigStream = new InputStreamReader(this.getResource("karma.yml"), "UTF8");
        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            karma.setDefaults(defConfig);
        }
    }

    /**
     * Writes the in-memory karma data back to disk, but only once both the file handle and the
     * loaded data exist. An IOException is logged and not rethrown.
     */
    public void saveKarmaFile() {
        if (karma != null && karmafile != null) {
            try {
                getKarmaFile().save(karmafile);
            } catch (IOException ex) {
                this.getLogger().log(Level.SEVERE, "Could not save config to " + karmafile + " Please report this to Wrenfield", ex);
            }
        }
    }

    /**
     * Loads the file on first use, so every karma read or write can go through this getter without
     * calling reloadKarmaFile first.
     */
    public FileConfiguration getKarmaFile() {
        if (karma == null) {
            try {
                reloadKarmaFile();
            } catch (UnsupportedEncodingException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return karma;
    }

    /**
     * Copies the bundled karma.yml into the data folder only if no file exists yet, so stored
     * scores are never overwritten.
     */
    public void saveDefaultKarmaFile() {
        if (karmafile == null) {
            karmafile = new File(getDataFolder(), "karma.yml");
        }
        if (!karmafile.exists()) {
            this.saveResource("karma.yml", false);
        }
    }

    /**
     * Read-modify-write on the player's UUID key, followed by an immediate save. A missing key
     * reads as 0 unless the defaults supply one, so adding 3 to an unseen player stores 3, and
     * adding 3 to a stored 5 stores 8.
     */
    public void karmaAdd(Player player, Integer karma) {
        String playeruuid = player.getUniqueId().toString();
        getKarmaFile().set(playeruuid, getKarmaFile().getInt(playeruuid) + karma);
        saveKarmaFile();
    }

    /**
     * Same as karmaAdd but subtracts, so karma drops toward the red threshold.
     */
    public void karmaRemove(Player player, Integer karma) {
        String playeruuid = player.getUniqueId().toString();
        getKarmaFile().set(playeruuid, getKarmaFile().getInt(playeruuid) - karma);
        saveKarmaFile();
    }

    /**
     * Overwrites the stored value outright and saves at once.
     */
    public void setKarma(Player player, Integer karma) {
        String playeruuid = player.getUniqueId().toString();
        getKarmaFile().set(playeruuid, karma);
        saveKarmaFile();
    }

    public void karmaPositive(Player player) {
        positive.addPlayer(player);
    }

    /**
     * Teams are compared by reference, so only the three main-board karma teams have an effect.
     * Any other team, tempnegative included, and null do nothing.
     */
    public void karmaTeamSet(Player player, Team team) {
        if (team == negative) {
            karmaNegative(player);
        }
        if (team == neutral) {
            karmaNeutral(player);
        }
        if (team == positive) {
            karmaPositive(player);
        }
    }

    /**
     * Records the player's current neutral or green team on the shadow scoreboard. It must run
     * before the player joins tempnegative, because after that they are no longer on neutral or
     * positive and nothing would be recorded. Red players get no record.
     */
    public void tempNegTeamSet(Player player) {
        if (neutral.hasPlayer(player)) {
            neutral_.addPlayer(player);
        } else if (positive.hasPlayer(player)) {
            positive_.addPlayer(player);
        }
    }

    /**
     * Moves the player from their shadow team back into the matching main-board team. Joining that
     * team also takes them out of tempnegative on the same scoreboard. A player with no shadow
     * entry is left unchanged.
     */
    public void tempNegTeamReverse(Player player) {
        if (neutral_.hasPlayer(player)) {
            neutral_.removePlayer(player);
            neutral.addPlayer(player);
        } else if (positive_.hasPlayer(player)) {
            positive_.removePlayer(player);
            positive.addPlayer(player);
        }
    }

    public void karmaNegative(Player player) {
        negative.addPlayer(player);
    }

    public void karmaNeutral(Player player) {
        neutral.addPlayer(player);
    }

    public void karmaTempNegative(Player player) {
        tempnegative.addPlayer(player);
    }

    /**
     * Returns 0 for a player with no stored entry, unless the bundled defaults hold one.
     */
    public int getKarma(Player player) {
        String puuid = player.getUniqueId().toString();
        return this.getKarmaFile().getInt(puuid);
    }

    /**
     * Unregisters every team on the main scoreboard, not only the ones this plugin registered.
     */
    public void karmaPluginReset() {
        for (Team team : board.getTeams()) {
            team.unregister();
        }
    }

    /**
     * Checked in red, neutral, green order. It returns null for a player on none of them,
     * including an orange player, since tempnegative took them off their main team.
     */
    public Team getPlayerKarmaTeam(Player player) {
        if (negative.hasPlayer(player)) {
            return negative;
        } else if (neutral.hasPlayer(player)) {
            return neutral;
        } else if (positive.hasPlayer(player)) {
            return positive;
        } else {
            return null;
        }
    }

    /**
     * Enable order: get or create the teams, set their prefixes, read the chat prefix, create the
     * karma file, register listeners, check the config version, then start the orange timer.
     */
    public void onEnable() {
        this.manager = Bukkit.getScoreboardManager();
        this.board = manager.getMainScoreboard();
        this.tempnegboard = manager.getNewScoreboard();
        // Teams on the main scoreboard persist between server runs, so registerNewTeam throws
        // IllegalArgumentException when the name already exists. The catch then reuses the
        // existing team. The same pattern repeats for each team.
        try {
            this.negative = board.registerNewTeam("negative");
        } catch (IllegalArgumentException e) {
            this.negative = board.getTeam("negative");
        }
        try {
            this.neutral = board.registerNewTeam("neutral");
        } catch (IllegalArgumentException e) {
            this.neutral = board.getTeam("neutral");
        }
        try {
            this.positive = board.registerNewTeam("positive");
        } catch (IllegalArgumentException e) {
            this.positive = board.getTeam("positive");
        }
        try {
            this.tempnegative = board.registerNewTeam("tempnegative");
        } catch (IllegalArgumentException e) {
            this.tempnegative = board.getTeam("tempnegative");
        }
        try {
            this.neutral_ = tempnegboard.registerNewTeam("neutral_");
        } catch (IllegalArgumentException e) {
            this.neutral_ = tempnegboard.getTeam("neutral_");
        }
        try {
            this.positive_ = tempnegboard.registerNewTeam("positive_");
        } catch (IllegalArgumentException e) {
            this.positive_ = tempnegboard.getTeam("positive_");
        }
        // Colour prefixes for team members' names. Neutral gets none, so its members keep the
        // default colour.
        positive.setPrefix("§2");
        negative.setPrefix("§4");
        tempnegative.setPrefix("§6");
        // ChatColor.RESET after the configured tag stops its colour from running into the message
        // text that follows.
        prefix = this.getConfig().getString("prefix") + " " + ChatColor.RESET;
        this.saveDefaultKarmaFile();
        getServer().getPluginManager().registerEvents(this, this);
        // The config must carry exactly version 0.4. A missing key reads as 0.0, which also fails
        // the check, logs the error and disables the plugin.
        double configver = 0.4;
        this.saveDefaultConfig();
        try {
            double CVU = this.getConfig().getDouble("version");
            if (configver != CVU) {
                this.getLogger().severe("NEW CONFIG NEEDED. COPY YOUR CONFIG AND DELETE IT. KARMA WILL NOW DISABLE. WHEN YOUR CONFIG HAS BEEN DELETED RESTART YOUR SERVER");
                Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("Karma");
                Bukkit.getServer().getPluginManager().disablePlugin(plugin);
            }
        } catch (NullPointerException e) {
            this.getLogger().severe("NEW CONFIG NEEDED. COPY YOUR CONFIG AND DELETE IT. KARMA WILL NOW DISABLE. WHEN YOUR CONFIG HAS BEEN DELETED RESTART YOUR SERVER");
            Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("Karma");
            Bukkit.getServer().getPluginManager().disablePlugin(plugin);
        }
        try {
            // Counts up each orange player's time and releases those whose time has run out
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (!tempnegplayers.isEmpty()) {
                        for (Player player : tempnegplayers) {
                            currentplayer = player;
                            currenttime = tempnegtime.get(currentplayer);
                            currenttime++;
                            Bukkit.getLogger().severe(Integer.toString(currenttime));
                            tempnegtime.put(currentplayer, currenttime);
                            // Release happens only when the counter equals orangetime exactly. The
                            // counter rises by one per run, so it reaches that value once unless a
                            // reset sends it back to 0.
                            if (currenttime == orangetime) {
                                tempnegplayersremove.add(currentplayer);
                            }
                        }
                        // Removal is deferred to this second loop because removing from
                        // tempnegplayers while the for-each above walks it would throw
                        // ConcurrentModificationException.
                        if (tempnegplayersremove.isEmpty() == false) {
                            for (Player player : tempnegplayersremove) {
                                currentplayer = player;
                                tempnegative.removePlayer(currentplayer);
                                tempNegTeamReverse(currentplayer);
                                tempnegplayers.remove(currentplayer);
                            }
                            tempnegplayersremove.clear();
                        }
                    }
                }
            }.runTaskTimer(this, 10L, 10L);
        } catch (IllegalArgumentException | IllegalStateException e) {
        }
    }

    /**
     * Shadow teams live on a scoreboard that is not kept across restarts, so each orange player is
     * moved back to a main-board team before shutdown. The timer map is emptied first, which makes
     * the per-player remove a no-op.
     */
    public void onDisable() {
        this.tempnegtime.clear();
        for (Player player : tempnegplayers) {
            currentplayer = player;
            this.tempnegtime.remove(currentplayer);
            this.tempNegTeamReverse(currentplayer);
        }
    }

    /**
     * Handles kills in priority order: an orange killer, then an orange victim, then bounty-hunter
     * permissions, then the victim's team and the killer's team. Only the first matching branch
     * applies.
     */
    @EventHandler
    public void onKill(PlayerDeathEvent e) {
        // Deaths with no player killer, such as falls or mobs, change no karma.
        if (e.getEntity().getKiller() == null) {
            return;
        }
        String killed = e.getEntity().getName();
        String killer = e.getEntity().getKiller().getName();
        Player killedp = Bukkit.getPlayer(killed);
        Player killerp = Bukkit.getPlayer(killer);
        // An orange killer loses orangekarmaremove. For example, with karma 10, orangekarmaremove
        // 5 and redkarma 5, the result 5 makes them red. In every case their old team is restored
        // first, so the later team change replaces it.
        if (tempnegative.hasPlayer(killerp)) {
            Bukkit.getLogger().severe("The orangeplayer karmaremove has begun");
            karmaRemove(killerp, this.getConfig().getInt("orangekarmaremove"));
            if (getKarma(killerp) == this.getConfig().getInt("redkarma")) {
                this.tempNegTeamReverse(killerp);
                karmaTeamSet(killerp, this.negative);
                tempnegplayers.remove(killerp);
                tempnegtime.remove(killerp);
            } else if (getKarma(killerp) == this.getConfig().getInt("neutralkarma")) {
                this.tempNegTeamReverse(killerp);
                karmaTeamSet(killerp, neutral);
                tempnegplayers.remove(killerp);
                tempnegtime.remove(killerp);
            } else {
                this.tempNegTeamReverse(killerp);
                tempnegplayers.remove(killerp);
                tempnegative.removePlayer(killerp);
                tempnegtime.remove(killerp);
            }
            Bukkit.getLogger().severe("The orangeplayer karmaremove has finished");
        } else if (tempnegative.hasPlayer(killedp)) {
            Bukkit.getLogger().severe("The orangeplayer reset has begun.");
            tempnegative.removePlayer(killedp);
            tempnegtime.remove(killedp);
            tempnegplayers.remove(killedp);
            tempNegTeamReverse(killedp);
            Bukkit.getLogger().severe("The orangeplayer has been reset");
        } else if (killerp.hasPermission("karma.hunter.red") && negative.getPlayers().contains(killedp)) {
            karmaAdd(killerp, this.getConfig().getInt("killsettings.bountyhunter.red"));
        } else if (killerp.hasPermission("karma.hunter.neutral") && neutral.getPlayers().contains(killedp)) {
            karmaAdd(killerp, this.getConfig().getInt("killsettings.bountyhunter.neutral"));
        } else if (killerp.hasPermission("karma.hunter.green") && positive.getPlayers().contains(killedp)) {
            karmaAdd(killerp, this.getConfig().getInt("killsettings.bountyhunter.green"));
        } else if (negative.hasPlayer(killedp)) { //Killing Busniess
            if (negative.hasPlayer(killerp)) {
                karmaAdd(killerp, this.getConfig().getInt("killsettings.red.red"));
                if (getKarma(killerp) == this.getConfig().getInt("neutralkarma")) {
                    karmaNeutral(killerp);
                    killerp.sendMessage(prefix + ChatColor.BLUE + "You are now a " + ChatColor.RESET + "Neutral" + ChatColor.BLUE + " player!");
                    // The literal config value "false" turns the command off. Any other value runs
                    // as the console, exactly as written. The same rule applies to commands.green
                    // and commands.red below.
                    if (!"false".equals(this.getConfig().getString("commands.neutral"))) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), this.getConfig().getString("commands.neutral"));
                    }
                }
            } else if (negative.hasPlayer(killerp) || positive.hasPlayer(killerp)) {
                if (positive.hasPlayer(killerp)) {
                    if (getKarma(killerp) != this.getConfig().getInt("maxgreenkarma")) {
                        karmaAdd(killerp, this.getConfig().getInt("killsettings.green.red"));
                    }
                }
            } else {
                karmaAdd(killerp, this.getConfig().getInt("killsettings.neutral.red"));
                if (getKarma(killerp) == this.getConfig().getInt("greenkarma")) {
                    karmaPositive(killerp);
                    killerp.sendMessage(prefix + ChatColor.BLUE + "You are now a " + ChatColor.GREEN + "Green" + ChatColor.BLUE + " player!");
                    if (!"false".equals(this.getConfig().getString("commands.green"))) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), this.getConfig().getString("commands.green"));
                    }
                }
            }
        } else if (negative.hasPlayer(killedp) || positive.hasPlayer(killedp)) {
            if (positive.hasPlayer(killedp)) {
                if (negative.hasPlayer(killerp)) {
                    if (getKarma(killerp) != this.getConfig().getInt("maxredkarma")) {
                        karmaRemove(killerp, this.getConfig().getInt("killsettings.red.green"));
                    }
                } else if (negative.hasPlayer(killerp) || positive.hasPlayer(killerp)) {
                    if (positive.hasPlayer(killerp)) {
                        karmaRemove(killerp, this.getConfig().getInt("killsettings.green.green"));
                        if (getKarma(killerp) == this.getConfig().getInt("neutralkarma")) {
                            karmaNeutral(killerp);
                            killerp.sendMessage(prefix + ChatColor.BLUE + "You are now a " + ChatColor.RESET + "Neutral" + ChatColor.BLUE + " player!");
                            if (!"false".equals(this.getConfig().getString("commands.neutral"))) {
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), this.getConfig().getString("commands.neutral"));
                            }
                        }
                    }
                } else {
                    karmaRemove(killerp, this.getConfig().getInt("killsettings.neutral.green"));
                    if (getKarma(killerp) == this.getConfig().getInt("redkarma")) {
                        karmaNegative(killerp);
                        killerp.sendMessage(prefix + ChatColor.BLUE + "You are now a " + ChatColor.RED + "Red" + ChatColor.BLUE + " player!");
                        if (!"false".equals(this.getConfig().getString("commands.red"))) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), this.getConfig().getString("commands.red"));
                        }
                    }
                }
            }
        } else if (negative.hasPlayer(killerp)) {
            if (getKarma(killerp) != this.getConfig().getInt("maxredkarma")) {
                karmaRemove(killerp, this.getConfig().getInt("killsettings.red.neutral"));
            }
        } else if (negative.hasPlayer(killerp) || positive.hasPlayer(killerp)) {
            if (positive.hasPlayer(killerp)) {
                karmaRemove(killerp, this.getConfig().getInt("killsettings.green.neutral"));
                if (getKarma(killerp) == this.getConfig().getInt("neutralkarma")) {
                    karmaNeutral(killerp);
                    killerp.sendMessage(prefix + ChatColor.BLUE + "You are now a " + ChatColor.RESET + "Neutral" + ChatColor.BLUE + " player!");
                    if (!"false".equals(this.getConfig().getString("commands.neutral"))) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), this.getConfig().getString("commands.neutral"));
                    }
                }
            }
        } else {
            karmaRemove(killerp, this.getConfig().getInt("killsettings.neutral.neutral"));
            if (getKarma(killerp) == this.getConfig().getInt("redkarma")) {
                karmaNegative(killerp);
                killerp.sendMessage(prefix + ChatColor.BLUE + "You are now a " + ChatColor.RED + "Red" + ChatColor.BLUE + " player!");
                if (!"false".equals(this.getConfig().getString("commands.red"))) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), this.getConfig().getString("commands.red"));
                }
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Only a first-ever join seeds karma, at neutralkarma. Returning players keep their stored
        // value, and no team is assigned here.
        if (e.getPlayer().hasPlayedBefore() != true) {
            setKarma(e.getPlayer(), this.getConfig().getInt("neutralkarma"));
        }
        // Every join resets the player's timer entry to 0. This also makes sure the timer finds an
        // entry for any player later added to tempnegplayers.
        tempnegtime.put(e.getPlayer(), 0);
    }

    @EventHandler
    public void playerDmg(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        Entity damaged = event.getEntity();
        // Only player-versus-player damage counts. Arrows and other projectiles report themselves
        // as the damager, so they are ignored.
        if (damager instanceof Player) {
            if (damaged instanceof Player) {
                Player damagerp = (Player) damager;
                Player damagedp = (Player) damaged;
                // An orange attacker who hits again has their counter reset to 0, which restarts
                // the full orangetime period.
                if (tempnegative.hasPlayer(damagerp)) {
                    tempnegtime.put(damagerp, 0);
                } else if (negative.hasPlayer(damagedp) != true && negative.hasPlayer(damagerp) != true && tempnegative.hasPlayer(damagedp) != true && tempnegative.hasPlayer(damagerp) != true) {
                    tempNegTeamSet(damagerp);
                    karmaTempNegative(damagerp);
                    tempnegative.addPlayer(damagerp);
                    tempnegplayers.add(damagerp);
                    tempnegtime.put(damagerp, 0);
                    damagerp.sendMessage(prefix + ChatColor.RED + "Because you damaged a green or neutral player you can now be killed with out your killer droping in karma!");
                }
            }
        }
    }

    /**
     * Returning false makes Bukkit show the command's usage text from plugin.yml.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("karmaclear")) {
            // The target must be an online player named in the first argument.
            if (args.length == 0 || Bukkit.getPlayer(args[0]) == null) {
                return false;
            }
            Player player = Bukkit.getPlayer(args[0]);
            // Sets karma to 0, not to neutralkarma. Joining neutral also takes the player out of
            // tempnegative on the same scoreboard.
            this.karmaTeamSet(player, neutral);
            this.setKarma(player, 0);
            this.tempnegplayers.remove(player);
            tempnegtime.put(player, 0);
            return true;
        }
        if (cmd.getName().equalsIgnoreCase("karmacheck")) {
            // The console has no karma, so it gets the usage text instead.
            if (!(sender instanceof Player)) {
                return false;
            }
            Player player = (Player) sender;
            player.sendMessage(prefix + ChatColor.BLUE + "Your karma is " + ChatColor.RESET + this.getKarma(player));
            return true;
        }
        // Only online players are cleared. Offline players keep their stored karma.
        if (cmd.getName().equalsIgnoreCase("karmareset")) {
            // Without the word confirm the command only warns, so a single mistyped call cannot
            // wipe karma.
            if (args.length > 0 && args[0].equalsIgnoreCase("confirm")) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    positive.removePlayer(player);
                    neutral.removePlayer(player);
                    negative.removePlayer(player);
                    tempnegative.removePlayer(player);
                    tempnegplayers.remove(player);
                    neutral_.removePlayer(player);
                    positive_.removePlayer(player);
                    // Setting the key to null removes the entry, so a wiped player reads 0 until
                    // karma is set again.
                    this.getKarmaFile().set(player.getUniqueId().toString(), null);
                    // Sent once per online player inside the loop, so with nobody online the
                    // sender gets no confirmation.
                    sender.sendMessage(this.prefix + "Karma Has Been Reset. There Is No Going Back Now");
                }
                // Written to disk once, after every entry has been cleared.
                this.saveKarmaFile();
                return true;
            } else {
                sender.sendMessage(this.prefix + "Are You Shure You Want To Do This? You Can Not Go Back. If Yes Type /karmareset confirm");
                return true;
            }
        }
        return false;
    }
}
