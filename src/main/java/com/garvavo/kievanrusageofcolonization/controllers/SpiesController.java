package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.DivisionType;
import com.garvavo.kievanrusageofcolonization.models.Division;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.DivisionRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the player's spy divisions, the rows of DIVISION of type SPY. A new day changes nothing
 * here.
 */
public class SpiesController implements GameControllerObserver {

    private static SpiesController ourInstance;

    private final List<Division> spyDivisions;

    private SpiesController() {
        spyDivisions = new DivisionRepository().listAll(DivisionType.SPY);
    }

    public static SpiesController getInstance() {
        if (ourInstance == null) {
            ourInstance = new SpiesController();
        }
        return ourInstance;
    }

    public List<Division> getSpyDivisions() {
        return spyDivisions;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the divisions from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
