package com.garvavo.kievanrusageofcolonization.libgdx.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * A country or a colony on the map: who annexed or colonized it, whether that name shows and has
 * been updated, and for a colony its map id and stub. A country is a row of MAP_COUNTRY, a colony
 * one of MAP_COLONY; thisColony tells which.
 */
public class CountryOnGdx implements Savable {

    /**
     * The country's id, or the colony's for a colony.
     */
    private int id;
    private boolean thisColony;
    private boolean annexed;
    private int annexedById;
    private boolean nameVisible;
    private boolean updated;
    private boolean stubUpdated;
    private int colonyMapId;

    public CountryOnGdx() {
    }

    public CountryOnGdx(int id, boolean thisColony) {
        this.id = id;
        this.thisColony = thisColony;
    }

    /**
     * The model of a save written in the decoder format.
     */
    public CountryOnGdx(CountryOnGdxDecoder decoder) {
        this.id = decoder.getId();
        this.thisColony = decoder.isThisColony();
        this.annexed = decoder.isAnnexed();
        this.annexedById = decoder.getAnnexedById();
        this.nameVisible = decoder.isNameVisible();
        this.updated = decoder.isUpdated();
        this.stubUpdated = decoder.isStubUpdated();
        this.colonyMapId = decoder.getColonyMapId();
    }

    public int getId() {
        return id;
    }

    public boolean isThisColony() {
        return thisColony;
    }

    public boolean isAnnexed() {
        return annexed;
    }

    public void setAnnexed(boolean annexed) {
        this.annexed = annexed;
    }

    /**
     * The annexing country of a country, the colonizing country of a colony.
     */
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

    /**
     * A colony's row is known by its colony id in MAP_COLONY, a country's by its country id in
     * MAP_COUNTRY.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        if (thisColony) {
            return "UPDATE MAP_COLONY SET COLONY_MAP_ID = ?, COLONIZED_BY_ID = ?, COLONIZER_NAME_VISIBLE = ?, "
                    + "STUB_UPDATED = ?, COLONIZER_NAME_UPDATED = ? WHERE COLONY_ID = ?";
        }
        return "UPDATE MAP_COUNTRY SET ANNEXED = ?, ANNEXED_BY_ID = ?, ANNEXOR_NAME_VISIBLE = ?, UPDATED = ? "
                + "WHERE COUNTRY_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        if (thisColony) {
            return new Object[]{colonyMapId, annexedById, nameVisible, stubUpdated, updated, id};
        }
        return new Object[]{annexed, annexedById, nameVisible, updated, id};
    }
}
