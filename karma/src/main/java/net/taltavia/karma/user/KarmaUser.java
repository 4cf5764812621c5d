package net.taltavia.karma.user;

/**
 * The player a karma value belongs to. DataStorage and KarmaScoreboard take it, and nothing in
 * Karma reads a member of it yet.
 */
public class KarmaUser {
}
