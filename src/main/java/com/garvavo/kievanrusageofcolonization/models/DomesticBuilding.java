/*
 * Counts the buildings of one domestic type for a country and produces an UPDATE of its
 * COUNTRY_BUILDING row by id, writing the type as its enum name.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * The number of one kind of food or goods building a country owns, one COUNTRY_BUILDING row with
 * INDUSTRY_TYPE FOOD.
 */
public class DomesticBuilding implements Savable {

    private int id;
    private long amount;
    private int countryId;
    private DomesticBuildingType type;

    public DomesticBuilding() {
    }

    /**
     * Leaves id at 0, so this object names no stored row until setId is called.
     */
    public DomesticBuilding(int countryId, DomesticBuildingType type, long amount) {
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

    public DomesticBuildingType getType() {
        return type;
    }

    public void setType(DomesticBuildingType type) {
        this.type = type;
    }

    @Override
    public String getUpdateString() {
        // Rewrites the amount, country and type together; id only selects the row.
        return "UPDATE COUNTRY_BUILDING SET AMOUNT = ?, COUNTRY_ID = ?, TYPE = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{
                getAmount(),
                getCountryId(),
                getType() == null ? null : getType().name(),
                id
        };
    }

    /**
     * Adds count with plain long arithmetic: 5 plus 3 gives 8, a negative count lowers the total,
     * and a sum past Long.MAX_VALUE wraps to a negative number.
     */
    public void addBuildings(long count) {
        amount += count;
    }
}
