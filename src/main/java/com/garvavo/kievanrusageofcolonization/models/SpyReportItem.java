package com.garvavo.kievanrusageofcolonization.models;

import java.math.BigDecimal;

/**
 * One line of a spy report: what was seen (a unit or resource type), its power and its amount.
 */
public class SpyReportItem {

    private String type;
    private int power;
    private BigDecimal amount = BigDecimal.ZERO;

    public SpyReportItem() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
