/*
 * Reads every row that TradeDealsRepository lists into one list on the first getInstance. The same
 * list is handed out until reset drops the instance. The daily event leaves the deals untouched.
 */
package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.models.TradeDeal;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.TradeDealsRepository;

import java.util.Date;
import java.util.List;

/**
 * The player's trade deals.
 */
public class TradeController implements GameControllerObserver {

    private static TradeController ourInstance;

    private List<TradeDeal> tradeDeals;

    @SuppressWarnings("unchecked")
    private TradeController() {
        // The list is read from the repository once, here, and is not re-read on each
        // getTradeDeals call.
        tradeDeals = (List<TradeDeal>) new TradeDealsRepository().listAll();
    }

    public static TradeController getInstance() {
        if (ourInstance == null) {
            ourInstance = new TradeController();
        }
        return ourInstance;
    }

    public List<TradeDeal> getTradeDeals() {
        return tradeDeals;
    }

    /**
     * Nothing the game sets out changes a trade deal as a day passes.
     */
    @Override
    public void dayChangedEvent(Date date) {
    }

    /**
     * Only the static reference is cleared. Callers still holding the old instance keep its old
     * list, and the next getInstance queries the repository again.
     */
    public void reset() {
        ourInstance = null;
    }
}
