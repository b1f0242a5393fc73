package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * A colony on the map as older saves (key "mapColonies") hold it; a load turns it into a
 * CountryOnGdx.
 */
public class ColonyOnMap {

    private int colonyId;
    private int colonizedById;
    private boolean stubUpdated;

    public ColonyOnMap() {
    }

    public int getColonyId() {
        return colonyId;
    }

    public void setColonyId(int colonyId) {
        this.colonyId = colonyId;
    }

    public int getColonizedById() {
        return colonizedById;
    }

    public void setColonizedById(int colonizedById) {
        this.colonizedById = colonizedById;
    }

    public boolean isStubUpdated() {
        return stubUpdated;
    }

    public void setStubUpdated(boolean stubUpdated) {
        this.stubUpdated = stubUpdated;
    }
}
