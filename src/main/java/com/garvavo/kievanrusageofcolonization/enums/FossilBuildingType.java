package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Fossil (raw material) buildings. The order is fixed: FossilBuildFactory reads the
 * columns of CountryConstants.fossilBuildings by ordinal (0 iron, 1 copper, 2 plumbum, 3 gold, 4
 * sawmill, 5 quarry).
 */
public enum FossilBuildingType {
    IRON_MINE,
    COPPER_MINE,
    PLUMBUM_MINE,
    GOLD_MINE,
    SAWMILL,
    QUARRY
}
