package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * A party at court and the days left of its term.
 */
public class Party implements Savable {

    private int id;
    private String type;
    private int daysLeft;

    public Party() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    /**
     * A row is known by the party's type, one per type.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE PARTY SET DAYS_LEFT = ? WHERE TYPE = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{daysLeft, type};
    }
}
