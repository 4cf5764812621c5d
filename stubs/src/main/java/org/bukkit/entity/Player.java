// Stand-in for Bukkit's Player: an online player of the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {

    private final String name;
    private final boolean playedBefore;
    /** Permissions the server granted. */
    public final Set<String> permissions = new HashSet<>();
    /** The killer of this player's last death, null when nobody killed them. */
    public Player killer;

    public Player(String name, boolean playedBefore) {
        this.name = name;
        this.playedBefore = playedBefore;
    }

    public String getName() {
        return name;
    }

    /** As an offline-mode server makes it from the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public Player getKiller() {
        return killer;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
