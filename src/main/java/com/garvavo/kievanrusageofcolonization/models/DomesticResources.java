/*
 * Holds twelve food and goods amounts for one country. Each can be reached by its own accessor or
 * through a DomesticBuildingType via getAmountByType and setAmountByType. dropResources clears
 * them through that switch, and getUpdateArgs writes every amount as a plain decimal string in the
 * column order of getUpdateString, with the id last for the WHERE clause.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;

/**
 * A country's stock of food and goods, one row of DOMESTIC_RESOURCES.
 */
public class DomesticResources implements Savable {

    /**
     * Bound to the WHERE clause of the update; the copy constructor does not carry it, so a copy
     * keeps 0.
     */
    private int id;
    /**
     * Written as a column of the update rather than used as its key.
     */
    private int countryId;
    /**
     * Each amount starts at BigDecimal.ZERO, so a fresh object writes "0" for every column instead
     * of SQL NULL.
     */
    private BigDecimal bread = BigDecimal.ZERO;
    private BigDecimal clothes = BigDecimal.ZERO;
    private BigDecimal cows = BigDecimal.ZERO;
    private BigDecimal flour = BigDecimal.ZERO;
    private BigDecimal fur = BigDecimal.ZERO;
    private BigDecimal hats = BigDecimal.ZERO;
    private BigDecimal horses = BigDecimal.ZERO;
    private BigDecimal incense = BigDecimal.ZERO;
    private BigDecimal meat = BigDecimal.ZERO;
    private BigDecimal salt = BigDecimal.ZERO;
    /**
     * Named sheeps, matched by the SHEEP constant and the SHEEPS column.
     */
    private BigDecimal sheeps = BigDecimal.ZERO;
    private BigDecimal wheat = BigDecimal.ZERO;

    public DomesticResources() {
    }

