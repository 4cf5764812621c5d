// Stand-in for Bukkit's Plugin: what the stand-in server calls on a loaded plug-in.
package org.bukkit.plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    String getName();

    /** The plug-in's plugin.yml. */
    FileConfiguration getDescription();

    void onEnable();

    void onDisable();

    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
