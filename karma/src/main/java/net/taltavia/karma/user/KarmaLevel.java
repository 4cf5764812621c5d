package net.taltavia.karma.user;

/**
 * Enumeration representing the different levels of karma a player can have.
 */
public enum KarmaLevel {
    /**
     * Declaration order sets ordinal values; reordering changes ordinal() and compareTo results.
     */
    RED,
    YELLOW,
    NEUTRAL,
    GREEN
}
