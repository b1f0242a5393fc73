/*
 * Holds one country's stock of six military goods. Each good has an integer daily growth and an
 * int produce flag. The stock is saved through an UPDATE keyed by id. getAmountByType and
 * setAmountByType map a MilitaryBuildingType to its stock field, so callers can work per type.
 * dropResources runs through that setter to zero the stocks. The copy constructor copies every
 * field except id. Stocks are BigDecimal and reach the database as plain decimal strings, while
 * growth values and flags go as numbers.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;

/**
 * A country's stock of military goods with each good's daily growth and whether it is being
 * produced (1) or not (0), one row of MILITARY_RESOURCES.
 */
public class MilitaryResources implements Savable {

    private int id;
    private int countryId;
    /**
     * Stocks start at zero, so getAmountByType on a new object never returns null. A setter can
     * still store null, and getUpdateArgs then sends it as SQL NULL.
     */
    private BigDecimal bows = BigDecimal.ZERO;
    /**
     * Growth values are plain ints. They are written as numbers, not as text like the stocks.
     */
    private int bowsGrowth;
    private BigDecimal helmets = BigDecimal.ZERO;
    private int helmetsGrowth;
    private BigDecimal shields = BigDecimal.ZERO;
    private int shieldsGrowth;
    private BigDecimal ships = BigDecimal.ZERO;
    private int shipsGrowth;
    private BigDecimal spears = BigDecimal.ZERO;
    private int spearsGrowth;
    private BigDecimal swords = BigDecimal.ZERO;
    private int swordsGrowth;
    /**
     * The flags are written unchanged to the IS_PRODUCE_* columns. Nothing here limits them to 1
     * or 0.
     */
    private int produceStatusBows;
    private int produceStatusHelmets;
    private int produceStatusShields;
    private int produceStatusShips;
    private int produceStatusSpears;
    private int produceStatusSwords;

    public MilitaryResources() {
    }

