/*
 * Describes one army in transit between an invader and a target country: the size of each unit
 * type, the day counters and several int flags, all saved through the Savable update pair. Unit
 * counts go out as decimal strings. getCount sums the six unit fields. getMilitaryAction derives
 * the army's role from isAttack and from the player country's id, read from the PlayerCountry
 * singleton on each call. Both derived getters carry @JsonIgnore, so Jackson leaves them out of
 * serialized JSON.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryActionType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigInteger;

/**
 * An army on its way between two countries, one row of INVASION. IS_ATTACK is 1 while the army
 * marches to attack and 0 once it returns home.
 */
public class Invasion implements Savable {

    private int id;
    /**
     * Kept apart from the row key id. Both are stored, and only id chooses the row to update.
     */
    private int invasionId;
    /**
     * Day counters are plain ints, and nothing here keeps daysLeft within totalDays.
     */
    private int daysLeft;
    private int totalDays;
    private int targetCountryId;
    /**
     * Unit counts start at zero so getCount can add them. Setting any of them to null makes
     * getCount throw NullPointerException.
     */
    private BigInteger swordsmen = BigInteger.ZERO;
    private BigInteger spearmen = BigInteger.ZERO;
    private BigInteger archers = BigInteger.ZERO;
    private BigInteger horsemen = BigInteger.ZERO;
    private BigInteger warships = BigInteger.ZERO;
    private BigInteger siegeWeapon = BigInteger.ZERO;
    private int invaderCountryId;
    private int isAttack;
    private int seeInvasion;
    private int isQueried;
    /**
     * May be null. It is written to PARLEY_WAR unchanged.
     */
    private String parleyWar;

    public Invasion() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInvasionId() {
        return invasionId;
    }

    public void setInvasionId(int invasionId) {
        this.invasionId = invasionId;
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

    public int getTargetCountryId() {
        return targetCountryId;
    }

    public void setTargetCountryId(int targetCountryId) {
        this.targetCountryId = targetCountryId;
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

    public int getInvaderCountryId() {
        return invaderCountryId;
    }

    public void setInvaderCountryId(int invaderCountryId) {
        this.invaderCountryId = invaderCountryId;
    }

    public int getIsAttack() {
        return isAttack;
    }

    public void setIsAttack(int isAttack) {
        this.isAttack = isAttack;
    }

    public int getSeeInvasion() {
        return seeInvasion;
    }

    public void setSeeInvasion(int seeInvasion) {
        this.seeInvasion = seeInvasion;
    }

    public int getIsQueried() {
        return isQueried;
    }

    public void setIsQueried(int isQueried) {
        this.isQueried = isQueried;
    }

    public String getParleyWar() {
        return parleyWar;
    }

    public void setParleyWar(String parleyWar) {
        this.parleyWar = parleyWar;
    }

    @Override
    public String getUpdateString() {
        return "UPDATE INVASION SET INVASION_ID = ?, DAYS_LEFT = ?, TOTAL_DAYS = ?, TARGET_COUNTRY_ID = ?, SWORDSMEN = ?, SPEARMEN = ?, ARCHERS = ?, HORSEMEN = ?, WARSHIPS = ?, SIEGE_WEAPON = ?, INVADER_COUNTRY_ID = ?, IS_ATTACK = ?, SEE_INVASION = ?, IS_QUERIED = ?, PARLEY_WAR = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Order matches the sixteen placeholders, ending with ID. Each BigInteger is written with
        // toString as a decimal string, and a null unit count binds SQL null.
        return new Object[]{
                getInvasionId(),
                getDaysLeft(),
                getTotalDays(),
                getTargetCountryId(),
                getSwordsmen() == null ? null : getSwordsmen().toString(),
                getSpearmen() == null ? null : getSpearmen().toString(),
                getArchers() == null ? null : getArchers().toString(),
                getHorsemen() == null ? null : getHorsemen().toString(),
                getWarships() == null ? null : getWarships().toString(),
                getSiegeWeapon() == null ? null : getSiegeWeapon().toString(),
                getInvaderCountryId(),
                getIsAttack(),
                getSeeInvasion(),
                getIsQueried(),
                getParleyWar(),
                id
        };
    }

    /**
     * All units of the army.
     */
    @JsonIgnore
    public BigInteger getCount() {
        // Plain BigInteger addition with no overflow. For example, 10 swordsmen, 5 archers and 2
        // warships with the rest zero give 17.
        return swordsmen.add(spearmen).add(archers).add(horsemen).add(warships).add(siegeWeapon);
    }

    /**
     * What the army does as the player sees it: returning home, marching on the player
     * (DEFENCE), or attacking.
     */
    @JsonIgnore
    public MilitaryActionType getMilitaryAction() {
        // This check comes first, so an army with isAttack 0 is RETURN even when its target is the
        // player. Any nonzero value counts as attacking.
        if (isAttack == 0) {
            return MilitaryActionType.RETURN;
        }
        // With isAttack 1 and targetCountryId 3, a player id of 3 gives DEFENCE and a player id of
        // 5 gives ATTACK.
        if (targetCountryId == PlayerCountry.getInstance().getId()) {
            return MilitaryActionType.DEFENCE;
        }
        return MilitaryActionType.ATTACK;
    }
}
