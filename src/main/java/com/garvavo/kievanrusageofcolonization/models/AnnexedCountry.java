/*
 * Holds one annexed country's state, each field with a getter and setter, and writes it back as
 * one positional update of ANNEXED_COUNTRIES keyed by id. getUpdateArgs reads every value through
 * the getters and converts two of them on the way: the religion to its enum name and the tribute
 * flag to 1 or 0. The statement has 32 placeholders and the array 32 values in the same order, so
 * a field added to one must be added at the same place in the other.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * A country annexed by the player or another country, with its tension, tribute and the
 * buildings it keeps, one row of ANNEXED_COUNTRIES.
 */
public class AnnexedCountry implements Savable {

    /**
     * Unlike AlliedArmy and Message, which are matched on a separate id, this row is matched on ID
     * itself; id is the last value of the update, so it must hold the row's key before an update
     * runs.
     */
    private int id;
    private int countryId;
    private int annexedById;
    private String countryName;
    /**
     * An int, not a boolean, and written to IS_ANNEXED_AFTER_POPULATION_UPDATE as the number it
     * holds; the getter keeps the Is in its name, so the bean property is
     * isAnnexedAfterPopulationUpdate.
     */
    private int isAnnexedAfterPopulationUpdate;
    /**
     * Written by enum name to the RELIGION column; a null religion is bound as null.
     */
    private ReligionType religionType;
    /**
     * Goes to the TENSITY column as a boxed Double; nothing here bounds its range.
     */
    private double tensityLevel;
    /**
     * Plain ints like the other counters; nothing here resets riotsPerYear or keeps it at or below
     * riotsTotal.
     */
    private int riotsPerYear;
    private int riotsTotal;
    private int promises;
    private int robberiesPerYear;
    private int intimidatePerYear;
    /**
     * Written to IS_TRIBUTE as an int rather than as a Boolean: true becomes 1 and false becomes
     * 0.
     */
    private boolean payingTribute;
    /**
     * May be null; it is bound to CUSTOM_NAME as is.
     */
    private String customName;
    /**
     * Written to DAYS_TO_HELP as stored; nothing here counts it down.
     */
    private int daysToHelp;
    /**
     * From here to wheat, each int counts one building or good kept by the country and maps to the
     * column of the same name, e.g. plumbumMine to PLUMBUM_MINE; they are written in declaration
     * order after DAYS_TO_HELP.
     */
    private int ironMine;
    private int copperMine;
    private int plumbumMine;
    private int sawmill;
    private int quarry;
    private int bread;
    private int clothes;
    private int cows;
    private int flour;
    private int fur;
    private int hats;
    private int horses;
    private int incense;
    private int meat;
    private int salt;
    private int sheeps;
    private int wheat;

