package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Landscapes of the 3D battle map.
 */
public enum MapType {
    EUROPE,
    DESERT,
    WINTER
}
