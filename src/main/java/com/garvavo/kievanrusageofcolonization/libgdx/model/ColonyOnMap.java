package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * A colony on the map as older saves (key "mapColonies") hold it; a load turns it into a
 * CountryOnGdx.
 */
public class ColonyOnMap {

    private int colonyId;
    private int colonyMapId;
    private int colonizedById;
    private boolean colonizerNameVisible;
    private boolean stubUpdated;
    private boolean colonizerNameUpdated;

    public ColonyOnMap() {
    }

    public int getColonyId() {
        return colonyId;
    }

    public void setColonyId(int colonyId) {
        this.colonyId = colonyId;
    }

    public int getColonyMapId() {
        return colonyMapId;
    }

    public void setColonyMapId(int colonyMapId) {
        this.colonyMapId = colonyMapId;
    }

    public int getColonizedById() {
        return colonizedById;
    }

    public void setColonizedById(int colonizedById) {
        this.colonizedById = colonizedById;
    }

    public boolean isColonizerNameVisible() {
        return colonizerNameVisible;
    }

    public void setColonizerNameVisible(boolean colonizerNameVisible) {
        this.colonizerNameVisible = colonizerNameVisible;
    }

    public boolean isStubUpdated() {
        return stubUpdated;
    }

    public void setStubUpdated(boolean stubUpdated) {
        this.stubUpdated = stubUpdated;
    }

    public boolean isColonizerNameUpdated() {
        return colonizerNameUpdated;
    }

    public void setColonizerNameUpdated(boolean colonizerNameUpdated) {
        this.colonizerNameUpdated = colonizerNameUpdated;
    }
}
