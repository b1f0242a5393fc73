/*
 * Pairs a DomesticBuildingType with the amount, days left and country id handed to QueueItem.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;

import java.math.BigInteger;

/**
 * Food and goods buildings of one type waiting to be built.
 */
public class DomesticBuildingQueueItem extends QueueItem {

    private DomesticBuildingType type;

    public DomesticBuildingQueueItem() {
    }

    public DomesticBuildingQueueItem(DomesticBuildingType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        super(amount, daysLeft, countryId);
        this.type = type;
    }

    /**
     * Overrides the inherited getType with the narrower DomesticBuildingType return, so callers
     * that hold this class need no cast.
     */
    @Override
    public DomesticBuildingType getType() {
        return type;
    }

    public void setType(DomesticBuildingType type) {
        this.type = type;
    }
}
