package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigInteger;

/**
 * One entry of a build, draft, production, drill or research queue. Every queue shares the
 * QUEUE_ITEM table: its TYPE column names the queue (QueueItemType) and INNER_TYPE holds the
 * item's own type, which each subclass gives as getType().
 */
public abstract class QueueItem implements Savable {

    private int id;
    private BigInteger amount = BigInteger.ZERO;
    private int countryId;
    private BigInteger daysLeft = BigInteger.ZERO;

    public QueueItem() {
    }

    protected QueueItem(BigInteger amount, BigInteger daysLeft, int countryId) {
        this.amount = amount;
        this.daysLeft = daysLeft;
        this.countryId = countryId;
    }

    public abstract Enum<?> getType();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public void setAmount(BigInteger amount) {
        this.amount = amount;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public BigInteger getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(BigInteger daysLeft) {
        this.daysLeft = daysLeft;
    }

    @Override
    public String getUpdateString() {
        return "UPDATE QUEUE_ITEM SET AMOUNT = ?, DAYS_LEFT = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{amount.toString(), daysLeft.toString(), id};
    }
}
