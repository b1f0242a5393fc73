package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Military goods made from fossil resources.
 */
public enum MilitaryBuildingType {
    SHIELD,
    HELMET,
    SHIP,
    BOW,
    SPEAR,
    SWORD
}
