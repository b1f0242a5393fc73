/*
 * Holds a fixed construction cost for each fossil building type, builds a country's starting
 * building list, and works out build time. costBuild picks one of six shared CostBuild constants.
 * getDays takes that cost's getTime and cuts it by 10% once the matching BigResearch is finished.
 * createDefaultBuildings reads its starting values from CountryConstants.fossilBuildings by
 * country id and type ordinal.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.controllers.BigResearchController;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.OtherResourceType;
import com.garvavo.kievanrusageofcolonization.models.CostBuild;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;

import java.util.ArrayList;

public class FossilBuildFactory {

    /**
     * Each cost is built once and shared. costBuild hands out these same instances on every call,
     * so anything that changes a returned CostBuild changes it for all callers.
     */
    private static final CostBuild ironBuild = new CostBuild(30, 1).
            put(FossilBuildingType.QUARRY, 1500).put(FossilBuildingType.SAWMILL, 600).put(OtherResourceType.GOLD, 20);

    private static final CostBuild copperBuild = new CostBuild(45, 1).
            put(FossilBuildingType.QUARRY, 2800).put(FossilBuildingType.SAWMILL, 3000).put(OtherResourceType.GOLD, 45);

    private static final CostBuild plumbumBuild = new CostBuild(35, 1).
            put(FossilBuildingType.QUARRY, 1500).put(FossilBuildingType.SAWMILL, 3000).put(OtherResourceType.GOLD, 20);

    private static final CostBuild goldBuild = new CostBuild(50, 5).
            put(FossilBuildingType.QUARRY, 2400).put(FossilBuildingType.SAWMILL, 3000).put(OtherResourceType.GOLD, 140);

    private static final CostBuild sawmillBuild = new CostBuild(25, 2).
            put(FossilBuildingType.QUARRY, 1100).put(OtherResourceType.GOLD, 20);

    private static final CostBuild quarryBuild = new CostBuild(25, 2).
            put(FossilBuildingType.SAWMILL, 1700).put(OtherResourceType.GOLD, 35);

    /**
     * Returns one of the shared constants, with no copy made.
     */
    public static CostBuild costBuild(FossilBuildingType type) {
        switch (type) {
            case IRON_MINE:
                return ironBuild;
            case COPPER_MINE:
                return copperBuild;
            case PLUMBUM_MINE:
                return plumbumBuild;
            case GOLD_MINE:
                return goldBuild;
            case SAWMILL:
                return sawmillBuild;
            case QUARRY:
                return quarryBuild;
        }
        // Reached only by enum values the switch does not list; they are charged the iron-mine
        // cost.
        return ironBuild;
    }

    /**
     * Builds one entry per FossilBuildingType in declaration order. The table row for countryId
     * needs a column for every ordinal, or indexing throws ArrayIndexOutOfBoundsException.
     * Reordering the enum changes which starting value each type gets.
     */
    public static ArrayList<FossilBuilding> createDefaultBuildings(int countryId) {
        ArrayList<FossilBuilding> fossilBuildList = new ArrayList<>();
        for (FossilBuildingType type : FossilBuildingType.values()) {
            fossilBuildList.add(new FossilBuilding(countryId, type,
                    CountryConstants.fossilBuildings[countryId][type.ordinal()]));
        }
        return fossilBuildList;
    }

    /**
     * Result is a double because of the 0.90 factor. Example: a base getTime of 30 gives 27.0
     * after the research, otherwise 30.0.
     */
    public static double getDays(FossilBuildingType type) {
        switch (type) {
            case IRON_MINE:
            // IRON_MINE shares this branch with any unlisted type, so those types also get the
            // iron-production research bonus.
            default:
                if (BigResearchController.getInstance().isFinish(BigResearchType.ECONOMY_FOUR_IRON_PRODUCTION)) {
                    return costBuild(type).getTime() * 0.90;
                }
                return costBuild(type).getTime();
            case COPPER_MINE:
                if (BigResearchController.getInstance().isFinish(BigResearchType.ECONOMY_FOUR_COPPER_PRODUCTION)) {
                    return costBuild(type).getTime() * 0.90;
                }
                return costBuild(type).getTime();
            case PLUMBUM_MINE:
                if (BigResearchController.getInstance().isFinish(BigResearchType.ECONOMY_FOUR_LEAD_PRODUCTION)) {
                    return costBuild(type).getTime() * 0.90;
                }
                return costBuild(type).getTime();
            case GOLD_MINE:
                if (BigResearchController.getInstance().isFinish(BigResearchType.ECONOMY_FOUR_GOLD_PRODUCTION)) {
                    return costBuild(type).getTime() * 0.90;
                }
                return costBuild(type).getTime();
            // Sawmills are sped up by the wood-production research, and quarries below by the
            // quarrying research, not by a mine-specific one.
            case SAWMILL:
                if (BigResearchController.getInstance().isFinish(BigResearchType.ECONOMY_FOUR_WOOD_PRODUCTION)) {
                    return costBuild(type).getTime() * 0.90;
                }
                return costBuild(type).getTime();
            case QUARRY:
                if (BigResearchController.getInstance().isFinish(BigResearchType.ECONOMY_FOUR_QUARRYING)) {
                    return costBuild(type).getTime() * 0.90;
                }
                return costBuild(type).getTime();
        }
    }

}
