package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Filters of the map screen; there are none.
 */
public enum MapFilterType {

}
