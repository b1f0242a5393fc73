/*
 * Keeps one country's five raw-material stocks as BigDecimal and lets callers reach a stock by the
 * building type that yields it. Callers pair getAmountByType and setAmountByType, for example
 * reading iron for IRON_MINE, adding output and storing the sum. getUpdateArgs writes each stock
 * as a plain decimal string, in the order of the UPDATE placeholders.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;

/**
 * A country's stock of raw materials, one row of FOSSIL_RESOURCES. The gold mines' output goes to the
 * treasury, so GOLD_MINE has no stock here.
 */
public class FossilResources implements Savable {

    private int id;
    private int countryId;
    /**
     * Stocks start at zero rather than null, so arithmetic on a fresh object and the plain-string
     * conversion in the update both work.
     */
    private BigDecimal copper = BigDecimal.ZERO;
    private BigDecimal iron = BigDecimal.ZERO;
    private BigDecimal plumbum = BigDecimal.ZERO;
    private BigDecimal stone = BigDecimal.ZERO;
    private BigDecimal wood = BigDecimal.ZERO;

    public FossilResources() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public BigDecimal getCopper() {
        return copper;
    }

    public void setCopper(BigDecimal copper) {
        this.copper = copper;
    }

    public BigDecimal getIron() {
        return iron;
    }

    public void setIron(BigDecimal iron) {
        this.iron = iron;
    }

    public BigDecimal getPlumbum() {
        return plumbum;
    }

    public void setPlumbum(BigDecimal plumbum) {
        this.plumbum = plumbum;
    }

    public BigDecimal getStone() {
        return stone;
    }

    public void setStone(BigDecimal stone) {
        this.stone = stone;
    }

    public BigDecimal getWood() {
        return wood;
    }

    public void setWood(BigDecimal wood) {
        this.wood = wood;
    }

    @Override
    public String getUpdateString() {
        return "UPDATE FOSSIL_RESOURCES SET COUNTRY_ID = ?, COPPER = ?, IRON = ?, PLUMBUM = ?, STONE = ?, WOOD = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Order matches COUNTRY_ID, COPPER, IRON, PLUMBUM, STONE, WOOD, ID. toPlainString avoids
        // exponent notation, so new BigDecimal("1E+3") is written as "1000". A null stock binds
        // SQL null.
        return new Object[]{
                getCountryId(),
                getCopper() == null ? null : getCopper().toPlainString(),
                getIron() == null ? null : getIron().toPlainString(),
                getPlumbum() == null ? null : getPlumbum().toPlainString(),
                getStone() == null ? null : getStone().toPlainString(),
                getWood() == null ? null : getWood().toPlainString(),
                id
        };
    }

    /**
     * The stock that the given building type produces; GOLD_MINE has none here.
     */
    public BigDecimal getAmountByType(FossilBuildingType type) {
        // A null type throws NullPointerException at the switch. Every type not listed, GOLD_MINE
        // included, falls to default and returns BigDecimal.ZERO, not a stored field.
        switch (type) {
            case IRON_MINE:
                return iron;
            case COPPER_MINE:
                return copper;
            case PLUMBUM_MINE:
                return plumbum;
            case SAWMILL:
                return wood;
            case QUARRY:
                return stone;
            default:
                return BigDecimal.ZERO;
        }
    }

    /**
     * The mirror of getAmountByType. For a type with no stock, such as GOLD_MINE, the default
     * branch drops the amount silently and nothing changes.
     */
    public void setAmountByType(FossilBuildingType type, BigDecimal amount) {
        switch (type) {
            case IRON_MINE:
                iron = amount;
                break;
            case COPPER_MINE:
                copper = amount;
                break;
            case PLUMBUM_MINE:
                plumbum = amount;
                break;
            case SAWMILL:
                wood = amount;
                break;
            case QUARRY:
                stone = amount;
                break;
            default:
                break;
        }
    }

    /**
     * Empties every stock.
     */
    public void dropResources() {
        // Resets only the five stocks. id and countryId stay, so a later update still targets the
        // same row.
        copper = BigDecimal.ZERO;
        iron = BigDecimal.ZERO;
        plumbum = BigDecimal.ZERO;
        stone = BigDecimal.ZERO;
        wood = BigDecimal.ZERO;
    }
}
