// Stand-in for Bukkit's JavaPlugin: a plug-in set up from its own plugin.yml, with its data folder
// at plugins/<name> and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private final FileConfiguration description = loadResource("plugin.yml");
    private final File dataFolder = new File(Bukkit.getServer().getFolder(), "plugins/" + getName());
    private FileConfiguration config;

    private FileConfiguration loadResource(String name) {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(getResource(name), StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return description.getString("name");
    }

    @Override
    public FileConfiguration getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** A resource of the plug-in's jar, null when it has none. */
    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    /** The data folder's config.yml, loaded on first use, with the jar's config.yml as defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            config.setDefaults(loadResource("config.yml"));
        }
        return config;
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    /** Copies a resource into the data folder, only when it is missing there unless replace. */
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        if (replace || !file.exists()) {
            try (InputStream in = getResource(name)) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return false;
    }
}
