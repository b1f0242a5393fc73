package com.garvavo.kievanrusageofcolonization.updated;

/**
 * A screen registered with UpdatesListener that is told when military actions (invasions, armies
 * and envoys on the map) have changed.
 */
public interface MilitaryActionsUpdated {
    void militaryActionsUpdated();
}
