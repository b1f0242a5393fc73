package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.AnnexedCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.AnnexationRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the annexed countries, loaded from ANNEXED_COUNTRIES. A new day changes nothing here.
 */
public class AnnexationController implements GameControllerObserver {

    private static AnnexationController ourInstance;

    private final List<AnnexedCountry> annexedCountries;

    @SuppressWarnings("unchecked")
    private AnnexationController() {
        annexedCountries = (List<AnnexedCountry>) new AnnexationRepository().listAll();
    }

    public static AnnexationController getInstance() {
        if (ourInstance == null) {
            ourInstance = new AnnexationController();
        }
        return ourInstance;
    }

    public List<AnnexedCountry> getAnnexedCountries() {
        return annexedCountries;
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
