package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of army divisions. The first commit names none; the spies and the saboteurs keep theirs
 * apart in DIVISION.TYPE.
 */
public enum DivisionType {
    SPY,
    SABOTEUR
}
