package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Food and goods buildings. The order is fixed: DomesticBuildFactory reads the columns of
 * CountryConstants.domesticBuildings (OldConstants.oldDomesticBuildings) by ordinal. The columns
 * follow the order of the build recipes there, which their values bear out: each column is about
 * two thirds of what a country's population eats of that good.
 */
public enum DomesticBuildingType {
    SALT,
    CLOTHES,
    HATS,
    FUR,
    BREAD,
    MEAT,
    WHEAT,
    HORSES,
    COWS,
    INCENSE,
    SHEEP,
    FLOUR
}
