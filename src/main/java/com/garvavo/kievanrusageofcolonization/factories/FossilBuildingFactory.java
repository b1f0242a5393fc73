/*
 * Supplies the starting set of six resource-producing buildings for a country and answers per-kind
 * questions about them: build cost in stone, wood and gold, daily output and day count. Costs are
 * public static constants named KIND_RESOURCE; getWood, getStone and getGold rebuild that name
 * from the enum value and read the constant by reflection through getField, while getProduction
 * and getDays choose with switches. getDays also asks the BigResearchController singleton whether
 * a kind's research is finished and, if so, cuts the day count by ten percent. The class holds no
 * instance state, so every instance gives the same answers.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.controllers.BigResearchController;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;

public class FossilBuildingFactory {

    /**
     * Output per day and day count for each kind; PRODUCTION values are copied into new buildings
     * by createDefaultBuildings and returned by getProduction, and DAYS values are returned,
     * possibly scaled, by getDays.
     */
    public static final double IRON_MINE_PRODUCTION = 1;
    public static final int IRON_MINE_DAYS = 16;
    public static final double COPPER_MINE_PRODUCTION = 1;
    public static final int COPPER_MINE_DAYS = 42;
    public static final double PLUMBUM_MINE_PRODUCTION = 1;
    public static final int PLUMBUM_MINE_DAYS = 25;
    public static final double GOLD_MINE_PRODUCTION = 5;
    public static final int GOLD_MINE_DAYS = 40;
    public static final double SAWMILL_PRODUCTION = 2;
    public static final int SAWMILL_DAYS = 10;
    public static final double QUARRY_PRODUCTION = 2;
    public static final int QUARRY_DAYS = 10;

    /**
     * Build costs per kind. Names must stay exactly the enum value's string form plus _STONE,
     * _WOOD or _GOLD, because getStone, getWood and getGold find them by name, and a renamed
     * constant is not found, so its lookup returns zero. A zero here, as in SAWMILL_WOOD or
     * QUARRY_STONE, means the kind needs none of that resource.
     */
    public static final BigInteger IRON_MINE_STONE = BigInteger.valueOf(1500);
    public static final BigInteger IRON_MINE_WOOD = BigInteger.valueOf(600);
    public static final BigInteger IRON_MINE_GOLD = BigInteger.valueOf(30);

    public static final BigInteger COPPER_MINE_STONE = BigInteger.valueOf(2800);
    public static final BigInteger COPPER_MINE_WOOD = BigInteger.valueOf(3000);
    public static final BigInteger COPPER_MINE_GOLD = BigInteger.valueOf(75);

    public static final BigInteger PLUMBUM_MINE_STONE = BigInteger.valueOf(1500);
    public static final BigInteger PLUMBUM_MINE_WOOD = BigInteger.valueOf(3000);
    public static final BigInteger PLUMBUM_MINE_GOLD = BigInteger.valueOf(75);

    public static final BigInteger GOLD_MINE_STONE = BigInteger.valueOf(2400);
    public static final BigInteger GOLD_MINE_WOOD = BigInteger.valueOf(3000);
    public static final BigInteger GOLD_MINE_GOLD = BigInteger.valueOf(300);

    public static final BigInteger SAWMILL_STONE = BigInteger.valueOf(1100);
    public static final BigInteger SAWMILL_WOOD = BigInteger.valueOf(0);
    public static final BigInteger SAWMILL_GOLD = BigInteger.valueOf(50);

    public static final BigInteger QUARRY_STONE = BigInteger.valueOf(0);
    public static final BigInteger QUARRY_WOOD = BigInteger.valueOf(1700);
    public static final BigInteger QUARRY_GOLD = BigInteger.valueOf(50);

    /**
     * Builds one building per kind for the given country. The column order of a
     * CountryConstants.fossilBuildings row is fixed: 0 iron, 1 copper, 2 plumbum, 3 gold, 4
     * sawmill, 5 quarry. Swapping columns gives a kind another kind's starting amount. countryId is
     * both the row index and the stored country id, so an id outside the table's rows throws
     * ArrayIndexOutOfBoundsException.
     */
    public ArrayList<FossilBuilding> createDefaultBuildings(int countryId) {
        // The list order follows the column order, iron first and quarry last; each building gets
        // the same cost and output constants the lookup methods return, plus its own starting
        // amount.
        ArrayList<FossilBuilding> fossilBuildings = new ArrayList<>();

        FossilBuilding ironMine = new FossilBuilding();
        ironMine.setAmount(CountryConstants.fossilBuildings[countryId][0]);
        ironMine.setStoneNeededAmount(IRON_MINE_STONE);
        ironMine.setWoodNeededAmount(IRON_MINE_WOOD);
        ironMine.setGoldNeededAmount(IRON_MINE_GOLD);
        ironMine.setType(FossilBuildingType.IRON_MINE);
        ironMine.setProductionPerDay(IRON_MINE_PRODUCTION);
        ironMine.setCountryId(countryId);
        fossilBuildings.add(ironMine);

        FossilBuilding copperMine = new FossilBuilding();
        copperMine.setAmount(CountryConstants.fossilBuildings[countryId][1]);
        copperMine.setStoneNeededAmount(COPPER_MINE_STONE);
        copperMine.setWoodNeededAmount(COPPER_MINE_WOOD);
        copperMine.setGoldNeededAmount(COPPER_MINE_GOLD);
        copperMine.setType(FossilBuildingType.COPPER_MINE);
        copperMine.setProductionPerDay(COPPER_MINE_PRODUCTION);
        copperMine.setCountryId(countryId);
        fossilBuildings.add(copperMine);

        FossilBuilding plumbumMine = new FossilBuilding();
        plumbumMine.setAmount(CountryConstants.fossilBuildings[countryId][2]);
        plumbumMine.setStoneNeededAmount(PLUMBUM_MINE_STONE);
        plumbumMine.setWoodNeededAmount(PLUMBUM_MINE_WOOD);
        plumbumMine.setGoldNeededAmount(PLUMBUM_MINE_GOLD);
        plumbumMine.setType(FossilBuildingType.PLUMBUM_MINE);
        plumbumMine.setProductionPerDay(PLUMBUM_MINE_PRODUCTION);
        plumbumMine.setCountryId(countryId);
        fossilBuildings.add(plumbumMine);

        FossilBuilding goldMine = new FossilBuilding();
        goldMine.setAmount(CountryConstants.fossilBuildings[countryId][3]);
        goldMine.setStoneNeededAmount(GOLD_MINE_STONE);
        goldMine.setWoodNeededAmount(GOLD_MINE_WOOD);
        goldMine.setGoldNeededAmount(GOLD_MINE_GOLD);
        goldMine.setType(FossilBuildingType.GOLD_MINE);
        goldMine.setProductionPerDay(GOLD_MINE_PRODUCTION);
        goldMine.setCountryId(countryId);
        fossilBuildings.add(goldMine);

        FossilBuilding sawmill = new FossilBuilding();
        sawmill.setAmount(CountryConstants.fossilBuildings[countryId][4]);
        sawmill.setStoneNeededAmount(SAWMILL_STONE);
        sawmill.setWoodNeededAmount(SAWMILL_WOOD);
        sawmill.setGoldNeededAmount(SAWMILL_GOLD);
        sawmill.setType(FossilBuildingType.SAWMILL);
        sawmill.setProductionPerDay(SAWMILL_PRODUCTION);
        sawmill.setCountryId(countryId);
        fossilBuildings.add(sawmill);

        FossilBuilding quarry = new FossilBuilding();
        quarry.setAmount(CountryConstants.fossilBuildings[countryId][5]);
        quarry.setStoneNeededAmount(QUARRY_STONE);
        quarry.setWoodNeededAmount(QUARRY_WOOD);
        quarry.setGoldNeededAmount(QUARRY_GOLD);
        quarry.setType(FossilBuildingType.QUARRY);
        quarry.setProductionPerDay(QUARRY_PRODUCTION);
        quarry.setCountryId(countryId);
        fossilBuildings.add(quarry);

        return fossilBuildings;
    }

    /**
     * Returns the day count as a double, multiplied by 0.9 when that kind's research is finished,
     * e.g. a copper mine gives 42 without it and 42 * 0.9 = 37.8 with it, a sawmill 10 or 9.0.
     * Plumbum checks the LEAD research and quarry the QUARRYING one. Research state is read on
     * every call and not cached, so the answer changes once research completes.
     */
    public double getDays(FossilBuildingType type) {
        BigResearchController bigResearchController = BigResearchController.getInstance();
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case COPPER_MINE:
                if (bigResearchController.isFinish(BigResearchType.ECONOMY_FOUR_COPPER_PRODUCTION)) {
                    return COPPER_MINE_DAYS * 0.9;//42
                } else {
                    return COPPER_MINE_DAYS;
                }
            case GOLD_MINE:
                if (bigResearchController.isFinish(BigResearchType.ECONOMY_FOUR_GOLD_PRODUCTION)) {
                    return GOLD_MINE_DAYS * 0.9;//40
                } else {
                    return GOLD_MINE_DAYS;
                }
            case IRON_MINE:
                if (bigResearchController.isFinish(BigResearchType.ECONOMY_FOUR_IRON_PRODUCTION)) {
                    return IRON_MINE_DAYS * 0.9;//16
                } else {
                    return IRON_MINE_DAYS;
                }
            case PLUMBUM_MINE:
                if (bigResearchController.isFinish(BigResearchType.ECONOMY_FOUR_LEAD_PRODUCTION)) {
                    return PLUMBUM_MINE_DAYS * 0.9;
                } else {
                    return PLUMBUM_MINE_DAYS;
                }
            case QUARRY:
                if (bigResearchController.isFinish(BigResearchType.ECONOMY_FOUR_QUARRYING)) {
                    return QUARRY_DAYS * 0.9;
                } else {
                    return QUARRY_DAYS;
                }
            case SAWMILL:
                if (bigResearchController.isFinish(BigResearchType.ECONOMY_FOUR_WOOD_PRODUCTION)) {
                    return SAWMILL_DAYS * 0.9;
                } else {
                    return SAWMILL_DAYS;
                }

        }

        // Reached only by a FossilBuildingType value that no case above names; such a value gets
        // the iron mine's day count and iron research check.
        if (bigResearchController.isFinish(BigResearchType.ECONOMY_FOUR_IRON_PRODUCTION)) {
            return IRON_MINE_DAYS * 0.9;//16
        } else {
            return IRON_MINE_DAYS;
        }
    }

    /**
     * Builds the field name from the type's string form, e.g. SAWMILL gives SAWMILL_WOOD, reads it
     * through getField and returns it, here 0. If no field has that name, the stack trace is
     * printed and ZERO is returned, so a caller cannot tell a failed lookup from a real zero cost.
     */
    public BigInteger getWood(FossilBuildingType type) {
        try {
            // The constant is already a BigInteger; going through String.valueOf and the String
            // constructor yields an equal value, e.g. "600" back to 600 for IRON_MINE_WOOD.
            return new BigInteger(String.valueOf(getField(type + "_WOOD")));
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }
        return BigInteger.ZERO;
    }

    /**
     * Same lookup with the _STONE suffix, e.g. COPPER_MINE reads COPPER_MINE_STONE, 2800.
     */
    public BigInteger getStone(FossilBuildingType type) {
        try {
            return new BigInteger(String.valueOf(getField(type + "_STONE")));
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }
        return BigInteger.ZERO;
    }

    /**
     * Same lookup with the _GOLD suffix, e.g. GOLD_MINE reads GOLD_MINE_GOLD, 300.
     */
    public BigInteger getGold(FossilBuildingType type) {
        try {
            return new BigInteger(String.valueOf(getField(type + "_GOLD")));
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }
        return BigInteger.ZERO;
    }

    /**
     * Searches only fields declared by the runtime class itself, so on a subclass instance these
     * constants would not be found and each reflective lookup would fall to its zero default. For
     * a static field the instance passed to get is ignored.
     */
    private Object getField(String name) throws IllegalAccessException, NoSuchFieldException {
        Field field = this.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(this);
    }

    /**
     * Static, unlike the reflective lookups. IRON_MINE has no case and, like any other unlisted
     * value, reaches the last return, so IRON_MINE gives 1 and GOLD_MINE gives 5; a null argument
     * throws NullPointerException at the switch.
     */
    public static double getProduction(FossilBuildingType fossilBuildingType) {
        switch (fossilBuildingType) {
            case GOLD_MINE:
                return GOLD_MINE_PRODUCTION;
            case COPPER_MINE:
                return COPPER_MINE_PRODUCTION;
            case PLUMBUM_MINE:
                return PLUMBUM_MINE_PRODUCTION;
            case SAWMILL:
                return SAWMILL_PRODUCTION;
            case QUARRY:
                return QUARRY_PRODUCTION;
        }
        return IRON_MINE_PRODUCTION;
    }

}
