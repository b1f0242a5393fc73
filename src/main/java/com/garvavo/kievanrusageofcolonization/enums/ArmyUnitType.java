package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Army units.
 */
public enum ArmyUnitType {
    SWORDSMAN,
    SPEARMAN,
    ARCHER,
    HORSEMAN,
    SIEGE_WEAPON,
    WARSHIP;

    /**
     * The unit whose name is given (as bundles carry it), or null for any other text.
     */
    public static ArmyUnitType fromString(String name) {
        for (ArmyUnitType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
