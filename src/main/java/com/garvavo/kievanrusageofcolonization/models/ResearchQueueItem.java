/*
 * Queue entry whose own type is an industry; the amount, days left, owning country and the saving
 * update come from QueueItem.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.IndustryType;

import java.math.BigInteger;

/**
 * Research levels of one industry waiting to be reached.
 */
public class ResearchQueueItem extends QueueItem {

    private IndustryType type;

    /**
     * Leaves the type null until setType; the amount and days left start at zero.
     */
    public ResearchQueueItem() {
    }

    public ResearchQueueItem(IndustryType type, BigInteger amount, BigInteger daysLeft, int countryId) {
        super(amount, daysLeft, countryId);
        this.type = type;
    }

    @Override
    public IndustryType getType() {
        return type;
    }

    public void setType(IndustryType type) {
        this.type = type;
    }
}
