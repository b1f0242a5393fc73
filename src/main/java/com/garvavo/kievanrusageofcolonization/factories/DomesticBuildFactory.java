/*
 * Holds the build recipes and per-person daily rates for each DomesticBuildingType, and seeds a
 * country's domestic buildings from CountryConstants. costBuild returns one shared recipe per
 * type, with salt as the fallback. createDefaultBuildings makes one DomesticBuilding per enum
 * constant, taking its starting value by the constant's ordinal. getPerManPerDay gives a
 * per-man-per-day rate. The four public rate constants are not read anywhere in this file.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.OtherResourceType;
import com.garvavo.kievanrusageofcolonization.models.CostBuild;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;

import java.util.ArrayList;
import java.util.List;

public class DomesticBuildFactory {

    /**
     * Going by the names, rating moves 0.005 either way, while population falls more than eight
     * times faster (0.0025) than it grows (0.0003).
     */
    public static final double POPULATION_FALL_PER_ONE_INSUFFICIENT = 	0.0025;
    public static final double POPULATION_GROWTH_PER_ONE_SUFFICIENT = 0.0003;
    public static final double RATING_FALL_PER_ONE_INSUFFICIENT = 		0.005;
    public static final double RATING_GROWTH_PER_ONE_SUFFICIENT = 		0.005;
    /**
     * Each recipe takes two constructor numbers, unlike the single-argument army recipes, plus
     * sawmill, quarry and gold amounts. These are shared static instances, so mutating one affects
     * every caller of costBuild.
     */
    private static final CostBuild saltBuild = new CostBuild(25.0,4.4)
             .put(FossilBuildingType.SAWMILL,5500)
             .put(FossilBuildingType.QUARRY,1200)
             .put(OtherResourceType.GOLD,25);
    private static final CostBuild clothesBuild = new CostBuild(45.0,3.3)
             .put(FossilBuildingType.SAWMILL,10000)
             .put(FossilBuildingType.QUARRY,9000)
             .put(OtherResourceType.GOLD,50);
    private static final CostBuild hatsBuild = new CostBuild(50.0,2.2)
             .put(FossilBuildingType.SAWMILL,20000)
             .put(FossilBuildingType.QUARRY,12000)
             .put(OtherResourceType.GOLD,100);
    private static final CostBuild furBuild = new CostBuild(55.0,2.2)
             .put(FossilBuildingType.SAWMILL,12000)
             .put(FossilBuildingType.QUARRY,18000)
             .put(OtherResourceType.GOLD,100);
    private static final CostBuild breadBuild = new CostBuild(35.0,5.5)
             .put(FossilBuildingType.SAWMILL,7500)
             .put(FossilBuildingType.QUARRY,1500)
             .put(OtherResourceType.GOLD,25);
    private static final CostBuild meatBuild = new CostBuild(30.0,5.5)
             .put(FossilBuildingType.SAWMILL,6000)
             .put(FossilBuildingType.QUARRY,1500)
            .put(OtherResourceType.GOLD,25);
    private  static final CostBuild wheatBuild = new CostBuild(25.0,5.5)
             .put(FossilBuildingType.SAWMILL,4300)
             .put(FossilBuildingType.QUARRY,1000)
             .put(OtherResourceType.GOLD,25);
    private static final CostBuild horsesBuild = new CostBuild(45.0,3.3)
             .put(FossilBuildingType.SAWMILL,8000)
             .put(FossilBuildingType.QUARRY,6000)
             .put(OtherResourceType.GOLD,100);
    private  static final CostBuild cowsBuild = new CostBuild(45.0,4.4)
             .put(FossilBuildingType.SAWMILL,6600)
             .put(FossilBuildingType.QUARRY,3000)
             .put(OtherResourceType.GOLD,100);
    private static final CostBuild incenseBuild = new CostBuild(50.0,2.2)
             .put(FossilBuildingType.SAWMILL,20000)
             .put(FossilBuildingType.QUARRY,6000)
             .put(OtherResourceType.GOLD,200);
    private static final CostBuild sheepBuild = new CostBuild(45.0,2.2)
             .put(FossilBuildingType.SAWMILL,8000)
             .put(FossilBuildingType.QUARRY,7500)
             .put(OtherResourceType.GOLD,100);
    private static final CostBuild flourBuild = new CostBuild(35.0,5.5)
             .put(FossilBuildingType.SAWMILL,6500)
             .put(FossilBuildingType.QUARRY,3000)
             .put(OtherResourceType.GOLD,50);
    /**
     * SALT is listed explicitly and is also the default for any unmatched type. A null type throws
     * NullPointerException from the switch.
     */
    public static CostBuild costBuild(DomesticBuildingType buildingType){
        switch (buildingType){
            case CLOTHES: return clothesBuild;
            case HATS: return hatsBuild;
            case FUR: return furBuild;
            case BREAD: return breadBuild;
            case MEAT: return meatBuild;
            case WHEAT: return wheatBuild;
            case HORSES: return horsesBuild;
            case COWS: return cowsBuild;
            case INCENSE: return incenseBuild;
            case SHEEP: return sheepBuild;
            case FLOUR: return flourBuild;
            case SALT: return saltBuild;
            default: return saltBuild;
        }
    }

    /**
     * Iterates values() in declaration order and uses ordinal() as the column index. Each row of
     * CountryConstants.domesticBuildings must therefore follow the enum's declaration order, and
     * reordering or inserting constants shifts which value each building gets. countryId must be a
     * valid row index.
     */
    public static List<DomesticBuilding> createDefaultBuildings(int countryId) {
        List<DomesticBuilding> buildings = new ArrayList<>();
        for (DomesticBuildingType type : DomesticBuildingType.values()) {
            DomesticBuilding domesticBuilding = new DomesticBuilding(countryId, type, CountryConstants.domesticBuildings[countryId][type.ordinal()]);
            buildings.add(domesticBuilding);
        }
        return buildings;
    }

    /**
     * HATS and CLOTHES share 0.00002, and SALT plus any unlisted type get 0.000012. Bread has the
     * highest rate and incense the lowest. Scaled by 100,000 people, bread's 0.0001385 gives
     * 13.85.
     */
    public static double getPerManPerDay(DomesticBuildingType type) {
        switch (type) {
            case SHEEP:
                return 0.000017;
            case FLOUR:
                return 0.000085;
            case FUR:
                return 0.000008;
            case WHEAT:
                return 0.000046;
            case MEAT:
                return 0.000068;
            case HORSES:
                return 0.0000078;
            case BREAD:
                return 0.0001385;
            case INCENSE:
                return 0.000003;
            case COWS:
                return 0.000030;
            case HATS:
            case CLOTHES:
                return 0.000020;
            case SALT:
            default:
                return 0.000012;
        }
    }
}
