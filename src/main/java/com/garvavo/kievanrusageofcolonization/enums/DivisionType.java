package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of divisions: the spies and the saboteurs, kept apart in DIVISION.TYPE.
 */
public enum DivisionType {
    SPY,
    SABOTEUR
}
