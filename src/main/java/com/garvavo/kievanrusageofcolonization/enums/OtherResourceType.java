package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Resources that are neither buildings' output nor army units.
 */
public enum OtherResourceType {
    GOLD,
    GOLD_PER_DAY,
    POPULATION
}
