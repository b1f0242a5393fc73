/*
 * Loads the player country's military queue items on the first getInstance and keeps that one list
 * until reset; a passing day leaves it untouched.
 */
package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.models.MilitaryQueueItem;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;

import java.util.Date;
import java.util.List;

/**
 * The player's military goods and their production queue (shields, helmets, ships, bows, spears,
 * swords).
 */
public class MilitaryResourcesController implements GameControllerObserver {

    private static MilitaryResourcesController ourInstance;

    private List<MilitaryQueueItem> militaryQueueItems;

    @SuppressWarnings("unchecked")
    private MilitaryResourcesController(int countryId) {
        // Reads the queue items filed under the player's COUNTRY_ID with the MILITARY queue type.
        militaryQueueItems = (List<MilitaryQueueItem>) new QueueItemRepository().listAll("COUNTRY_ID", countryId, QueueItemType.MILITARY);
    }

    public static MilitaryResourcesController getInstance() {
        if (ourInstance == null) {
            // The player's id is read only here, on the first call, so a different player country
            // shows only after reset.
            ourInstance = new MilitaryResourcesController(PlayerCountry.getInstance().getId());
        }
        return ourInstance;
    }

    /**
     * Returns the held list itself, so changes callers make to it are seen by every later caller.
     */
    public List<MilitaryQueueItem> getMilitaryQueueItems() {
        return militaryQueueItems;
    }

    /**
     * Nothing the game sets out produces military goods as a day passes.
     */
    @Override
    public void dayChangedEvent(Date date) {
    }

    /**
     * The next getInstance reloads the queue for whichever country is the player's then.
     */
    public void reset() {
        ourInstance = null;
    }
}
