/*
 * Holds one division's state and produces a parameterized UPDATE of its row, keyed by id.
 * getUpdateArgs lists the values in the order of the SET columns, turning the BigInteger amount
 * into a decimal string and the two enums into their names, with the id last for the WHERE clause.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.DivisionType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigInteger;

/**
 * A spy or saboteur division, one row of DIVISION.
 */
public class Division implements Savable {

    /**
     * Null until the division is stored, so any stored id, 0 included, is kept when it is inserted.
     */
    private Integer id;
    /**
     * A separate number from id; it is written to DIVISION_ID and is never the key of the update.
     */
    private int divisionId;
    /**
     * Starts at zero rather than null, so a new division writes "0"; setAmount(null) is accepted
     * and then writes SQL NULL.
     */
    private BigInteger amount = BigInteger.ZERO;
    /**
     * An int written to IS_ACTIVE as is; the four day counters below are also plain ints with no
     * range check here.
     */
    private int isActive;
    private int daysLeft;
    private int daysCooldown;
    private int daysLeftToCheck;
    private int daysTotal;
    private int targetCountryId;
    private int targetInvasionId;
    /**
     * type and armyUnitType are nullable, and each is stored as its enum constant name.
     */
    private DivisionType type;
    private ArmyUnitType armyUnitType;

    public Division() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public void setAmount(BigInteger amount) {
        this.amount = amount;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getDaysCooldown() {
        return daysCooldown;
    }

    public void setDaysCooldown(int daysCooldown) {
        this.daysCooldown = daysCooldown;
    }

    public int getDaysLeftToCheck() {
        return daysLeftToCheck;
    }

    public void setDaysLeftToCheck(int daysLeftToCheck) {
        this.daysLeftToCheck = daysLeftToCheck;
    }

    public int getDaysTotal() {
        return daysTotal;
    }

    public void setDaysTotal(int daysTotal) {
        this.daysTotal = daysTotal;
    }

    public int getTargetCountryId() {
        return targetCountryId;
    }

    public void setTargetCountryId(int targetCountryId) {
        this.targetCountryId = targetCountryId;
    }

    public int getTargetInvasionId() {
        return targetInvasionId;
    }

    public void setTargetInvasionId(int targetInvasionId) {
        this.targetInvasionId = targetInvasionId;
    }

    public DivisionType getType() {
        return type;
    }

    public void setType(DivisionType type) {
        this.type = type;
    }

    public ArmyUnitType getArmyUnitType() {
        return armyUnitType;
    }

    public void setArmyUnitType(ArmyUnitType armyUnitType) {
        this.armyUnitType = armyUnitType;
    }

    @Override
    public String getUpdateString() {
        // Every column except ID is set, so a save rewrites the whole row from this object.
        return "UPDATE DIVISION SET DIVISION_ID = ?, AMOUNT = ?, IS_ACTIVE = ?, DAYS_LEFT = ?, DAYS_COOLDOWN = ?, DAYS_LEFT_TO_CHECK = ?, DAYS_TOTAL = ?, TARGET_COUNTRY_ID = ?, TARGET_INVASION_ID = ?, TYPE = ?, ARMY_UNIT_TYPE = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // The amount goes through BigInteger.toString, so 12345678901234567890 becomes
        // "12345678901234567890" and values wider than a long stay exact. While id is still null,
        // the WHERE clause compares ID with NULL, which in SQL matches no row.
        return new Object[]{
                getDivisionId(),
                getAmount() == null ? null : getAmount().toString(),
                getIsActive(),
                getDaysLeft(),
                getDaysCooldown(),
                getDaysLeftToCheck(),
                getDaysTotal(),
                getTargetCountryId(),
                getTargetInvasionId(),
                getType() == null ? null : getType().name(),
                getArmyUnitType() == null ? null : getArmyUnitType().name(),
                id
        };
    }
}
