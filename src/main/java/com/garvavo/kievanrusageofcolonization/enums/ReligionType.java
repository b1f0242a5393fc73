package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Religions. CountryConstants.religions holds an ordinal of this enum for each country; the game
 * has no table of religions, so there is one, the faith of Kievan Rus.
 */
public enum ReligionType {
    ORTHODOXY
}
