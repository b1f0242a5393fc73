package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * An officer of the player's service and the rank he holds.
 */
public class Officer implements Savable {

    private int id;
    private String officerType;
    private int officerRank;

    public Officer() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOfficerType() {
        return officerType;
    }

    public void setOfficerType(String officerType) {
        this.officerType = officerType;
    }

    public int getOfficerRank() {
        return officerRank;
    }

    public void setOfficerRank(int officerRank) {
        this.officerRank = officerRank;
    }

    /**
     * A row is known by the officer's type, one per type.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE OFFICERS SET OFFICER_RANK = ? WHERE OFFICER_TYPE = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{officerRank, officerType};
    }
}