    /**
     * A copy of the other stock, with no id of its own.
     */
    public MilitaryResources(MilitaryResources other) {
        // BigDecimal is immutable, so sharing the references is enough for an independent copy. id
        // stays 0, so saving the copy before setId targets WHERE ID = 0.
        this.countryId = other.countryId;
        this.bows = other.bows;
        this.bowsGrowth = other.bowsGrowth;
        this.produceStatusBows = other.produceStatusBows;
        this.helmets = other.helmets;
        this.helmetsGrowth = other.helmetsGrowth;
        this.produceStatusHelmets = other.produceStatusHelmets;
        this.shields = other.shields;
        this.shieldsGrowth = other.shieldsGrowth;
        this.produceStatusShields = other.produceStatusShields;
        this.ships = other.ships;
        this.shipsGrowth = other.shipsGrowth;
        this.produceStatusShips = other.produceStatusShips;
        this.spears = other.spears;
        this.spearsGrowth = other.spearsGrowth;
        this.produceStatusSpears = other.produceStatusSpears;
        this.swords = other.swords;
        this.swordsGrowth = other.swordsGrowth;
        this.produceStatusSwords = other.produceStatusSwords;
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

    public BigDecimal getBows() {
        return bows;
    }

    public void setBows(BigDecimal bows) {
        this.bows = bows;
    }

    public int getBowsGrowth() {
        return bowsGrowth;
    }

    public void setBowsGrowth(int bowsGrowth) {
        this.bowsGrowth = bowsGrowth;
    }

    public BigDecimal getHelmets() {
        return helmets;
    }

    public void setHelmets(BigDecimal helmets) {
        this.helmets = helmets;
    }

    public int getHelmetsGrowth() {
        return helmetsGrowth;
    }

    public void setHelmetsGrowth(int helmetsGrowth) {
        this.helmetsGrowth = helmetsGrowth;
    }

    public BigDecimal getShields() {
        return shields;
    }

    public void setShields(BigDecimal shields) {
        this.shields = shields;
    }

    public int getShieldsGrowth() {
        return shieldsGrowth;
    }

    public void setShieldsGrowth(int shieldsGrowth) {
        this.shieldsGrowth = shieldsGrowth;
    }

    public BigDecimal getShips() {
        return ships;
    }

    public void setShips(BigDecimal ships) {
        this.ships = ships;
    }

    public int getShipsGrowth() {
        return shipsGrowth;
    }

    public void setShipsGrowth(int shipsGrowth) {
        this.shipsGrowth = shipsGrowth;
    }

    public BigDecimal getSpears() {
        return spears;
    }

    public void setSpears(BigDecimal spears) {
        this.spears = spears;
    }

    public int getSpearsGrowth() {
        return spearsGrowth;
    }

    public void setSpearsGrowth(int spearsGrowth) {
        this.spearsGrowth = spearsGrowth;
    }

    public BigDecimal getSwords() {
        return swords;
    }

    public void setSwords(BigDecimal swords) {
        this.swords = swords;
    }

    public int getSwordsGrowth() {
        return swordsGrowth;
    }

    public void setSwordsGrowth(int swordsGrowth) {
        this.swordsGrowth = swordsGrowth;
    }

    public int getProduceStatusBows() {
        return produceStatusBows;
    }

    public void setProduceStatusBows(int produceStatusBows) {
        this.produceStatusBows = produceStatusBows;
    }

    public int getProduceStatusHelmets() {
        return produceStatusHelmets;
    }

    public void setProduceStatusHelmets(int produceStatusHelmets) {
        this.produceStatusHelmets = produceStatusHelmets;
    }

    public int getProduceStatusShields() {
        return produceStatusShields;
    }

    public void setProduceStatusShields(int produceStatusShields) {
        this.produceStatusShields = produceStatusShields;
    }

    public int getProduceStatusShips() {
        return produceStatusShips;
    }

    public void setProduceStatusShips(int produceStatusShips) {
        this.produceStatusShips = produceStatusShips;
    }

    public int getProduceStatusSpears() {
        return produceStatusSpears;
    }

    public void setProduceStatusSpears(int produceStatusSpears) {
        this.produceStatusSpears = produceStatusSpears;
    }

    public int getProduceStatusSwords() {
        return produceStatusSwords;
    }

    public void setProduceStatusSwords(int produceStatusSwords) {
        this.produceStatusSwords = produceStatusSwords;
    }

    @Override
    public String getUpdateString() {
        // There are twenty placeholders: the country id, six stock and growth pairs and six
        // produce flags, then the id for the WHERE clause.
        return "UPDATE MILITARY_RESOURCES SET COUNTRY_ID = ?, BOWS = ?, BOWS_GROWTH = ?, HELMETS = ?, HELMETS_GROWTH = ?, SHIELDS = ?, SHIELDS_GROWTH = ?, SHIPS = ?, SHIPS_GROWTH = ?, SPEARS = ?, SPEARS_GROWTH = ?, SWORDS = ?, SWORDS_GROWTH = ?, IS_PRODUCE_BOWS = ?, IS_PRODUCE_HELMETS = ?, IS_PRODUCE_SHIELDS = ?, IS_PRODUCE_SHIPS = ?, IS_PRODUCE_SPEARS = ?, IS_PRODUCE_SWORDS = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // The order mirrors getUpdateString exactly. The produce flags come after all six stock
        // and growth pairs, not beside their goods. Stocks use toPlainString, so a stock of 2E+3
        // is sent as "2000".
        return new Object[]{
                getCountryId(),
                getBows() == null ? null : getBows().toPlainString(),
                getBowsGrowth(),
                getHelmets() == null ? null : getHelmets().toPlainString(),
                getHelmetsGrowth(),
                getShields() == null ? null : getShields().toPlainString(),
                getShieldsGrowth(),
                getShips() == null ? null : getShips().toPlainString(),
                getShipsGrowth(),
                getSpears() == null ? null : getSpears().toPlainString(),
                getSpearsGrowth(),
                getSwords() == null ? null : getSwords().toPlainString(),
                getSwordsGrowth(),
                getProduceStatusBows(),
                getProduceStatusHelmets(),
                getProduceStatusShields(),
                getProduceStatusShips(),
                getProduceStatusSpears(),
                getProduceStatusSwords(),
                id
        };
    }

    /**
     * The default branch returns zero for any constant without a case, so such a type reads as an
     * empty stock instead of failing. A null type throws NullPointerException at the switch.
     */
    public BigDecimal getAmountByType(MilitaryBuildingType type) {
        switch (type) {
            case BOW:
                return bows;
            case HELMET:
                return helmets;
            case SHIELD:
                return shields;
            case SHIP:
                return ships;
            case SPEAR:
                return spears;
            case SWORD:
                return swords;
            default:
                return BigDecimal.ZERO;
        }
    }

    /**
     * This mirrors getAmountByType. A type without a case is ignored, so writing to it has no
     * effect. The amount is stored as given, null included.
     */
    public void setAmountByType(MilitaryBuildingType type, BigDecimal amount) {
        switch (type) {
            case BOW:
                bows = amount;
                break;
            case HELMET:
                helmets = amount;
                break;
            case SHIELD:
                shields = amount;
                break;
            case SHIP:
                ships = amount;
                break;
            case SPEAR:
                spears = amount;
                break;
            case SWORD:
                swords = amount;
                break;
            default:
                break;
        }
    }

    /**
     * Empties every stock.
     */
    public void dropResources() {
        // Every enum constant goes through setAmountByType, so constants without a case are
        // skipped. Growth values and produce flags keep their values.
        for (MilitaryBuildingType type : MilitaryBuildingType.values()) {
            setAmountByType(type, BigDecimal.ZERO);
        }
    }
}
