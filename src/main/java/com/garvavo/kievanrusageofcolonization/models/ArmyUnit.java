package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.controllers.OfficersController;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * The units of one type that a country (or a band of bandits) has, one row of ARMY_UNIT_COUNTRY.
 * The amount is a decimal string. Strength is the type's base strength, set when the unit is built
 * or read; each drill level adds a tenth of it.
 */
public class ArmyUnit implements Savable {

    private int id;
    private String amount;
    private int countryId;
    private int level;
    private int researchLevel;
    private ArmyUnitType type;
    private int strength;

    public ArmyUnit() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getResearchLevel() {
        return researchLevel;
    }

    public void setResearchLevel(int researchLevel) {
        this.researchLevel = researchLevel;
    }

    public ArmyUnitType getType() {
        return type;
    }

    public void setType(ArmyUnitType type) {
        this.type = type;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    @Override
    public String getUpdateString() {
        return "UPDATE ARMY_UNIT_COUNTRY SET AMOUNT = ?, COUNTRY_ID = ?, LEVEL = ?, RESEARCH_LEVEL = ?, TYPE = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{
                getAmount(),
                getCountryId(),
                getLevel(),
                getResearchLevel(),
                getType() == null ? null : getType().name(),
                id
        };
    }

    /**
     * The base strength raised by a tenth for each drill level.
     */
    @JsonIgnore
    public double getStrengthWithLevel() {
        return strength * (1 + level / 10.0);
    }

    /**
     * The strength with level, raised further by the officers who command this type.
     */
    @JsonIgnore
    public BigDecimal getStrengthWithLevelAndOfficers() {
        return BigDecimal.valueOf(getStrengthWithLevel()).multiply(OfficersController.getInstance().getStrengthCoeff(type));
    }

    /**
     * The update of this country unit's row as one plain statement: the fast save runs it among
     * its raw statements, which take no bound values. Every value in it is a number.
     */
    @JsonIgnore
    public String getUpdateStringForCountry() {
        return String.format(Locale.US, "UPDATE ARMY_UNIT_COUNTRY SET AMOUNT = '%s', LEVEL = %d, RESEARCH_LEVEL = %d WHERE ID = %d",
                new BigDecimal(amount).toPlainString(), level, researchLevel, id);
    }
}
