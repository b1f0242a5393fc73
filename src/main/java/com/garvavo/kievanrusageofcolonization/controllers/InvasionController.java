package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.Invasion;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.InvasionRepository;
import com.garvavo.kievanrusageofcolonization.repository.WarEndDialogRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The armies on the move (INVASION). A new day changes nothing here.
 */
public class InvasionController implements GameControllerObserver {

    private static InvasionController ourInstance;

    private final List<Invasion> invasions;

    @SuppressWarnings("unchecked")
    private InvasionController() {
        invasions = (List<Invasion>) new InvasionRepository().listAll();
    }

    public static InvasionController getInstance() {
        if (ourInstance == null) {
            ourInstance = new InvasionController();
        }
        return ourInstance;
    }

    public List<Invasion> getInvasions() {
        return invasions;
    }

    /**
     * The invasions aimed at the player's country.
     */
    public List<Invasion> getInvasionCount() {
        List<Invasion> invasionsOnPlayer = new ArrayList<>();
        int playerCountryId = PlayerCountry.getInstance().getId();
        for (Invasion invasion : invasions) {
            if (invasion.getTargetCountryId() == playerCountryId) {
                invasionsOnPlayer.add(invasion);
            }
        }
        return invasionsOnPlayer;
    }

    /**
     * The invasion whose war-end dialog the player has not closed yet, or null.
     */
    public Invasion getCurrentWarEnd() {
        Integer invasionId = new WarEndDialogRepository().findOpenInvasionId();
        return invasionId == null ? null : getInvasionById(invasionId);
    }

    public Invasion getInvasionById(int invasionId) {
        for (Invasion invasion : invasions) {
            if (invasion.getInvasionId() == invasionId) {
                return invasion;
            }
        }
        return null;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the invasions from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
