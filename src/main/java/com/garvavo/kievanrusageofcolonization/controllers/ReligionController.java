package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.Religion;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.ReligionRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the religions of the player and of its annexed countries and colonies, loaded from
 * RELIGION. A new day changes nothing here.
 */
public class ReligionController implements GameControllerObserver {

    private static ReligionController ourInstance;

    private final List<Religion> religionList;

    @SuppressWarnings("unchecked")
    private ReligionController() {
        religionList = (List<Religion>) new ReligionRepository().listAll();
    }

    public static ReligionController getInstance() {
        if (ourInstance == null) {
            ourInstance = new ReligionController();
        }
        return ourInstance;
    }

    public List<Religion> getReligionList() {
        return religionList;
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
