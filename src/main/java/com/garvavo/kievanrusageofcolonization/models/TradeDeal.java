/*
 * Carries one deal's side, country, resource, amount, price, days left, receipt date and caravan
 * id, and turns them into the UPDATE text and argument array of the Savable contract. The
 * arguments follow the column order of the statement, so a column added to one must be added to
 * the other at the same place.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;

/**
 * One purchase or sale with another country, one row of TRADE_DEALS.
 */
public class TradeDeal implements Savable {

    private int id;
    private int dealId;
    private int buySell;
    private int countryId;
    private String resType;
    /**
     * Amount and price start at zero rather than null; a setter may still put null, which
     * getUpdateArgs passes on as SQL NULL.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private BigDecimal price = BigDecimal.ZERO;
    private int daysLeft;
    /**
     * The receipt date is kept as a string and written unchanged.
     */
    private String dateOfReceipt;
    private int caravanId;

    public TradeDeal() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public int getBuySell() {
        return buySell;
    }

    public void setBuySell(int buySell) {
        this.buySell = buySell;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public String getDateOfReceipt() {
        return dateOfReceipt;
    }

    public void setDateOfReceipt(String dateOfReceipt) {
        this.dateOfReceipt = dateOfReceipt;
    }

    public int getCaravanId() {
        return caravanId;
    }

    public void setCaravanId(int caravanId) {
        this.caravanId = caravanId;
    }

    @Override
    public String getUpdateString() {
        // Ten placeholders: nine columns, then the id in the WHERE clause.
        return "UPDATE TRADE_DEALS SET DEAL_ID = ?, BUY_SELL = ?, COUNTRY_ID = ?, RES_TYPE = ?, AMOUNT = ?, PRICE = ?, DAYS_LEFT = ?, DATE_OF_RECEIPT = ?, CARAVAN_ID = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Decimals are written with toPlainString, so a value such as 1E+3 is stored as "1000" and
        // never in exponent form; the id comes last to match WHERE ID = ?.
        return new Object[]{
                getDealId(),
                getBuySell(),
                getCountryId(),
                getResType(),
                getAmount() == null ? null : getAmount().toPlainString(),
                getPrice() == null ? null : getPrice().toPlainString(),
                getDaysLeft(),
                getDateOfReceipt(),
                getCaravanId(),
                id
        };
    }
}