    /**
     * A copy of the other stock, with no id of its own.
     */
    public DomesticResources(DomesticResources other) {
        // BigDecimal is immutable, so sharing the other object's values links nothing; a later set
        // on either object replaces only its own field. The id stays 0.
        this.countryId = other.countryId;
        this.bread = other.bread;
        this.clothes = other.clothes;
        this.cows = other.cows;
        this.flour = other.flour;
        this.fur = other.fur;
        this.hats = other.hats;
        this.horses = other.horses;
        this.incense = other.incense;
        this.meat = other.meat;
        this.salt = other.salt;
        this.sheeps = other.sheeps;
        this.wheat = other.wheat;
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

    /**
     * Getters return the stored BigDecimal itself; since it is immutable, a caller cannot change
     * this stock through it.
     */
    public BigDecimal getBread() {
        return bread;
    }

    public void setBread(BigDecimal bread) {
        this.bread = bread;
    }

    public BigDecimal getClothes() {
        return clothes;
    }

    public void setClothes(BigDecimal clothes) {
        this.clothes = clothes;
    }

    public BigDecimal getCows() {
        return cows;
    }

    public void setCows(BigDecimal cows) {
        this.cows = cows;
    }

    public BigDecimal getFlour() {
        return flour;
    }

    public void setFlour(BigDecimal flour) {
        this.flour = flour;
    }

    public BigDecimal getFur() {
        return fur;
    }

    public void setFur(BigDecimal fur) {
        this.fur = fur;
    }

    public BigDecimal getHats() {
        return hats;
    }

    public void setHats(BigDecimal hats) {
        this.hats = hats;
    }

    public BigDecimal getHorses() {
        return horses;
    }

    public void setHorses(BigDecimal horses) {
        this.horses = horses;
    }

    public BigDecimal getIncense() {
        return incense;
    }

    public void setIncense(BigDecimal incense) {
        this.incense = incense;
    }

    public BigDecimal getMeat() {
        return meat;
    }

    public void setMeat(BigDecimal meat) {
        this.meat = meat;
    }

    public BigDecimal getSalt() {
        return salt;
    }

    public void setSalt(BigDecimal salt) {
        this.salt = salt;
    }

    public BigDecimal getSheeps() {
        return sheeps;
    }

    public void setSheeps(BigDecimal sheeps) {
        this.sheeps = sheeps;
    }

    public BigDecimal getWheat() {
        return wheat;
    }

    public void setWheat(BigDecimal wheat) {
        this.wheat = wheat;
    }

    @Override
    public String getUpdateString() {
        // COUNTRY_ID is rewritten along with the twelve amounts; only ID selects the row.
        return "UPDATE DOMESTIC_RESOURCES SET COUNTRY_ID = ?, BREAD = ?, CLOTHES = ?, COWS = ?, FLOUR = ?, FUR = ?, HATS = ?, HORSES = ?, INCENSE = ?, MEAT = ?, SALT = ?, SHEEPS = ?, WHEAT = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // toPlainString never uses exponent notation: an amount built as new BigDecimal("1E+3") is
        // written as "1000", where toString would give "1E+3". A null amount becomes SQL NULL.
        return new Object[]{
                getCountryId(),
                getBread() == null ? null : getBread().toPlainString(),
                getClothes() == null ? null : getClothes().toPlainString(),
                getCows() == null ? null : getCows().toPlainString(),
                getFlour() == null ? null : getFlour().toPlainString(),
                getFur() == null ? null : getFur().toPlainString(),
                getHats() == null ? null : getHats().toPlainString(),
                getHorses() == null ? null : getHorses().toPlainString(),
                getIncense() == null ? null : getIncense().toPlainString(),
                getMeat() == null ? null : getMeat().toPlainString(),
                getSalt() == null ? null : getSalt().toPlainString(),
                getSheeps() == null ? null : getSheeps().toPlainString(),
                getWheat() == null ? null : getWheat().toPlainString(),
                id
        };
    }

    /**
     * Maps each listed type to its field, SHEEP to the sheeps field. Any other constant gets
     * BigDecimal.ZERO, and a null type throws NullPointerException at the switch.
     */
    public BigDecimal getAmountByType(DomesticBuildingType type) {
        switch (type) {
            case BREAD:
                return bread;
            case CLOTHES:
                return clothes;
            case COWS:
                return cows;
            case FLOUR:
                return flour;
            case FUR:
                return fur;
            case HATS:
                return hats;
            case HORSES:
                return horses;
            case INCENSE:
                return incense;
            case MEAT:
                return meat;
            case SALT:
                return salt;
            case SHEEP:
                return sheeps;
            case WHEAT:
                return wheat;
            // Reached for constants that have no case, so such a type always reads as zero.
            default:
                return BigDecimal.ZERO;
        }
    }

    /**
     * Uses the same mapping as getAmountByType; a type without a case is ignored, and a null
     * amount is stored as given and later written as SQL NULL.
     */
    public void setAmountByType(DomesticBuildingType type, BigDecimal amount) {
        switch (type) {
            case BREAD:
                bread = amount;
                break;
            case CLOTHES:
                clothes = amount;
                break;
            case COWS:
                cows = amount;
                break;
            case FLOUR:
                flour = amount;
                break;
            case FUR:
                fur = amount;
                break;
            case HATS:
                hats = amount;
                break;
            case HORSES:
                horses = amount;
                break;
            case INCENSE:
                incense = amount;
                break;
            case MEAT:
                meat = amount;
                break;
            case SALT:
                salt = amount;
                break;
            case SHEEP:
                sheeps = amount;
                break;
            case WHEAT:
                wheat = amount;
                break;
            // A type with no field here changes nothing, so reading it still gives zero.
            default:
                break;
        }
    }

    /**
     * Empties every stock.
     */
    public void dropResources() {
        // Goes through setAmountByType for each DomesticBuildingType constant, so a constant
        // without a case is skipped; afterwards getUpdateArgs gives "0" for every amount.
        for (DomesticBuildingType type : DomesticBuildingType.values()) {
            setAmountByType(type, BigDecimal.ZERO);
        }
    }
}
