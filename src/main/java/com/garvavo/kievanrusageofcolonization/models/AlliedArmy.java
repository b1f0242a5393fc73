/*
 * Keeps one allied army's ids, timing, stage, help flag and unit counts, which callers change
 * through the setters or by unit type through setAmountByType. getUpdateString and getUpdateArgs
 * form one positional update of ALLIED_ARMY keyed by alliedArmyId, with 13 placeholders matching
 * 13 values in order. The unit counts are BigInteger and start at zero.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigInteger;

/**
 * An army an ally sends against a country: the ally and the target, the days left of the total, its
 * stage on the way, whether it takes the player's help, and its units by type.
 */
public class AlliedArmy implements Savable {

    /**
     * Not part of the update; the row is matched on alliedArmyId, so two objects with the same
     * alliedArmyId write to the same row.
     */
    private int id;
    private int alliedArmyId;
    private int allyCountryId;
    private int targetCountryId;
    /**
     * Stored as given; nothing here counts daysLeft down or keeps it between 0 and totalDays.
     */
    private int daysLeft;
    private int totalDays;
    private int movementStage;
    private boolean isTakesHelp;
    /**
     * The counts start at zero, so a fresh army reads as empty rather than null; a setter or
     * setAmountByType can still store null, which then goes into the update as is.
     */
    private BigInteger swordsmen = BigInteger.ZERO;
    private BigInteger spearmen = BigInteger.ZERO;
    private BigInteger archers = BigInteger.ZERO;
    private BigInteger horsemen = BigInteger.ZERO;
    private BigInteger warships = BigInteger.ZERO;
    private BigInteger siegeWeapon = BigInteger.ZERO;

    public AlliedArmy() {
    }

    /**
     * Sets the number of units of one type.
     */
    public void setAmountByType(ArmyUnitType type, BigInteger amount) {
        // Switching on a null type throws NullPointerException before any branch runs. Example:
        // setAmountByType(ARCHER, 50) sets archers to 50 and leaves the other five counts as they
        // were.
        switch (type) {
            case SWORDSMAN:
                swordsmen = amount;
                break;
            case SPEARMAN:
                spearmen = amount;
                break;
            case ARCHER:
                archers = amount;
                break;
            case HORSEMAN:
                horsemen = amount;
                break;
            case WARSHIP:
                warships = amount;
                break;
            case SIEGE_WEAPON:
                siegeWeapon = amount;
                break;
            // A type not listed above changes nothing and raises no error, so its amount is not
            // kept.
            default:
                break;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlliedArmyId() {
        return alliedArmyId;
    }

    public void setAlliedArmyId(int alliedArmyId) {
        this.alliedArmyId = alliedArmyId;
    }

    public int getAllyCountryId() {
        return allyCountryId;
    }

    public void setAllyCountryId(int allyCountryId) {
        this.allyCountryId = allyCountryId;
    }

    public int getTargetCountryId() {
        return targetCountryId;
    }

    public void setTargetCountryId(int targetCountryId) {
        this.targetCountryId = targetCountryId;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getMovementStage() {
        return movementStage;
    }

    public void setMovementStage(int movementStage) {
        this.movementStage = movementStage;
    }

    public boolean isTakesHelp() {
        return isTakesHelp;
    }

    /**
     * The accessor pair isTakesHelp/setTakesHelp gives the bean property the name takesHelp, while
     * the column is IS_TAKES_HELP.
     */
    public void setTakesHelp(boolean isTakesHelp) {
        this.isTakesHelp = isTakesHelp;
    }

    public BigInteger getSwordsmen() {
        return swordsmen;
    }

    public void setSwordsmen(BigInteger swordsmen) {
        this.swordsmen = swordsmen;
    }

    public BigInteger getSpearmen() {
        return spearmen;
    }

    public void setSpearmen(BigInteger spearmen) {
        this.spearmen = spearmen;
    }

    public BigInteger getArchers() {
        return archers;
    }

    public void setArchers(BigInteger archers) {
        this.archers = archers;
    }

    public BigInteger getHorsemen() {
        return horsemen;
    }

    public void setHorsemen(BigInteger horsemen) {
        this.horsemen = horsemen;
    }

    public BigInteger getWarships() {
        return warships;
    }

    public void setWarships(BigInteger warships) {
        this.warships = warships;
    }

    public BigInteger getSiegeWeapon() {
        return siegeWeapon;
    }

    public void setSiegeWeapon(BigInteger siegeWeapon) {
        this.siegeWeapon = siegeWeapon;
    }

    /**
     * A row is known by its allied army id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        // Column names follow the fields, and the key ALLIED_ARMY_ID is bound last.
        return "UPDATE ALLIED_ARMY SET ALLY_COUNTRY_ID = ?, TARGET_COUNTRY_ID = ?, DAYS_LEFT = ?, "
                + "TOTAL_DAYS = ?, MOVEMENT_STAGE = ?, IS_TAKES_HELP = ?, SWORDSMEN = ?, SPEARMEN = ?, "
                + "ARCHERS = ?, HORSEMEN = ?, WARSHIPS = ?, SIEGE_WEAPON = ? WHERE ALLIED_ARMY_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // Same order as the statement; the boolean goes in boxed as Boolean and the counts as
        // BigInteger objects.
        return new Object[]{allyCountryId, targetCountryId, daysLeft, totalDays, movementStage, isTakesHelp,
                swordsmen, spearmen, archers, horsemen, warships, siegeWeapon, alliedArmyId};
    }
}
