package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * The cloud save form of CountryOnGdx (key "mapCountriesGdxDecoder", countries and colonies in one
 * list): the same values as plain properties.
 */
public class CountryOnGdxDecoder {

    private int id;
    private boolean thisColony;
    private boolean annexed;
    private int annexedById;
    private boolean nameVisible;
    private boolean updated;
    private boolean stubUpdated;
    private int colonyMapId;

    public CountryOnGdxDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public CountryOnGdxDecoder(CountryOnGdx model) {
        this.id = model.getId();
        this.thisColony = model.isThisColony();
        this.annexed = model.isAnnexed();
        this.annexedById = model.getAnnexedById();
        this.nameVisible = model.isNameVisible();
        this.updated = model.isUpdated();
        this.stubUpdated = model.isStubUpdated();
        this.colonyMapId = model.getColonyMapId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isThisColony() {
        return thisColony;
    }

    public void setThisColony(boolean thisColony) {
        this.thisColony = thisColony;
    }

    public boolean isAnnexed() {
        return annexed;
    }

    public void setAnnexed(boolean annexed) {
        this.annexed = annexed;
    }

    public int getAnnexedById() {
        return annexedById;
    }

    public void setAnnexedById(int annexedById) {
        this.annexedById = annexedById;
    }

    public boolean isNameVisible() {
        return nameVisible;
    }

    public void setNameVisible(boolean nameVisible) {
        this.nameVisible = nameVisible;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isStubUpdated() {
        return stubUpdated;
    }

    public void setStubUpdated(boolean stubUpdated) {
        this.stubUpdated = stubUpdated;
    }

    public int getColonyMapId() {
        return colonyMapId;
    }

    public void setColonyMapId(int colonyMapId) {
        this.colonyMapId = colonyMapId;
    }
}
