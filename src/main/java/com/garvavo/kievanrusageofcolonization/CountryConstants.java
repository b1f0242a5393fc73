package com.garvavo.kievanrusageofcolonization;

/**
 * Starting data of the 56 countries, indexed by country id. The populations and the food and goods
 * buildings are OldConstants' tables. The other tables (attitudes, armies, fossil buildings,
 * religions) hold plain, uniform values: every country starts neutral to every other, with the same
 * army and the same fossil buildings, and of the one religion.
 */
public class CountryConstants {

    public static final int COUNTRIES_COUNT = OldConstants.oldPopulations.length;

    /**
     * Columns follow DomesticBuildingType's order.
     */
    public static final short[][] domesticBuildings = OldConstants.oldDomesticBuildings;

    /**
     * attitudes[a][b] is how country a starts towards country b: -1 hostile, 0 neutral, 1
     * friendly. All 0.
     */
    public static final int[][] attitudes = new int[COUNTRIES_COUNT][COUNTRIES_COUNT];

    /**
     * Columns: 0 swordsman, 1 spearman, 2 archer, 3 horseman, 4 warship, 5 siege weapon.
     */
    public static final int[][] armies = new int[COUNTRIES_COUNT][];

    /**
     * Columns follow FossilBuildingType's order: 0 iron, 1 copper, 2 plumbum, 3 gold, 4 sawmill,
     * 5 quarry.
     */
    public static final int[][] fossilBuildings = new int[COUNTRIES_COUNT][];

    /**
     * Ordinals of ReligionType. All 0.
     */
    public static final int[] religions = new int[COUNTRIES_COUNT];

    static {
        for (int countryId = 0; countryId < COUNTRIES_COUNT; countryId++) {
            armies[countryId] = new int[]{100, 100, 100, 100, 0, 0};
            fossilBuildings[countryId] = new int[]{10, 10, 10, 10, 10, 10};
        }
    }

    /**
     * The country's starting population.
     */
    public static int getPopulations(int countryId) {
        return OldConstants.oldPopulations[countryId];
    }
}
