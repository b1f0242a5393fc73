package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.factories.FossilBuildFactory;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionFossilFragment;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;
import com.garvavo.kievanrusageofcolonization.models.FossilBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.FossilBuildingRepository;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * Build queue of the player's fossil buildings (mines, sawmill, quarry). It works as the army
 * building queue does: each FossilBuildingType has at most one item, adding merges into it, and
 * items whose amount reaches zero stay in the list.
 */
public class FossilBuildingController extends BuildingQueueController<FossilBuildingType, FossilBuildingQueueItem> {

    /**
     * People one fossil building takes, as the build dialog counts them. For example, 1,200,000
     * people staff 240 buildings.
     */
    private static final long PEOPLE_PER_BUILDING = 5000L;

    private static FossilBuildingController ourInstance;

    private FossilBuildingController(int countryId) {
        super(countryId, QueueItemType.FOSSIL_BUILDING, ProductionFossilFragment.class, PEOPLE_PER_BUILDING);
    }

    public static FossilBuildingController getInstance() {
        if (ourInstance == null) {
            ourInstance = new FossilBuildingController(PlayerCountry.getInstance().getId());
        }
        return ourInstance;
    }

    /**
     * The type's build days, cut by its economy research. For example, 2 sawmills of 25 days give
     * 50.0 days in calculateDays.
     */
    @Override
    protected double getBuildDays(FossilBuildingType type) {
        return FossilBuildFactory.getDays(type);
    }

    @Override
    protected FossilBuildingQueueItem createQueueItem(FossilBuildingType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        return new FossilBuildingQueueItem(type, amount, daysLeft, countryId);
    }

    /**
     * Adds finished buildings to the player's country and saves them. More gold mines change the
     * gold income, so the budget's gold-mine figure is recalculated, as the instant build does.
     */
    @Override
    protected void addBuildings(FossilBuildingType type, long count) {
        FossilBuilding build = PlayerCountry.getInstance().getFossilBuildingByType(type);
        build.addBuildings(count);
        new FossilBuildingRepository().update(build);
        if (type == FossilBuildingType.GOLD_MINE) {
            PlayerCountry.getInstance().getMainResources()
                    .setBudgetGoldMine(FossilResourcesController.getInstance().calculateGoldMinesIncome(false).doubleValue());
            UpdatesListener.baseBudgetUpdated();
        }
    }

    @Override
    protected BigDecimal getBuiltCount() {
        BigDecimal count = BigDecimal.ZERO;
        for (FossilBuilding building : PlayerCountry.getInstance().getFossilBuildings()) {
            count = count.add(BigDecimal.valueOf(building.getAmount()));
        }
        return count;
    }

    public List<FossilBuildingQueueItem> getFossilBuildingQueueItems() {
        return getQueueItems();
    }

    public BigInteger getFossilBuildingQueueItemsByType(FossilBuildingType type) {
        return getQueueSize(type);
    }

    @Override
    public void reset() {
        ourInstance = null;
    }
}