    /**
     * No-argument constructor; values come in only through the setters, so a new instance has all
     * counts at 0 and the name, custom name and religion null.
     */
    public AnnexedCountry() {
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

    public int getAnnexedById() {
        return annexedById;
    }

    public void setAnnexedById(int annexedById) {
        this.annexedById = annexedById;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getIsAnnexedAfterPopulationUpdate() {
        return isAnnexedAfterPopulationUpdate;
    }

    public void setIsAnnexedAfterPopulationUpdate(int isAnnexedAfterPopulationUpdate) {
        this.isAnnexedAfterPopulationUpdate = isAnnexedAfterPopulationUpdate;
    }

    public ReligionType getReligionType() {
        return religionType;
    }

    public void setReligionType(ReligionType religionType) {
        this.religionType = religionType;
    }

    public double getTensityLevel() {
        return tensityLevel;
    }

    public void setTensityLevel(double tensityLevel) {
        this.tensityLevel = tensityLevel;
    }

    public int getRiotsPerYear() {
        return riotsPerYear;
    }

    public void setRiotsPerYear(int riotsPerYear) {
        this.riotsPerYear = riotsPerYear;
    }

    public int getRiotsTotal() {
        return riotsTotal;
    }

    public void setRiotsTotal(int riotsTotal) {
        this.riotsTotal = riotsTotal;
    }

    public int getPromises() {
        return promises;
    }

    public void setPromises(int promises) {
        this.promises = promises;
    }

    public int getRobberiesPerYear() {
        return robberiesPerYear;
    }

    public void setRobberiesPerYear(int robberiesPerYear) {
        this.robberiesPerYear = robberiesPerYear;
    }

    public int getIntimidatePerYear() {
        return intimidatePerYear;
    }

    public void setIntimidatePerYear(int intimidatePerYear) {
        this.intimidatePerYear = intimidatePerYear;
    }

    public boolean isPayingTribute() {
        return payingTribute;
    }

    public void setPayingTribute(boolean payingTribute) {
        this.payingTribute = payingTribute;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public int getDaysToHelp() {
        return daysToHelp;
    }

    public void setDaysToHelp(int daysToHelp) {
        this.daysToHelp = daysToHelp;
    }

    public int getIronMine() {
        return ironMine;
    }

    public void setIronMine(int ironMine) {
        this.ironMine = ironMine;
    }

    public int getCopperMine() {
        return copperMine;
    }

    public void setCopperMine(int copperMine) {
        this.copperMine = copperMine;
    }

    public int getPlumbumMine() {
        return plumbumMine;
    }

    public void setPlumbumMine(int plumbumMine) {
        this.plumbumMine = plumbumMine;
    }

    public int getSawmill() {
        return sawmill;
    }

    public void setSawmill(int sawmill) {
        this.sawmill = sawmill;
    }

    public int getQuarry() {
        return quarry;
    }

    public void setQuarry(int quarry) {
        this.quarry = quarry;
    }

    public int getBread() {
        return bread;
    }

    public void setBread(int bread) {
        this.bread = bread;
    }

    public int getClothes() {
        return clothes;
    }

    public void setClothes(int clothes) {
        this.clothes = clothes;
    }

    public int getCows() {
        return cows;
    }

    public void setCows(int cows) {
        this.cows = cows;
    }

    public int getFlour() {
        return flour;
    }

    public void setFlour(int flour) {
        this.flour = flour;
    }

    public int getFur() {
        return fur;
    }

    public void setFur(int fur) {
        this.fur = fur;
    }

    public int getHats() {
        return hats;
    }

    public void setHats(int hats) {
        this.hats = hats;
    }

    public int getHorses() {
        return horses;
    }

    public void setHorses(int horses) {
        this.horses = horses;
    }

    public int getIncense() {
        return incense;
    }

    public void setIncense(int incense) {
        this.incense = incense;
    }

    public int getMeat() {
        return meat;
    }

    public void setMeat(int meat) {
        this.meat = meat;
    }

    public int getSalt() {
        return salt;
    }

    public void setSalt(int salt) {
        this.salt = salt;
    }

    public int getSheeps() {
        return sheeps;
    }

    public void setSheeps(int sheeps) {
        this.sheeps = sheeps;
    }

    public int getWheat() {
        return wheat;
    }

    public void setWheat(int wheat) {
        this.wheat = wheat;
    }

    /**
     * Columns follow the field names, except RELIGION, TENSITY and IS_TRIBUTE, which take
     * religionType, tensityLevel and payingTribute.
     */
    @Override
    public String getUpdateString() {
        return "UPDATE ANNEXED_COUNTRIES SET COUNTRY_ID = ?, ANNEXED_BY_ID = ?, COUNTRY_NAME = ?, IS_ANNEXED_AFTER_POPULATION_UPDATE = ?, RELIGION = ?, TENSITY = ?, RIOTS_PER_YEAR = ?, RIOTS_TOTAL = ?, PROMISES = ?, ROBBERIES_PER_YEAR = ?, INTIMIDATE_PER_YEAR = ?, IS_TRIBUTE = ?, CUSTOM_NAME = ?, DAYS_TO_HELP = ?, IRON_MINE = ?, COPPER_MINE = ?, PLUMBUM_MINE = ?, SAWMILL = ?, QUARRY = ?, BREAD = ?, CLOTHES = ?, COWS = ?, FLOUR = ?, FUR = ?, HATS = ?, HORSES = ?, INCENSE = ?, MEAT = ?, SALT = ?, SHEEPS = ?, WHEAT = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Positions 1 to 31 are the getters in column order and position 32 is id for the WHERE
        // clause; because the values come through the getters, a subclass that overrides one
        // changes what is written.
        return new Object[]{
                getCountryId(),
                getAnnexedById(),
                getCountryName(),
                getIsAnnexedAfterPopulationUpdate(),
                getReligionType() == null ? null : getReligionType().name(),
                getTensityLevel(),
                getRiotsPerYear(),
                getRiotsTotal(),
                getPromises(),
                getRobberiesPerYear(),
                getIntimidatePerYear(),
                (isPayingTribute() ? 1 : 0),
                getCustomName(),
                getDaysToHelp(),
                getIronMine(),
                getCopperMine(),
                getPlumbumMine(),
                getSawmill(),
                getQuarry(),
                getBread(),
                getClothes(),
                getCows(),
                getFlour(),
                getFur(),
                getHats(),
                getHorses(),
                getIncense(),
                getMeat(),
                getSalt(),
                getSheeps(),
                getWheat(),
                id
        };
    }
}
