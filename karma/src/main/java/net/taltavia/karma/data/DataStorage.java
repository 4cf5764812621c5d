package net.taltavia.karma.data;

import java.util.UUID;

import net.taltavia.karma.user.KarmaUser;

/**
 * Defines the behavior for handling data persistence in Karma.
 */
public interface DataStorage {

    /**
     * Save the user's information to the data storage.
     *
     * @param karmaUser The KarmaUser to be saved.
     */
    void serialize(KarmaUser karmaUser);

    /**
     * Retrieve a KarmaUser from data storage.
     *
     * @param uuid The UUID of the player to retrieve.
     * @return The KarmaUser associated with the specified UUID.
     */
    KarmaUser deserialize(UUID uuid);

    /**
     * Add a new KarmaUser to the data storage.
     *
     * @param karmaUser The KarmaUser to be added.
     */
    void addNewKarmaUser(KarmaUser karmaUser);

    /**
     * Get the storage method of the data storage.
     *
     * @return The storage method as a string.
     */
    String getStorageMethod();
}
