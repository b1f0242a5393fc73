package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Segments of a country's population.
 */
public enum PopulationSegmentType {
    WARRIORS
}
