// Stand-in for Bukkit's Team. As in Minecraft, a player is on at most one team of a scoreboard.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {

    private final Scoreboard board;
    private final String name;
    private final Set<Player> players = new HashSet<>();
    private String prefix = "";

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    /** Takes the player off any other team of this scoreboard. */
    public void addPlayer(Player player) {
        for (Team team : board.getTeams()) {
            team.players.remove(player);
        }
        players.add(player);
    }

    /** Takes the team off its scoreboard. */
    public void unregister() {
        board.teams.remove(name);
        players.clear();
    }

    public boolean removePlayer(Player player) {
        return players.remove(player);
    }

    public boolean hasPlayer(Player player) {
        return players.contains(player);
    }

    public Set<Player> getPlayers() {
        return new HashSet<>(players);
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
