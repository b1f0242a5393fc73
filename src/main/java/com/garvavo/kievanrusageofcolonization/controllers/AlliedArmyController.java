package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.AlliedArmy;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.AlliedArmyRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the allied armies sent to the player, loaded from ALLIED_ARMY. A new day changes nothing
 * here.
 */
public class AlliedArmyController implements GameControllerObserver {

    private static AlliedArmyController ourInstance;

    private final List<AlliedArmy> alliedArmies;

    @SuppressWarnings("unchecked")
    private AlliedArmyController() {
        alliedArmies = (List<AlliedArmy>) new AlliedArmyRepository().listAll();
    }

    public static AlliedArmyController getInstance() {
        if (ourInstance == null) {
            ourInstance = new AlliedArmyController();
        }
        return ourInstance;
    }

    public List<AlliedArmy> getAlliedArmies() {
        return alliedArmies;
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
