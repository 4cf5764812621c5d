package net.taltavia.karma.scoreboard;

import net.taltavia.karma.user.KarmaUser;

/**
 * Interface for the scoreboard that displays the karma of players.
 */
public interface KarmaScoreboard {

    /**
     * Update the scoreboard for the given KarmaUser.
     *
     * @param karmaUser The KarmaUser whose score is set.
     */
    void setScore(KarmaUser karmaUser);

    /**
     * Clear all scores.
     */
    void clearAllScores();

    /**
     * Clear the score of a single KarmaUser.
     *
     * @param karmaUser The KarmaUser whose score is cleared.
     */
    void clearScore(KarmaUser karmaUser);

    /**
     * Returns a name identifying the scoreboard implementation; VaultScoreboard returns the fixed
     * string "VaultScoreboard".
     */
    String getScoreboardMethod();

    /**
     * Remove the scoreboard teams.
     */
    void removeTeams();
}
