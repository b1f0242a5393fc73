package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.BigResearchRepository;

import java.util.Date;
import java.util.HashMap;

/**
 * The days worked on each big research (BIG_RESEARCH); -1 marks a finished one. A game without the
 * rows gets one per research type at 0 days, so that the saves of the current research find its
 * row. A new day changes nothing here.
 */
public class BigResearchController implements GameControllerObserver {

    private static final int FINISHED = -1;

    private static BigResearchController ourInstance;

    private final HashMap<BigResearchType, Integer> researchHashMap;

    private BigResearchController() {
        BigResearchRepository repository = new BigResearchRepository();
        researchHashMap = repository.listAllDays();
        if (researchHashMap.isEmpty()) {
            for (BigResearchType type : BigResearchType.values()) {
                researchHashMap.put(type, 0);
                repository.save(type, 0);
            }
            // The rows are written at once, so that the saves of the days find them.
            GameEngineController.executeUpdateToDB();
        }
    }

    public static BigResearchController getInstance() {
        if (ourInstance == null) {
            ourInstance = new BigResearchController();
        }
        return ourInstance;
    }

    public boolean isFinish(BigResearchType type) {
        Integer days = researchHashMap.get(type);
        return days != null && days == FINISHED;
    }

    /**
     * The days worked on the research, 0 for one never started.
     */
    public int getDays(BigResearchType type) {
        Integer days = researchHashMap.get(type);
        return days == null ? 0 : days;
    }

    public HashMap<BigResearchType, Integer> getResearchHashMap() {
        return researchHashMap;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the days from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
