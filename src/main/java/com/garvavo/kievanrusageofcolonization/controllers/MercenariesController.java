package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.Mercenaries;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.MercenariesRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the hired mercenaries, loaded from MERCENARIES. A new day changes nothing here.
 */
public class MercenariesController implements GameControllerObserver {

    private static MercenariesController ourInstance;

    private final List<Mercenaries> mercenariesList;

    @SuppressWarnings("unchecked")
    private MercenariesController() {
        mercenariesList = (List<Mercenaries>) new MercenariesRepository().listAll();
    }

    public static MercenariesController getInstance() {
        if (ourInstance == null) {
            ourInstance = new MercenariesController();
        }
        return ourInstance;
    }

    public List<Mercenaries> getMercenariesList() {
        return mercenariesList;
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
