package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.factories.FossilBuildFactory;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;
import com.garvavo.kievanrusageofcolonization.models.FossilResources;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The player's raw materials. Each day every fossil building adds its daily output to the stock
 * of its resource; the gold mines' output is the budget's gold-mine income, which
 * PlayerCountryController adds to the treasury each day.
 */
public class FossilResourcesController implements GameControllerObserver {

    private static FossilResourcesController ourInstance;

    private FossilResourcesController() {
    }

    public static FossilResourcesController getInstance() {
        if (ourInstance == null) {
            ourInstance = new FossilResourcesController();
        }
        return ourInstance;
    }

    /**
     * The output of a single building of the type per day, from its recipe. For example, a
     * sawmill gives 2 wood a day.
     */
    public BigDecimal getBuildingProductionPerDay(FossilBuildingType type) {
        return BigDecimal.valueOf(FossilBuildFactory.costBuild(type).getProduction());
    }

    /**
     * The gold the player's gold mines give per day: their number × one mine's output. The callers
     * pass false and use the figure themselves.
     */
    public BigDecimal calculateGoldMinesIncome(boolean store) {
        return BigDecimal.valueOf(PlayerCountry.getInstance().getFossilBuildingByType(FossilBuildingType.GOLD_MINE).getAmount())
                .multiply(getBuildingProductionPerDay(FossilBuildingType.GOLD_MINE));
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        PlayerCountry playerCountry = PlayerCountry.getInstance();
        FossilResources fossilResources = playerCountry.getFossilResources();
        for (FossilBuilding building : playerCountry.getFossilBuildings()) {
            if (building.getType() == FossilBuildingType.GOLD_MINE || building.getAmount() == 0) {
                continue;
            }
            BigDecimal produced = BigDecimal.valueOf(building.getAmount()).multiply(getBuildingProductionPerDay(building.getType()));
            fossilResources.setAmountByType(building.getType(), fossilResources.getAmountByType(building.getType()).add(produced));
        }
        GameEngineController.addUpdateToDB(fossilResources);
    }

    public void reset() {
        ourInstance = null;
    }
}
