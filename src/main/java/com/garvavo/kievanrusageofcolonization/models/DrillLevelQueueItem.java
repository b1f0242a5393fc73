/*
 * Pairs an ArmyUnitType with the amount, days left and country id handed to QueueItem.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;

import java.math.BigInteger;

/**
 * A drill level of one army unit type waiting to be reached.
 */
public class DrillLevelQueueItem extends QueueItem {

    private ArmyUnitType type;

    public DrillLevelQueueItem() {
    }

    public DrillLevelQueueItem(ArmyUnitType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        super(amount, daysLeft, countryId);
        this.type = type;
    }

    /**
     * Returns ArmyUnitType in place of the inherited getType's type, a covariant override, so
     * callers of this class need no cast.
     */
    @Override
    public ArmyUnitType getType() {
        return type;
    }

    public void setType(ArmyUnitType type) {
        this.type = type;
    }
}
