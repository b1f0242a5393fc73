/*
 * Tracks one mercenary contract: its countdown against the total length, its target country and an
 * integer type. It writes itself back through an UPDATE keyed by mercenariesId, and getUpdateArgs
 * supplies the values in the same order. The separate id is never written. @JsonIgnore keeps both
 * SQL getters out of Jackson output.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * Mercenaries sent to a country, the days left of the total, and their type.
 */
public class Mercenaries implements Savable {

    private int id;
    private int mercenariesId;
    /**
     * The class keeps daysLeft and totalDays independent. No code here holds daysLeft between zero
     * and totalDays.
     */
    private int daysLeft;
    private int totalDays;
    private int targetCountryId;
    private int type;

    public Mercenaries() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMercenariesId() {
        return mercenariesId;
    }

    public void setMercenariesId(int mercenariesId) {
        this.mercenariesId = mercenariesId;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getTargetCountryId() {
        return targetCountryId;
    }

    public void setTargetCountryId(int targetCountryId) {
        this.targetCountryId = targetCountryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A row is known by its mercenaries id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE MERCENARIES SET DAYS_LEFT = ?, TOTAL_DAYS = ?, TARGET_COUNTRY_ID = ?, TYPE = ? "
                + "WHERE MERCENARIES_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // Five values fill five placeholders, with mercenariesId last for the WHERE clause.
        return new Object[]{daysLeft, totalDays, targetCountryId, type, mercenariesId};
    }
}
