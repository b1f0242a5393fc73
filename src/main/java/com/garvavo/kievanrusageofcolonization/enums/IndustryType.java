package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of goods. Screens pass a good around as the name of its type (a FossilBuildingType,
 * DomesticBuildingType, MilitaryBuildingType or ArmyUnitType name, or "GOLD"); getInd tells which
 * kind that name belongs to, and the other methods turn it back into its type.
 */
public enum IndustryType {
    FOOD,
    FOSSIL,
    MILITARY,
    ARMY,
    GOLD;

    /**
     * The kind of the named good. A name that is no building, military good or gold is an army unit.
     */
    public static IndustryType getInd(String type) {
        if (getFossil(type) != null) {
            return FOSSIL;
        }
        if (getFood(type) != null) {
            return FOOD;
        }
        if (getMilitary(type) != null) {
            return MILITARY;
        }
        if (GOLD.name().equals(type)) {
            return GOLD;
        }
        return ARMY;
    }

    /**
     * The fossil building of that name, or null.
     */
    public static FossilBuildingType getFossil(String type) {
        for (FossilBuildingType value : FossilBuildingType.values()) {
            if (value.name().equals(type)) {
                return value;
            }
        }
        return null;
    }

    /**
     * The food or goods building of that name, or null.
     */
    public static DomesticBuildingType getFood(String type) {
        for (DomesticBuildingType value : DomesticBuildingType.values()) {
            if (value.name().equals(type)) {
                return value;
            }
        }
        return null;
    }

    /**
     * The military good of that name, or null.
     */
    public static MilitaryBuildingType getMilitary(String type) {
        for (MilitaryBuildingType value : MilitaryBuildingType.values()) {
            if (value.name().equals(type)) {
                return value;
            }
        }
        return null;
    }

    /**
     * The army unit of that name, or null.
     */
    public static ArmyUnitType getArmyUnit(String type) {
        return ArmyUnitType.fromString(type);
    }
}
