/*
 * Satisfies the scoreboard contract without displaying anything: score updates, clears and team
 * removal all return at once, and only the method name reports anything.
 */
package net.taltavia.karma.scoreboard;

import net.taltavia.karma.user.KarmaUser;

/**
 * Scoreboard implementation whose operations do nothing.
 */
public class VaultScoreboard implements KarmaScoreboard {

    @Override
    public void setScore(KarmaUser karmaUser) {
    }

    @Override
    public void clearAllScores() {
    }

    @Override
    public void clearScore(KarmaUser karmaUser) {
    }

    @Override
    public String getScoreboardMethod() {
        // Fixed label for this implementation, unaffected by any scoreboard call.
        return "VaultScoreboard";
    }

    @Override
    public void removeTeams() {
    }
}
