/*
 * Extends QueueItem with the ArmyBuildType of the queued buildings; the amount, days left and
 * country are passed to QueueItem's constructor.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;

import java.math.BigInteger;

/**
 * Army buildings (forges, shipyards) of one type waiting to be built.
 */
public class ArmyBuildingQueueItem extends QueueItem {

    private ArmyBuildType type;

    public ArmyBuildingQueueItem() {
    }

    public ArmyBuildingQueueItem(ArmyBuildType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        super(amount, daysLeft, countryId);
        this.type = type;
    }

    /**
     * Overrides QueueItem's getType, so code holding any QueueItem gets this item's ArmyBuildType.
     */
    @Override
    public ArmyBuildType getType() {
        return type;
    }

    public void setType(ArmyBuildType type) {
        this.type = type;
    }
}
