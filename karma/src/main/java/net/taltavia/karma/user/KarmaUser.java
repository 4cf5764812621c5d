package net.taltavia.karma.user;

import java.util.UUID;

/**
 * The player a karma value belongs to.
 */
public class KarmaUser {

    private final UUID uuid;
    private final int karma;

    public KarmaUser(UUID uuid, int karma) {
        this.uuid = uuid;
        this.karma = karma;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getKarma() {
        return karma;
    }
}
