package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.WarHistory;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.WarHistoryRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the record of past wars, loaded from WARS_HISTORY. A new day changes nothing here.
 */
public class WarHistoryController implements GameControllerObserver {

    private static WarHistoryController ourInstance;

    private final List<WarHistory> warHistoryList;

    @SuppressWarnings("unchecked")
    private WarHistoryController() {
        warHistoryList = (List<WarHistory>) new WarHistoryRepository().listAll();
    }

    public static WarHistoryController getInstance() {
        if (ourInstance == null) {
            ourInstance = new WarHistoryController();
        }
        return ourInstance;
    }

    public List<WarHistory> getWarHistoryList() {
        return warHistoryList;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the list from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
