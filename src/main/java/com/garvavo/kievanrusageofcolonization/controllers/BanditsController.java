package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.Bandits;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.BanditsRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the bandits (pirates and robbers), loaded from BANDITS. A new day changes nothing here.
 */
public class BanditsController implements GameControllerObserver {

    private static BanditsController ourInstance;

    private final List<Bandits> banditsList;

    @SuppressWarnings("unchecked")
    private BanditsController() {
        banditsList = (List<Bandits>) new BanditsRepository().listAll();
    }

    public static BanditsController getInstance() {
        if (ourInstance == null) {
            ourInstance = new BanditsController();
        }
        return ourInstance;
    }

    public List<Bandits> getBanditsList() {
        return banditsList;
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
