package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.Caravan;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.CaravanRepository;

import java.util.Date;
import java.util.List;

/**
 * The caravans under way, each known by its caravan id.
 */
public class CaravanController implements GameControllerObserver {

    private static CaravanController ourInstance;

    private List<Caravan> caravanList;

    @SuppressWarnings("unchecked")
    private CaravanController() {
        caravanList = (List<Caravan>) new CaravanRepository().listAll();
    }

    public static CaravanController getInstance() {
        if (ourInstance == null) {
            ourInstance = new CaravanController();
        }
        return ourInstance;
    }

    public List<Caravan> getCaravanList() {
        return caravanList;
    }

    /**
     * Makes the given list the caravans this controller holds, so caravans sent later join it.
     */
    public void resetCaravanList(List<Caravan> caravans) {
        caravanList = caravans;
    }

    /**
     * Adds the caravan to the list under a caravan id one above the highest in use. Its row is
     * written by whoever writes the list.
     */
    public void sendCaravan(Caravan caravan) {
        int caravanId = 0;
        for (Caravan other : caravanList) {
            caravanId = Math.max(caravanId, other.getCaravanId());
        }
        caravan.setCaravanId(caravanId + 1);
        caravanList.add(caravan);
    }

    /**
     * Nothing the game sets out moves a caravan as a day passes.
     */
    @Override
    public void dayChangedEvent(Date date) {
    }

    public void reset() {
        ourInstance = null;
    }
}
