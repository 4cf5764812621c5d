// Stand-in for Bukkit's BukkitRunnable: a task the stand-in server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /** Runs after delay ticks, then every period ticks, while the plugin is enabled. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(plugin, this, delay, period);
    }
}
