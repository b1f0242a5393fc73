package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.factories.DomesticBuildFactory;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionDomesticFragment;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.DomesticBuildingRepository;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * Build queue of the player's food and goods buildings. It works as the army building queue does:
 * each DomesticBuildingType has at most one item, adding merges into it, and items whose amount
 * reaches zero stay in the list.
 */
public class DomesticBuildingController extends BuildingQueueController<DomesticBuildingType, DomesticBuildingQueueItem> {

    /**
     * People one food building takes, as the build dialog counts them. For example, 1,400,000
     * people staff 200 buildings.
     */
    private static final long PEOPLE_PER_BUILDING = 7000L;

    private static DomesticBuildingController ourInstance;

    private DomesticBuildingController(int countryId) {
        super(countryId, QueueItemType.DOMESTIC_BUILDING, ProductionDomesticFragment.class, PEOPLE_PER_BUILDING);
    }

    public static DomesticBuildingController getInstance() {
        if (ourInstance == null) {
            ourInstance = new DomesticBuildingController(PlayerCountry.getInstance().getId());
        }
        return ourInstance;
    }

    /**
     * The type's build days from its recipe. For example, 2 bakeries of 35 days give 70.0 days in
     * calculateDays.
     */
    @Override
    protected double getBuildDays(DomesticBuildingType type) {
        return DomesticBuildFactory.costBuild(type).getTime();
    }

    @Override
    protected DomesticBuildingQueueItem createQueueItem(DomesticBuildingType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        return new DomesticBuildingQueueItem(type, amount, daysLeft, countryId);
    }

    /**
     * Adds finished buildings to the player's country and saves them.
     */
    @Override
    protected void addBuildings(DomesticBuildingType type, long count) {
        DomesticBuilding build = PlayerCountry.getInstance().getDomesticBuildingByType(type);
        build.addBuildings(count);
        new DomesticBuildingRepository().update(build);
    }

    @Override
    protected BigDecimal getBuiltCount() {
        BigDecimal count = BigDecimal.ZERO;
        for (DomesticBuilding building : PlayerCountry.getInstance().getDomesticBuildings()) {
            count = count.add(BigDecimal.valueOf(building.getAmount()));
        }
        return count;
    }

    public List<DomesticBuildingQueueItem> getDomesticBuildingQueueItems() {
        return getQueueItems();
    }

    public BigInteger getDomesticBuildingQueueItemsByType(DomesticBuildingType type) {
        return getQueueSize(type);
    }

    @Override
    public void reset() {
        ourInstance = null;
    }
}
