package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.Colonization;
import com.garvavo.kievanrusageofcolonization.models.Colony;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.ColonizationRepository;
import com.garvavo.kievanrusageofcolonization.repository.ColonyRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the colonies (COLONY) and the colonizations under way (COLONIZATION). A new day changes
 * nothing here.
 */
public class ColoniesController implements GameControllerObserver {

    private static ColoniesController ourInstance;

    private final List<Colony> colonies;
    private final List<Colonization> colonizations;

    @SuppressWarnings("unchecked")
    private ColoniesController() {
        colonies = (List<Colony>) new ColonyRepository().listAll();
        colonizations = (List<Colonization>) new ColonizationRepository().listAll();
    }

    public static ColoniesController getInstance() {
        if (ourInstance == null) {
            ourInstance = new ColoniesController();
        }
        return ourInstance;
    }

    public List<Colony> getColonies() {
        return colonies;
    }

    public List<Colonization> getColonizations() {
        return colonizations;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads both lists from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
