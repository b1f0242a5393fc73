/*
 * Counts the buildings of one ArmyBuildType that a country owns and writes the count back as one
 * positional update keyed by id.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * The number of one kind of army building (forge, shipyard) a country owns, one COUNTRY_BUILDING row
 * with INDUSTRY_TYPE ARMY.
 */
public class ArmyBuilding implements Savable {

    private int id;
    private long amount;
    private int countryId;
    private ArmyBuildType type;

    public ArmyBuilding() {
    }

    /**
     * Leaves id at 0 until setId gives it the row's key, which the update's WHERE clause matches
     * on.
     */
    public ArmyBuilding(int countryId, ArmyBuildType type, long amount) {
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

    public ArmyBuildType getType() {
        return type;
    }

    public void setType(ArmyBuildType type) {
        this.type = type;
    }

    @Override
    public String getUpdateString() {
        return "UPDATE COUNTRY_BUILDING SET AMOUNT = ?, COUNTRY_ID = ?, TYPE = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // The type goes in by enum name, or as null when unset; the amount is boxed as Long.
        return new Object[]{
                getAmount(),
                getCountryId(),
                getType() == null ? null : getType().name(),
                id
        };
    }

    /**
     * Adds count with no bound: e.g. 3 buildings and addBuildings(2) gives 5, a negative count
     * lowers the total, and long overflow wraps.
     */
    public void addBuildings(long count) {
        amount += count;
    }
}
