package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.NewspaperNews;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.NewspaperRepository;

import java.util.Date;
import java.util.List;

/**
 * Holds the active articles of the newspaper, the rows of NEWSPAPER marked ACTIVE. They have no
 * daily rule, so a new day changes nothing here.
 */
public class NewspaperController implements GameControllerObserver {

    private static NewspaperController ourInstance;

    private final List<NewspaperNews> newspaperActiveNewsList;

    @SuppressWarnings("unchecked")
    private NewspaperController() {
        newspaperActiveNewsList = (List<NewspaperNews>) new NewspaperRepository().listAll("ACTIVE", 1);
    }

    public static NewspaperController getInstance() {
        if (ourInstance == null) {
            ourInstance = new NewspaperController();
        }
        return ourInstance;
    }

    public List<NewspaperNews> getNewspaperActiveNewsList() {
        return newspaperActiveNewsList;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the articles from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
