/*
 * Adds a military good type to a queue entry. The amount, the remaining days and the country go to
 * QueueItem's constructor.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;

import java.math.BigInteger;

/**
 * Military goods of one type waiting to be produced.
 */
public class MilitaryQueueItem extends QueueItem {

    private MilitaryBuildingType type;

    public MilitaryQueueItem() {
    }

    public MilitaryQueueItem(MilitaryBuildingType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        super(amount, daysLeft, countryId);
        this.type = type;
    }

    /**
     * Null after the no-argument constructor until setType is called.
     */
    @Override
    public MilitaryBuildingType getType() {
        return type;
    }

    public void setType(MilitaryBuildingType type) {
        this.type = type;
    }
}
