package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.factories.DomesticBuildFactory;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.DomesticResources;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The player's food and goods. Each day every food building adds its daily output to the stock of
 * its good.
 */
public class DomesticResourcesController implements GameControllerObserver {

    private static DomesticResourcesController ourInstance;

    private DomesticResourcesController() {
    }

    public static DomesticResourcesController getInstance() {
        if (ourInstance == null) {
            ourInstance = new DomesticResourcesController();
        }
        return ourInstance;
    }

    /**
     * The output of a single building of the type per day, from its recipe. For example, a bakery
     * gives 5.5 bread a day.
     */
    public BigDecimal getBuildingProductionPerDay(DomesticBuildingType type) {
        return BigDecimal.valueOf(DomesticBuildFactory.costBuild(type).getProduction());
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        PlayerCountry playerCountry = PlayerCountry.getInstance();
        DomesticResources domesticResources = playerCountry.getDomesticResources();
        for (DomesticBuilding building : playerCountry.getDomesticBuildings()) {
            if (building.getAmount() == 0) {
                continue;
            }
            BigDecimal produced = BigDecimal.valueOf(building.getAmount()).multiply(getBuildingProductionPerDay(building.getType()));
            domesticResources.setAmountByType(building.getType(), domesticResources.getAmountByType(building.getType()).add(produced));
        }
        GameEngineController.addUpdateToDB(domesticResources);
    }

    public void reset() {
        ourInstance = null;
    }
}
