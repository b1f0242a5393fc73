package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.DivisionType;
import com.garvavo.kievanrusageofcolonization.models.Division;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.DivisionRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the player's saboteur divisions, the rows of DIVISION of type SABOTEUR. A new day changes
 * nothing here.
 */
public class SaboteurController implements GameControllerObserver {

    private static SaboteurController ourInstance;

    private final List<Division> saboteurDivisions;

    private SaboteurController() {
        saboteurDivisions = new DivisionRepository().listAll(DivisionType.SABOTEUR);
    }

    public static SaboteurController getInstance() {
        if (ourInstance == null) {
            ourInstance = new SaboteurController();
        }
        return ourInstance;
    }

    public List<Division> getSaboteurDivisions() {
        return saboteurDivisions;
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
