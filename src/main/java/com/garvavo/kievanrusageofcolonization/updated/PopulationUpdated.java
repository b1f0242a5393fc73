package com.garvavo.kievanrusageofcolonization.updated;

/**
 * A screen registered with UpdatesListener that is told when the player's population has changed.
 */
public interface PopulationUpdated {
    void populationUpdated();
}
