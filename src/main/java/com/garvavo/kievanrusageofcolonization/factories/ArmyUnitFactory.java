/*
 * Static lookup tables and builders for army units. Each unit type maps through switch statements
 * to a fixed speed, health, strength, saboteur count, mercenary gold price, daily upkeep and build
 * recipe. buildUnit assembles an ArmyUnit from a type, a textual amount and a country id, and
 * createDefaultUnits calls it once per type to seed a country from CountryConstants.armies. Types
 * convert both ways to TypeObjects. getSumArmy and getDesertionPercent read the PlayerCountry
 * singleton, and the one-argument getMaintenanceCost reads BigResearchController, so those
 * singletons must be set up before these calls.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.controllers.BigResearchController;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.PopulationSegmentType;
import com.garvavo.kievanrusageofcolonization.enums.TypeObjects;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnit;
import com.garvavo.kievanrusageofcolonization.models.CostBuild;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArmyUnitFactory {

    /**
     * Values returned by getArmyUnitSpeed, where SWORDSMAN is reached through the default branch.
     * Horseman has the smallest coefficient (0.9) and siege weapon the largest (2.5).
     */
    public static final double SWORDSMAN_SPEED_COEFFICIENT = 1.6;
    public static final double SPEARMAN_SPEED_COEFFICIENT = 1.6;
    public static final double ARCHER_SPEED_COEFFICIENT = 1.5;
    public static final double HORSEMAN_SPEED_COEFFICIENT = 0.9;
    public static final double SIEGE_WEAPON_SPEED_COEFFICIENT = 2.5;
    public static final double WARSHIP_SPEED_COEFFICIENT = 1.0;

    /**
     * Read only by getHealthByType, which returns 0 for an unmatched type instead of falling back
     * to swordsman as the other lookups do.
     */
    public static final int SPEARMAN_HEALTH = 70;
    public static final int SWORDSMAN_HEALTH = 60;
    public static final int ARCHER_HEALTH = 65;
    public static final int HORSEMAN_HEALTH = 80;
    public static final int SIEGE_WEAPON_HEALTH = 100;
    public static final int WARSHIP_HEALTH = 120;

    /**
     * Base strength that buildUnit copies into every new unit through getDefaultStrengthForType.
     */
    public static final int HORSEMAN_STRENGTH = 33;
    public static final int SPEARMAN_STRENGTH = 30;
    public static final int SWORDSMAN_STRENGTH = 35;
    public static final int ARCHER_STRENGTH = 40;
    public static final int SIEGE_WEAPON_STRENGTH = 60;
    public static final int WARSHIP_STRENGTH = 75;

    /**
     * Counts returned by getSaboteurForDestroy.
     */
    public static final int SPEARMAN_SABOTEUR_DESTROY = 4;
    public static final int SWORDSMAN_SABOTEUR_DESTROY = 5;
    public static final int ARCHER_SABOTEUR_DESTROY = 5;
    public static final int HORSEMAN_SABOTEUR_DESTROY = 4;
    public static final int SIEGE_WEAPON_SABOTEUR_DESTROY = 8;
    public static final int WARSHIP_SABOTEUR_DESTROY = 10;

    /**
     * Gold prices returned by getMercenaryGoldCostForType.
     */
    public static final int SWORDSMAN_GOLD = 710;
    public static final int SPEARMAN_GOLD = 680;
    public static final int ARCHER_GOLD = 780;
    public static final int HORSEMAN_GOLD = 900;
    public static final int SIEGE_WEAPON_GOLD = 2100;
    public static final int WARSHIP_GOLD = 3800;

    /**
     * Daily upkeep used by getMaintenanceCost when the procurement research is not finished. Once
     * it is finished, lower hard-coded values apply instead.
     */
    public static final double ARCHER_MAINTENANCE_DAY = 0.05;
    public static final double HORSEMAN_MAINTENANCE_DAY = 0.04;
    public static final double SIEGE_WEAPON_MAINTENANCE_DAY = 0.06;
    public static final double SWORDSMAN_MAINTENANCE_DAY = 0.04;
    public static final double SPEARMAN_MAINTENANCE_DAY = 0.03;
    public static final double WARSHIP_MAINTENANCE_DAY = 0.1;


    /**
     * The amount is stored as a String, and getSumArmy later parses it with new BigDecimal. It
     * must therefore be a decimal numeric string, or the sum throws NumberFormatException, but it
     * can hold counts beyond int range. Level always starts at 0.
     */
    public static ArmyUnit buildUnit(ArmyUnitType type, String amount, int countryID) {
        ArmyUnit newArmyUnit = new ArmyUnit();
        newArmyUnit.setType(type);
        newArmyUnit.setAmount(amount);
        newArmyUnit.setStrength(getDefaultStrengthForType(type));
        newArmyUnit.setLevel(0);
        newArmyUnit.setCountryId(countryID);
        return newArmyUnit;
    }
    /**
     * Recipes are single shared static instances that costBuild hands out, so any caller that
     * mutates one changes it for every later caller. The constructor argument is 1.0 for the three
     * foot units, 2.0 for horseman, 3.0 for siege weapon and 4.0 for warship.
     */
    private static final CostBuild swordsmanBuild = new CostBuild(1.0)
            .put(MilitaryBuildingType.SHIELD, 1)
            .put(MilitaryBuildingType.HELMET, 1)
            .put(MilitaryBuildingType.SWORD, 1)
            .put(PopulationSegmentType.WARRIORS, 1);
    private static final CostBuild spearmanBuild = new CostBuild(1.0)
            .put(MilitaryBuildingType.SPEAR, 1)
            .put(MilitaryBuildingType.HELMET, 1)
            .put(PopulationSegmentType.WARRIORS, 1);
    private static final CostBuild archerBuild = new CostBuild(1.0)
            .put(PopulationSegmentType.WARRIORS, 1)
            .put(MilitaryBuildingType.HELMET, 1)
            .put(MilitaryBuildingType.BOW, 1)
            .put(MilitaryBuildingType.SWORD, 1);
    /**
     * The horseman recipe alone also draws on a domestic building type (HORSES).
     */
    private static final CostBuild horsemanBuild = new CostBuild(2.0)
            .put(PopulationSegmentType.WARRIORS, 1)
            .put(MilitaryBuildingType.HELMET, 1)
            .put(MilitaryBuildingType.SWORD, 1)
            .put(DomesticBuildingType.HORSES, 1);
    /**
     * Warship needs no helmets or swords, only 3 SHIP and 20 WARRIORS.
     */
    private static final CostBuild warshipBuild = new CostBuild(4.0)
            .put(MilitaryBuildingType.SHIP, 3)
            .put(PopulationSegmentType.WARRIORS, 20);
    /**
     * Siege weapon is the only recipe that takes fossil buildings (25 IRON_MINE, 15 SAWMILL), on
     * top of 5 each of warriors, helmets and swords.
     */
    private static final CostBuild siegeBuild = new CostBuild(3.0)
            .put(PopulationSegmentType.WARRIORS, 5)
            .put(MilitaryBuildingType.HELMET, 5)
            .put(MilitaryBuildingType.SWORD, 5)
            .put(FossilBuildingType.IRON_MINE, 25)
            .put(FossilBuildingType.SAWMILL, 15);
    /**
     * Returns the shared recipe object, not a copy. An unmatched type falls back to the swordsman
     * recipe, and a null type throws NullPointerException from the switch.
     */
    public static CostBuild costBuild(ArmyUnitType type) {
        switch (type) {
            case SWORDSMAN:
                return swordsmanBuild;
            case SPEARMAN:
                return spearmanBuild;
            case ARCHER:
                return archerBuild;
            case HORSEMAN:
                return horsemanBuild;
            case SIEGE_WEAPON:
                return siegeBuild;
            case WARSHIP:
                return warshipBuild;
            default:
                return swordsmanBuild;
        }
    }



    /**
     * Columns 0 to 5 of CountryConstants.armies[countryID] are read in the order swordsman,
     * spearman, archer, horseman, warship, siege weapon. Warship is column 4 and siege weapon
     * column 5. countryID must be a valid row index. The returned list keeps this same order.
     */
    public static List<ArmyUnit> createDefaultUnits(int countryID) {
        List<ArmyUnit> armyUnits = new ArrayList<>();
        ArmyUnit swordsman = buildUnit(ArmyUnitType.SWORDSMAN, String.valueOf(CountryConstants.armies[countryID][0]), countryID);
        armyUnits.add(swordsman);
        ArmyUnit spearman = buildUnit(ArmyUnitType.SPEARMAN, String.valueOf(CountryConstants.armies[countryID][1]), countryID);
        armyUnits.add(spearman);
        ArmyUnit archer = buildUnit(ArmyUnitType.ARCHER, String.valueOf(CountryConstants.armies[countryID][2]), countryID);
        armyUnits.add(archer);
        ArmyUnit horseman = buildUnit(ArmyUnitType.HORSEMAN, String.valueOf(CountryConstants.armies[countryID][3]), countryID);
        armyUnits.add(horseman);
        ArmyUnit warship = buildUnit(ArmyUnitType.WARSHIP, String.valueOf(CountryConstants.armies[countryID][4]), countryID);
        armyUnits.add(warship);
        ArmyUnit siegeWeapon = buildUnit(ArmyUnitType.SIEGE_WEAPON, String.valueOf(CountryConstants.armies[countryID][5]), countryID);
        armyUnits.add(siegeWeapon);
        return armyUnits;
    }

    /**
     * Maps a unit type to its 3D model type; getUnitTypeBy3DTypeUnits is the inverse. An unmatched
     * type yields null, so callers must handle null.
     */
    public static TypeObjects get3DUnitTypeByUnits(ArmyUnitType from) {
        switch (from) {
            case SWORDSMAN:
                return TypeObjects.Arquebusier;
            case SPEARMAN:
                return TypeObjects.Pikiner;
            case ARCHER:
                return TypeObjects.Fusilier;
            case HORSEMAN:
                return TypeObjects.Dragoon;
            case SIEGE_WEAPON:
                return TypeObjects.Siege_Weapon;
            case WARSHIP:
                return TypeObjects.Boat;
            default:
                return null;
        }
    }

    /**
     * Builds a new map on each call with every type at "0", so callers can mutate it without
     * affecting one another.
     */
    public static HashMap<ArmyUnitType, String> getArmyHashDefault() {
        HashMap<ArmyUnitType, String> armyUnits = new HashMap<>();
        armyUnits.put(ArmyUnitType.SWORDSMAN, "0");
        armyUnits.put(ArmyUnitType.SPEARMAN, "0");
        armyUnits.put(ArmyUnitType.ARCHER, "0");
        armyUnits.put(ArmyUnitType.HORSEMAN, "0");
        armyUnits.put(ArmyUnitType.SIEGE_WEAPON, "0");
        armyUnits.put(ArmyUnitType.WARSHIP, "0");
        return armyUnits;
    }

    public static double getArmyUnitSpeed(ArmyUnitType type) {
        switch (type) {
            case SPEARMAN:
                return SPEARMAN_SPEED_COEFFICIENT;
            case ARCHER:
                return ARCHER_SPEED_COEFFICIENT;
            case HORSEMAN:
                return HORSEMAN_SPEED_COEFFICIENT;
            case SIEGE_WEAPON:
                return SIEGE_WEAPON_SPEED_COEFFICIENT;
            case WARSHIP:
                return WARSHIP_SPEED_COEFFICIENT;
            default:
                return SWORDSMAN_SPEED_COEFFICIENT;
        }
    }

    public static int getDefaultStrengthForType(ArmyUnitType armyUnitType) {
        switch (armyUnitType) {
            case SWORDSMAN:
                return SWORDSMAN_STRENGTH;
            case SPEARMAN:
                return SPEARMAN_STRENGTH;
            case ARCHER:
                return ARCHER_STRENGTH;
            case HORSEMAN:
                return HORSEMAN_STRENGTH;
            case SIEGE_WEAPON:
                return SIEGE_WEAPON_STRENGTH;
            case WARSHIP:
                return WARSHIP_STRENGTH;
            default:
                return SWORDSMAN_STRENGTH;
        }
    }

    /**
     * Sign is dropped by Math.abs, and each whole 180 days adds 5 percent, with more than 20
     * periods capped at 100. For example, -950 gives 950 / 180 = 5 periods, so 25 percent. Any
     * value below 180 gives 0, and 3,600 to 3,779 days give exactly 100.
     */
    public static BigDecimal getDesertionPercent() {
        int currentCountryMaintenance = Math.abs(PlayerCountry.getInstance().getMaintenanceDaysLeftArmy());
        int periods = currentCountryMaintenance / 180;
        return BigDecimal.valueOf(periods > 20 ? 100 : periods * 5);
    }

    public static int getHealthByType(ArmyUnitType type) {
        switch (type) {
            case SWORDSMAN:
                return SWORDSMAN_HEALTH;
            case ARCHER:
                return ARCHER_HEALTH;
            case HORSEMAN:
                return HORSEMAN_HEALTH;
            case SIEGE_WEAPON:
                return SIEGE_WEAPON_HEALTH;
            case WARSHIP:
                return WARSHIP_HEALTH;
            case SPEARMAN:
                return SPEARMAN_HEALTH;
            default:
                return 0;
        }
    }

    /**
     * Linear scan that returns the index of the first unit of the given type, or -1 when none
     * matches. A later duplicate of the same type is never found.
     */
    public static int getIndexByType(ArrayList<ArmyUnit> historyUnits, ArmyUnitType type) {
        int index = -1;
        for (int i = 0; i < historyUnits.size(); i++) {
            ArmyUnit historyUnit = historyUnits.get(i);
            if (historyUnit.getType() == type) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Convenience overload that decides the discount from whether BigResearchController reports
     * MILITARY_TWO_PROCUREMENT_MANAGER as finished.
     */
    public static double getMaintenanceCost(ArmyUnitType armyUnitType) {
        return getMaintenanceCost(armyUnitType, BigResearchController
                .getInstance()
                .isFinish(BigResearchType.MILITARY_TWO_PROCUREMENT_MANAGER));
    }

    /**
     * With the research finished, upkeep drops by 0.01 for the four foot and mounted types, by
     * 0.02 for siege weapon (0.06 to 0.04) and by 0.03 for warship (0.1 to 0.07). In both tables
     * an unmatched type gets the swordsman rate.
     */
    public static double getMaintenanceCost(ArmyUnitType armyUnitType, boolean militaryTwoProcurementManagerEnabled) {
        double maintenanceCostByType;

        if (militaryTwoProcurementManagerEnabled) {
            switch (armyUnitType) {
                case SWORDSMAN:
                    maintenanceCostByType = 0.03;
                    break;
                case SPEARMAN:
                    maintenanceCostByType = 0.02;
                    break;
                case ARCHER:
                    maintenanceCostByType = 0.04;
                    break;
                case HORSEMAN:
                    maintenanceCostByType = 0.03;
                    break;
                case SIEGE_WEAPON:
                    maintenanceCostByType = 0.04;
                    break;
                case WARSHIP:
                    maintenanceCostByType = 0.07;
                    break;
                default:
                    maintenanceCostByType = 0.03;
            }
        } else {
            switch (armyUnitType) {
                case SWORDSMAN:
                    maintenanceCostByType = SWORDSMAN_MAINTENANCE_DAY;
                    break;
                case SPEARMAN:
                    maintenanceCostByType = SPEARMAN_MAINTENANCE_DAY;
                    break;
                case ARCHER:
                    maintenanceCostByType = ARCHER_MAINTENANCE_DAY;
                    break;
                case HORSEMAN:
                    maintenanceCostByType = HORSEMAN_MAINTENANCE_DAY;
                    break;
                case SIEGE_WEAPON:
                    maintenanceCostByType = SIEGE_WEAPON_MAINTENANCE_DAY;
                    break;
                case WARSHIP:
                    maintenanceCostByType = WARSHIP_MAINTENANCE_DAY;
                    break;
                default:
                    maintenanceCostByType = SWORDSMAN_MAINTENANCE_DAY;
            }
        }

        return maintenanceCostByType;
    }

    /**
     * Unmatched types are priced as swordsman.
     */
    public static int getMercenaryGoldCostForType(ArmyUnitType type) {
        switch (type) {
            case SWORDSMAN:
                return SWORDSMAN_GOLD;
            case SPEARMAN:
                return SPEARMAN_GOLD;

            case ARCHER:
                return ARCHER_GOLD;

            case HORSEMAN:
                return HORSEMAN_GOLD;
            case SIEGE_WEAPON:
                return SIEGE_WEAPON_GOLD;
            case WARSHIP:
                return WARSHIP_GOLD;
            default:
                return SWORDSMAN_GOLD;
        }
    }

    /**
     * Unmatched types use the swordsman count.
     */
    public static int getSaboteurForDestroy(ArmyUnitType type) {
        switch (type) {
            case SWORDSMAN:
                return SWORDSMAN_SABOTEUR_DESTROY;
            case SPEARMAN:
                return SPEARMAN_SABOTEUR_DESTROY;
            case ARCHER:
                return ARCHER_SABOTEUR_DESTROY;
            case HORSEMAN:
                return HORSEMAN_SABOTEUR_DESTROY;
            case SIEGE_WEAPON:
                return SIEGE_WEAPON_SABOTEUR_DESTROY;
            case WARSHIP:
                return WARSHIP_SABOTEUR_DESTROY;
            default:
                return SWORDSMAN_SABOTEUR_DESTROY;
        }
    }

    /**
     * Weighted army size: each unit's amount times its strength truncated to a whole number,
     * summed, then divided by 10 and rounded down. Example: 100 units at strength 35.7 give 100 ×
     * 35 = 3,500, which becomes 350. An empty list skips the loop and returns 0.
     */
    public static BigInteger getSumArmy(List<ArmyUnit> armyUnits) {
        BigDecimal sumArmyDecimal = BigDecimal.ZERO;

        for (int i = 0; i < armyUnits.size(); i++) {
            // The branch depends on the first unit's country id, so the whole list is valued
            // either as the player's or as another country's. Player units take strength from the
            // player's own unit of the same type, including officers, not from the list entry.
            if (armyUnits.get(0).getCountryId() == PlayerCountry.getInstance().getId()) {
                sumArmyDecimal = sumArmyDecimal.add(new BigDecimal(armyUnits.get(i).getAmount())
                        .multiply(PlayerCountry.getInstance().getArmyUnitByType(armyUnits.get(i).getType())
                        .getStrengthWithLevelAndOfficers().setScale(0, BigDecimal.ROUND_DOWN)));
            } else {
                // Non-player units use the entry's own strength with level, without officers.
                sumArmyDecimal = sumArmyDecimal.add(new BigDecimal(armyUnits.get(i).getAmount())
                        .multiply(new BigDecimal(armyUnits.get(i)
                        .getStrengthWithLevel()).setScale(0, BigDecimal.ROUND_DOWN)));
            }
        }
        // Dividing by 10 with ROUND_DOWN truncates the result, so a raw sum of 3,509 reports 350.
        return sumArmyDecimal.divide(BigDecimal.TEN, 0, BigDecimal.ROUND_DOWN).toBigInteger();
    }

    /**
     * Inverse of get3DUnitTypeByUnits. Unmatched model types yield null.
     */
    public static ArmyUnitType getUnitTypeBy3DTypeUnits(TypeObjects from) {
        switch (from) {
            case Dragoon:
                return ArmyUnitType.HORSEMAN;
            case Arquebusier:
                return ArmyUnitType.SWORDSMAN;
            case Pikiner:
                return ArmyUnitType.SPEARMAN;
            case Fusilier:
                return ArmyUnitType.ARCHER;
            case Boat:
                return ArmyUnitType.WARSHIP;
            case Siege_Weapon:
                return ArmyUnitType.SIEGE_WEAPON;
            default:
                return null;
        }
    }
}
