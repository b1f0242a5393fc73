/*
 * Adds a fossil building type to the amount, days left and country id that the QueueItem
 * constructor takes.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;

import java.math.BigInteger;

/**
 * Fossil buildings of one type waiting to be built.
 */
public class FossilBuildingQueueItem extends QueueItem {

    private FossilBuildingType type;

    public FossilBuildingQueueItem() {
    }

    public FossilBuildingQueueItem(FossilBuildingType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        super(amount, daysLeft, countryId);
        this.type = type;
    }

    /**
     * Overrides QueueItem's getType to return the fossil type. It is null after the no-arg
     * constructor until setType is called.
     */
    @Override
    public FossilBuildingType getType() {
        return type;
    }

    public void setType(FossilBuildingType type) {
        this.type = type;
    }
}
