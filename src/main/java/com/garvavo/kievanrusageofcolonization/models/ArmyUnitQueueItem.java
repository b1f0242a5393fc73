/*
 * Holds one queued batch of army units: the amount, days left and country id go to the QueueItem
 * base, while this class keeps the unit type, which getType returns in place of the base's.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;

import java.math.BigInteger;

/**
 * Army units of one type waiting to be drafted.
 */
public class ArmyUnitQueueItem extends QueueItem {

    private ArmyUnitType type;

    public ArmyUnitQueueItem() {
    }

    public ArmyUnitQueueItem(ArmyUnitType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        super(amount, daysLeft, countryId);
        this.type = type;
    }

    @Override
    public ArmyUnitType getType() {
        return type;
    }

    public void setType(ArmyUnitType type) {
        this.type = type;
    }
}
