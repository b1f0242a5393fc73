package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.Research;
import com.garvavo.kievanrusageofcolonization.models.ResearchQueueItem;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;
import com.garvavo.kievanrusageofcolonization.repository.ResearchRepository;

import java.util.Date;
import java.util.List;

/**
 * The player's research levels of the industries (the single row of RESEARCH) and the research
 * queue. A game without the row gets one with every level at 0. A new day changes nothing here.
 */
public class ResearchController implements GameControllerObserver {

    private static ResearchController ourInstance;

    private final Research research;
    private final List<ResearchQueueItem> researchQueue;

    @SuppressWarnings("unchecked")
    private ResearchController(int countryId) {
        ResearchRepository repository = new ResearchRepository();
        List<Research> rows = (List<Research>) repository.listAll();
        if (rows.isEmpty()) {
            research = new Research();
            repository.save(research);
            // The row is written at once, so that later updates of it find it.
            GameEngineController.executeUpdateToDB();
        } else {
            research = rows.get(0);
        }
        researchQueue = (List<ResearchQueueItem>) new QueueItemRepository().listAll("COUNTRY_ID", countryId, QueueItemType.RESEARCH);
    }

    public static ResearchController getInstance() {
        if (ourInstance == null) {
            ourInstance = new ResearchController(PlayerCountry.getInstance().getId());
        }
        return ourInstance;
    }

    public Research getResearch() {
        return research;
    }

    public List<ResearchQueueItem> getResearchQueue() {
        return researchQueue;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the research from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
