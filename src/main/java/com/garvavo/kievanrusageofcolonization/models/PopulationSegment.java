/*
 * Holds one population group and saves it with a Savable update that rewrites every column of its
 * row, found by id. The count is a BigDecimal written as a plain string, and the type is written
 * by enum name.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.PopulationSegmentType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;

/**
 * One group of a country's population, one row of POPULATION_SEGMENT.
 */
public class PopulationSegment implements Savable {

    /**
     * Used only in the WHERE clause of the update, never written to a column.
     */
    private int id;
    /**
     * Starts at zero, not null, because PlayerCountry.addResourcesByType adds to it with
     * BigDecimal.add, which would throw on null.
     */
    private BigDecimal count = BigDecimal.ZERO;
    /**
     * Written back to COUNTRY_ID, so changing it moves the row to another country when it is
     * saved.
     */
    private int countryId;
    private int currentTributeAmount;
    private double goldCost;
    private double growth;
    private double maxTributeAmount;
    /**
     * PlayerCountry finds a segment by comparing this type by identity.
     */
    private PopulationSegmentType type;

    public PopulationSegment() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getCount() {
        return count;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getCurrentTributeAmount() {
        return currentTributeAmount;
    }

    public void setCurrentTributeAmount(int currentTributeAmount) {
        this.currentTributeAmount = currentTributeAmount;
    }

    public double getGoldCost() {
        return goldCost;
    }

    public void setGoldCost(double goldCost) {
        this.goldCost = goldCost;
    }

    public double getGrowth() {
        return growth;
    }

    public void setGrowth(double growth) {
        this.growth = growth;
    }

    public double getMaxTributeAmount() {
        return maxTributeAmount;
    }

    public void setMaxTributeAmount(double maxTributeAmount) {
        this.maxTributeAmount = maxTributeAmount;
    }

    public PopulationSegmentType getType() {
        return type;
    }

    public void setType(PopulationSegmentType type) {
        this.type = type;
    }

    @Override
    public String getUpdateString() {
        // Holds eight placeholders in the same order as getUpdateArgs, with the id last for the
        // WHERE clause.
        return "UPDATE POPULATION_SEGMENT SET COUNT = ?, COUNTRY_ID = ?, CURRENT_TRIBUTE_AMOUNT = ?, GOLD_COST = ?, GROWTH = ?, MAX_TRIBUTE_AMOUNT = ?, TYPE = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // toPlainString writes new BigDecimal("1E+3") as "1000". A null count or type is written
        // as SQL null.
        return new Object[]{
                getCount() == null ? null : getCount().toPlainString(),
                getCountryId(),
                getCurrentTributeAmount(),
                getGoldCost(),
                getGrowth(),
                getMaxTributeAmount(),
                getType() == null ? null : getType().name(),
                id
        };
    }
}
