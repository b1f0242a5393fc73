package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.Events;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.EventRepository;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

/**
 * The counters and cooldowns of the game's events, the single row of EVENT. A game without the row
 * gets one with every counter at 0. A new day changes nothing here.
 */
public class EventController implements GameControllerObserver {

    private static EventController ourInstance;

    private final Events events;

    @SuppressWarnings("unchecked")
    private EventController() {
        EventRepository repository = new EventRepository();
        List<Events> rows = (List<Events>) repository.listAll();
        if (rows.isEmpty()) {
            events = new Events();
            repository.save(events);
            // The row is written at once, so that later updates of it find it.
            GameEngineController.executeUpdateToDB();
        } else {
            events = rows.get(0);
        }
    }

    public static EventController getInstance() {
        if (ourInstance == null) {
            ourInstance = new EventController();
        }
        return ourInstance;
    }

    public Events getEvents() {
        return events;
    }

    /**
     * The gems a war against the country costs the player. A plain rule asks a gem for each point
     * of army power (ArmyUnitFactory.getSumArmy) by which the country's army outweighs the
     * player's, and at least one.
     */
    public long calculateGemsMessage(Country country, PlayerCountry playerCountry) {
        BigInteger difference = ArmyUnitFactory.getSumArmy(country.getArmyUnits())
                .subtract(ArmyUnitFactory.getSumArmy(playerCountry.getArmyUnits()));
        return Math.max(1L, difference.longValue());
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    /**
     * The next getInstance reloads the events from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
