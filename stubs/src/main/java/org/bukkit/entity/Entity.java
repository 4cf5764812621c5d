// Stand-in for Bukkit's Entity: the only entities here are players.
package org.bukkit.entity;

public interface Entity {
}
