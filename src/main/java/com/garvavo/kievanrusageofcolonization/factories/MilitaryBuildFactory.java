/*
 * Holds the fixed resource cost of each military product and lets callers read it whole or one
 * resource at a time. Each cost is built once, when the class loads, by chaining put calls on a
 * CostBuild. costBuild hands back that shared instance for the requested product, and getResByType
 * goes through costBuild to read one resource amount as an int.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.models.CostBuild;

public class MilitaryBuildFactory {

    /**
     * The constructor argument is 0.25 for each small item and 2.0 for the ship; what it means
     * lies in CostBuild.
     */
    private static final CostBuild shieldBuild = new CostBuild(0.25)
            .put(FossilBuildingType.IRON_MINE, 60)
            .put(FossilBuildingType.SAWMILL, 50);

    private static final CostBuild helmetBuild = new CostBuild(0.25)
            .put(FossilBuildingType.COPPER_MINE, 10)
            .put(FossilBuildingType.SAWMILL, 50);

    /**
     * The ship needs all five listed resources, far more of each than any other product; for
     * example, 1500 SAWMILL against 45 to 75 for the rest.
     */
    private static final CostBuild shipBuild = new CostBuild(2.0)
            .put(FossilBuildingType.IRON_MINE, 360)
            .put(FossilBuildingType.COPPER_MINE, 150)
            .put(FossilBuildingType.PLUMBUM_MINE, 100)
            .put(FossilBuildingType.SAWMILL, 1500)
            .put(FossilBuildingType.QUARRY, 300);

    private static final CostBuild bowBuild = new CostBuild(0.25)
            .put(FossilBuildingType.IRON_MINE, 55)
            .put(FossilBuildingType.COPPER_MINE, 20)
            .put(FossilBuildingType.SAWMILL, 45);

    private static final CostBuild spearBuild = new CostBuild(0.25)
            .put(FossilBuildingType.COPPER_MINE, 35)
            .put(FossilBuildingType.SAWMILL, 75);

    private static final CostBuild swordBuild = new CostBuild(0.25)
            .put(FossilBuildingType.IRON_MINE, 25)
            .put(FossilBuildingType.SAWMILL, 50);

    /**
     * Returns the shared static instance, not a copy, so every caller asking for the same product
     * gets the same object. SHIELD and any type without its own case get shieldBuild, and a null
     * value throws at the switch.
     */
    public static CostBuild costBuild(MilitaryBuildingType value) {
        CostBuild costBuild;
        switch (value) {
            case SHIP:
                costBuild = shipBuild;
                break;
            case HELMET:
                costBuild = helmetBuild;
                break;
            case BOW:
                costBuild = bowBuild;
                break;
            case SPEAR:
                costBuild = spearBuild;
                break;
            case SWORD:
                costBuild = swordBuild;
                break;
            default:
                costBuild = shieldBuild;
                break;
        }
        return costBuild;
    }

    /**
     * Looks up the product's cost and truncates the amount for one resource to an int through
     * intValue; for example, BOW with COPPER_MINE gives 20.
     */
    public static int getResByType(MilitaryBuildingType militaryBuildingType, FossilBuildingType type) {
        return costBuild(militaryBuildingType).getCost(type).intValue();
    }
}
