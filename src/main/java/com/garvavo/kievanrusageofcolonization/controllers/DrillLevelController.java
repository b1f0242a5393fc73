/*
 * Keeps the player's drill-level queue rows, loaded once into a lazily built singleton; a new day
 * leaves them untouched, and reset makes the next getInstance load them again.
 */
package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.models.DrillLevelQueueItem;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;

import java.util.Date;
import java.util.List;

/**
 * The queue of the player's army units being drilled to a higher level.
 */
public class DrillLevelController implements GameControllerObserver {

    private static DrillLevelController ourInstance;

    private List<DrillLevelQueueItem> drillLevelQueueItems;

    @SuppressWarnings("unchecked")
    private DrillLevelController(int countryId) {
        drillLevelQueueItems = (List<DrillLevelQueueItem>) new QueueItemRepository().listAll("COUNTRY_ID", countryId, QueueItemType.DRILL_LEVEL);
    }

    public static DrillLevelController getInstance() {
        if (ourInstance == null) {
            // The country id is read only when the instance is first built, so a new player
            // country needs reset first.
            ourInstance = new DrillLevelController(PlayerCountry.getInstance().getId());
        }
        return ourInstance;
    }

    public List<DrillLevelQueueItem> getDrillLevelQueueItems() {
        // The held list itself is returned, so changes callers make to it change this queue.
        return drillLevelQueueItems;
    }

    /**
     * Nothing the game sets out drills a unit as a day passes.
     */
    @Override
    public void dayChangedEvent(Date date) {
    }

    public void reset() {
        ourInstance = null;
    }
}
