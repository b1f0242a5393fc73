/*
 * Holds how many buildings of one fossil type a country owns, and writes that count back through
 * the Savable pair getUpdateString and getUpdateArgs, whose array fills the four placeholders in
 * order. The factory pushes the costs and the per-day output in through setters only, and the
 * update never reads them, so only amount, country, type and id reach the table.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigInteger;

/**
 * The number of one kind of fossil building a country owns, one COUNTRY_BUILDING row with
 * INDUSTRY_TYPE FOSSIL. The build costs and daily output that FossilBuildingFactory sets are not
 * stored.
 */
public class FossilBuilding implements Savable {

    /**
     * Row key. Stays 0 until setId is called, and is bound only to the WHERE clause of the update.
     */
    private int id;
    private long amount;
    private int countryId;
    private FossilBuildingType type;
    /**
     * Cost fields start at BigInteger.ZERO instead of null, so a building created without the
     * factory still holds a defined value.
     */
    private BigInteger stoneNeededAmount = BigInteger.ZERO;
    private BigInteger woodNeededAmount = BigInteger.ZERO;
    private BigInteger goldNeededAmount = BigInteger.ZERO;
    private double productionPerDay;

    public FossilBuilding() {
    }

    /**
     * Leaves id at 0. The update matches a row only after setId supplies the real key.
     */
    public FossilBuilding(int countryId, FossilBuildingType type, long amount) {
        this.countryId = countryId;
        this.type = type;
        this.amount = amount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public FossilBuildingType getType() {
        return type;
    }

    public void setType(FossilBuildingType type) {
        this.type = type;
    }

    public void setStoneNeededAmount(BigInteger stoneNeededAmount) {
        this.stoneNeededAmount = stoneNeededAmount;
    }

    public void setWoodNeededAmount(BigInteger woodNeededAmount) {
        this.woodNeededAmount = woodNeededAmount;
    }

    public void setGoldNeededAmount(BigInteger goldNeededAmount) {
        this.goldNeededAmount = goldNeededAmount;
    }

    public void setProductionPerDay(double productionPerDay) {
        this.productionPerDay = productionPerDay;
    }

    @Override
    public String getUpdateString() {
        return "UPDATE COUNTRY_BUILDING SET AMOUNT = ?, COUNTRY_ID = ?, TYPE = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // The order must match the SQL: AMOUNT, COUNTRY_ID, TYPE, ID. The type is stored as its
        // enum name, and a null type binds SQL null instead of throwing.
        return new Object[]{
                getAmount(),
                getCountryId(),
                getType() == null ? null : getType().name(),
                id
        };
    }

    /**
     * Adds count with no bounds check. For example, amount 3 with addBuildings(2) gives 5. A
     * negative count lowers the total, and going past Long.MAX_VALUE wraps to a negative number.
     */
    public void addBuildings(long count) {
        amount += count;
    }
}
