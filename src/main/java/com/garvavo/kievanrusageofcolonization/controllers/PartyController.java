package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.Party;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.PartyRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the parties, loaded from PARTY. A new day changes nothing here.
 */
public class PartyController implements GameControllerObserver {

    private static PartyController ourInstance;

    private final List<Party> partyList;

    @SuppressWarnings("unchecked")
    private PartyController() {
        partyList = (List<Party>) new PartyRepository().listAll();
    }

    public static PartyController getInstance() {
        if (ourInstance == null) {
            ourInstance = new PartyController();
        }
        return ourInstance;
    }

    public List<Party> getPartyList() {
        return partyList;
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
