/*
 * Holds one colonization expedition as a bean that Jackson serializes and as a row of
 * COLONIZATION. getUpdateString and getUpdateArgs are a matched pair: five SET values in order,
 * then colonizationId for the WHERE clause. The id field is not written by that statement.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigInteger;

/**
 * An expedition on its way to colonize a colony: its mercenaries, days left of the total and its
 * stage.
 */
public class Colonization implements Savable {

    private int id;
    private int colonizationId;
    /**
     * Starts at zero, so an expedition built by the no-arg constructor binds 0 rather than NULL
     * for MERCENARIES_QUANTITY.
     */
    private BigInteger mercenariesQuantity = BigInteger.ZERO;
    private int daysLeft;
    private int totalDays;
    /**
     * Free text bound to STAGE unchanged; this class does not check it against any set of values.
     */
    private String stage;
    private int targetColonyId;

    public Colonization() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColonizationId() {
        return colonizationId;
    }

    public void setColonizationId(int colonizationId) {
        this.colonizationId = colonizationId;
    }

    public BigInteger getMercenariesQuantity() {
        return mercenariesQuantity;
    }

    public void setMercenariesQuantity(BigInteger mercenariesQuantity) {
        this.mercenariesQuantity = mercenariesQuantity;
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

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public int getTargetColonyId() {
        return targetColonyId;
    }

    public void setTargetColonyId(int targetColonyId) {
        this.targetColonyId = targetColonyId;
    }

    /**
     * A row is known by its colonization id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE COLONIZATION SET MERCENARIES_QUANTITY = ?, DAYS_LEFT = ?, TOTAL_DAYS = ?, "
                + "STAGE = ?, TARGET_COLONY_ID = ? WHERE COLONIZATION_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // Values follow the placeholders one for one; moving a column in getUpdateString without
        // moving its value here would write that value to the wrong column.
        return new Object[]{mercenariesQuantity, daysLeft, totalDays, stage, targetColonyId, colonizationId};
    }
}
