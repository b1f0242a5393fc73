package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Filters of the map screen. The first commit names none.
 */
public enum MapFilterType {

}
