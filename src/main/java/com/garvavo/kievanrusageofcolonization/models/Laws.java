/*
 * Holds the military and economic laws in force with a day countdown for each, and can write them
 * back. getUpdateString gives an UPDATE with four placeholders, and getUpdateArgs gives the values
 * that fill them in the same order. @JsonIgnore keeps both SQL getters out of any JSON that
 * Jackson builds from this object.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * The military and economic laws in force and the days until each may change, the single row of
 * LAWS.
 */
public class Laws implements Savable {

    /**
     * The update never writes or reads the id; the statement changes the whole table.
     */
    private int id;
    private String militaryLaw;
    private String economicLaw;
    private int militaryDaysLeft;
    private int economicDaysLeft;

    public Laws() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMilitaryLaw() {
        return militaryLaw;
    }

    public void setMilitaryLaw(String militaryLaw) {
        this.militaryLaw = militaryLaw;
    }

    public String getEconomicLaw() {
        return economicLaw;
    }

    public void setEconomicLaw(String economicLaw) {
        this.economicLaw = economicLaw;
    }

    public int getMilitaryDaysLeft() {
        return militaryDaysLeft;
    }

    public void setMilitaryDaysLeft(int militaryDaysLeft) {
        this.militaryDaysLeft = militaryDaysLeft;
    }

    public int getEconomicDaysLeft() {
        return economicDaysLeft;
    }

    public void setEconomicDaysLeft(int economicDaysLeft) {
        this.economicDaysLeft = economicDaysLeft;
    }

    /**
     * LAWS holds one row, so the update has no WHERE clause.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE LAWS SET MILITARY_LAW = ?, ECONOMIC_LAW = ?, MILITARY_DAYS_LEFT = ?, "
                + "ECONOMIC_DAYS_LEFT = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // Each position fills the placeholder at the same position in getUpdateString. Swapping
        // two entries on either side writes the values into the wrong columns.
        return new Object[]{militaryLaw, economicLaw, militaryDaysLeft, economicDaysLeft};
    }
}
