package com.garvavo.kievanrusageofcolonization.updated;

/**
 * A screen registered with UpdatesListener that is told when relations or treaties with other
 * countries have changed.
 */
public interface RelationsUpdated {
    void relationsUpdated();
}
