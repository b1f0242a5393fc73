package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.Laws;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.LawsRepository;

import java.util.Date;
import java.util.List;

/**
 * The player's laws, the single row of LAWS. A game without the row gets one with no law passed. A
 * new day changes nothing here.
 */
public class LawsController implements GameControllerObserver {

    private static LawsController ourInstance;

    private final Laws laws;

    @SuppressWarnings("unchecked")
    private LawsController() {
        LawsRepository repository = new LawsRepository();
        List<Laws> rows = (List<Laws>) repository.listAll();
        if (rows.isEmpty()) {
            laws = new Laws();
            repository.save(laws);
            // The row is written at once, so that later updates of it find it.
            GameEngineController.executeUpdateToDB();
        } else {
            laws = rows.get(0);
        }
    }

    public static LawsController getInstance() {
        if (ourInstance == null) {
            ourInstance = new LawsController();
        }
        return ourInstance;
    }

    public Laws getLaws() {
        return laws;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the laws from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
