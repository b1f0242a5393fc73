/*
 * Holds one band's state as a mutable bean that the cloud save writes with Jackson, and that
 * getUpdateString and getUpdateArgs turn into a bound UPDATE of BANDITS. The two methods work as a
 * pair. The args array lines up one for one with the placeholders, with the type as its enum name
 * and the bandits id last for the WHERE clause. The id field and the army units are not part of
 * that statement, so changing them alone writes nothing to BANDITS.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * A band of pirates or robbers: whether it is active, its days left and travelling days, its costs,
 * its point on the map, the units it has lost, and its army units (kept in ARMY_UNIT_COUNTRY).
 */
public class Bandits implements Savable {

    /**
     * Row id; the update finds rows by banditsId instead, so getUpdateArgs never writes this
     * value.
     */
    private int id;
    private int banditsId;
    private BanditType type;
    private boolean active;
    private int daysLeft;
    private int travellingDays;
    /**
     * Starts at zero, so a band built by the no-arg constructor binds 0 rather than NULL for
     * TOTAL_COSTS.
     */
    private BigDecimal totalCosts = BigDecimal.ZERO;
    private int pointX;
    private int pointY;
    private String pointId;
    /**
     * Each lost counter starts at zero, so a fresh band writes 0 to every *_LOST column until a
     * setter replaces it; a setter given null makes that column NULL.
     */
    private BigInteger swordsmanLost = BigInteger.ZERO;
    private BigInteger spearmanLost = BigInteger.ZERO;
    private BigInteger archerLost = BigInteger.ZERO;
    private BigInteger horsemanLost = BigInteger.ZERO;
    private BigInteger warshipLost = BigInteger.ZERO;
    private BigInteger siegeWeaponLost = BigInteger.ZERO;
    /**
     * Null until set, since the constructor does not create a list.
     */
    private List<ArmyUnit> armyUnits;

    public Bandits() {
    }

    /**
     * The band's army, read and written through ArmyUnitRepository; it travels with the band in
     * the cloud save.
     */
    public List<ArmyUnit> getArmyUnits() {
        return armyUnits;
    }

    public void setArmyUnits(List<ArmyUnit> armyUnits) {
        this.armyUnits = armyUnits;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBanditsId() {
        return banditsId;
    }

    public void setBanditsId(int banditsId) {
        this.banditsId = banditsId;
    }

    public BanditType getType() {
        return type;
    }

    public void setType(BanditType type) {
        this.type = type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getTravellingDays() {
        return travellingDays;
    }

    public void setTravellingDays(int travellingDays) {
        this.travellingDays = travellingDays;
    }

    public BigDecimal getTotalCosts() {
        return totalCosts;
    }

    public void setTotalCosts(BigDecimal totalCosts) {
        this.totalCosts = totalCosts;
    }

    public int getPointX() {
        return pointX;
    }

    public void setPointX(int pointX) {
        this.pointX = pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public BigInteger getSwordsmanLost() {
        return swordsmanLost;
    }

    public void setSwordsmanLost(BigInteger swordsmanLost) {
        this.swordsmanLost = swordsmanLost;
    }

    public BigInteger getSpearmanLost() {
        return spearmanLost;
    }

    public void setSpearmanLost(BigInteger spearmanLost) {
        this.spearmanLost = spearmanLost;
    }

    public BigInteger getArcherLost() {
        return archerLost;
    }

    public void setArcherLost(BigInteger archerLost) {
        this.archerLost = archerLost;
    }

    public BigInteger getHorsemanLost() {
        return horsemanLost;
    }

    public void setHorsemanLost(BigInteger horsemanLost) {
        this.horsemanLost = horsemanLost;
    }

    public BigInteger getWarshipLost() {
        return warshipLost;
    }

    public void setWarshipLost(BigInteger warshipLost) {
        this.warshipLost = warshipLost;
    }

    public BigInteger getSiegeWeaponLost() {
        return siegeWeaponLost;
    }

    public void setSiegeWeaponLost(BigInteger siegeWeaponLost) {
        this.siegeWeaponLost = siegeWeaponLost;
    }

    /**
     * A row is known by its bandits id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        // Fourteen SET columns, then the key; adding a column means adding its value at the same
        // position in getUpdateArgs, before banditsId.
        return "UPDATE BANDITS SET TYPE = ?, ACTIVE = ?, DAYS_LEFT = ?, TRAVELLING_DAYS = ?, "
                + "TOTAL_COSTS = ?, POINT_X = ?, POINT_Y = ?, POINT_ID = ?, SWORDSMAN_LOST = ?, "
                + "SPEARMAN_LOST = ?, ARCHER_LOST = ?, HORSEMAN_LOST = ?, WARSHIP_LOST = ?, "
                + "SIEGE_WEAPON_LOST = ? WHERE BANDITS_ID = ?";
    }

    /**
     * JsonIgnore keeps Jackson from writing updateString and updateArgs into the save as if they
     * were data properties.
     */
    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // The type goes in as its enum constant name, so a null type binds NULL instead of
        // throwing; active is bound as a boolean just as it is held.
        return new Object[]{type == null ? null : type.name(), active, daysLeft, travellingDays, totalCosts,
                pointX, pointY, pointId, swordsmanLost, spearmanLost, archerLost, horsemanLost,
                warshipLost, siegeWeaponLost, banditsId};
    }
}
