package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * The religion of a country (the player's or another's) or of a colony, and the days left until it
 * may change.
 */
public class Religion implements Savable {

    private int id;
    private ReligionType currentReligion;
    private int changeDaysLeft;
    private boolean isColony;
    private int countryId;

    public Religion() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ReligionType getCurrentReligion() {
        return currentReligion;
    }

    public void setCurrentReligion(ReligionType currentReligion) {
        this.currentReligion = currentReligion;
    }

    public int getChangeDaysLeft() {
        return changeDaysLeft;
    }

    public void setChangeDaysLeft(int changeDaysLeft) {
        this.changeDaysLeft = changeDaysLeft;
    }

    public boolean isColony() {
        return isColony;
    }

    public void setColony(boolean isColony) {
        this.isColony = isColony;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    /**
     * A row is known by its country or colony id and the colony flag, since colony and country ids
     * overlap.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE RELIGION SET CURRENT_RELIGION = ?, CHANGE_DAYS_LEFT = ? WHERE IS_COLONY = ? "
                + "AND COUNTRY_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{currentReligion == null ? null : currentReligion.name(), changeDaysLeft,
                isColony, countryId};
    }
}
