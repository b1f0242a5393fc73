package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of movement on the map: armies defending or coming home, and diplomatic envoys.
 */
public enum MilitaryActionType {
    ATTACK,
    DEFENCE,
    RETURN,
    DIPLOMACY_ASSET
}
