/*
 * Holds one caravan's state: timing counters, attack and trade flags as ints, target country and
 * invasion ids, price, gold and gem values held as strings, three resource sets of goods, and the
 * ships that return. getUpdateString and getUpdateArgs form a pair for a bound UPDATE of CARAVAN
 * keyed by the row id. The args array must list its values in the exact order of the placeholders.
 * The boolean becomes 1 or 0 and each goods amount becomes text, so the statement binds only ints,
 * strings and nulls.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * A caravan on its way to or from another country with the goods it carries, one row of CARAVAN.
 * The goods are held in the three resource sets; WARSHIP holds the ships that come back with it.
 */
public class Caravan implements Savable {

    /**
     * Key used by the WHERE clause; caravanId is written like any other column, so changing
     * caravanId does not pick a different row.
     */
    private int id;
    private int caravanId;
    private int daysLeft;
    private int daysLeftToCheck;
    private int totalDays;
    private int attackType;
    /**
     * isTrade is an int flag rather than a boolean and is bound as it is, unlike bindToMessage.
     */
    private int isTrade;
    /**
     * countryId and invasionId are plain ints, 0 for a caravan built by the no-arg constructor.
     */
    private int countryId;
    private int invasionId;
    /**
     * Price, gold and gems are kept as strings and bound unchanged to PRICE_FOR_TYPE, GOLD and
     * GEMS.
     */
    private String priceForType;
    private String goldResources;
    private String gems;
    /**
     * The three resource sets start as empty objects so getUpdateArgs can read their amounts on a
     * new caravan; if any of them is set to null, getUpdateArgs throws a NullPointerException when
     * it reaches that set.
     */
    private MilitaryResources militaryResources = new MilitaryResources();
    private FossilResources fossilResources = new FossilResources();
    private DomesticResources domesticResources = new DomesticResources();
    /**
     * Bound to the WARSHIP column, not to a column of its own name.
     */
    private int returnedShips;
    private int luck;
    /**
     * Written to BIND_TO_MESSAGE as 1 for true and 0 for false.
     */
    private boolean bindToMessage;

    public Caravan() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCaravanId() {
        return caravanId;
    }

    public void setCaravanId(int caravanId) {
        this.caravanId = caravanId;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getDaysLeftToCheck() {
        return daysLeftToCheck;
    }

    public void setDaysLeftToCheck(int daysLeftToCheck) {
        this.daysLeftToCheck = daysLeftToCheck;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getAttackType() {
        return attackType;
    }

    public void setAttackType(int attackType) {
        this.attackType = attackType;
    }

    public int getIsTrade() {
        return isTrade;
    }

    public void setIsTrade(int isTrade) {
        this.isTrade = isTrade;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getInvasionId() {
        return invasionId;
    }

    public void setInvasionId(int invasionId) {
        this.invasionId = invasionId;
    }

    public String getPriceForType() {
        return priceForType;
    }

    public void setPriceForType(String priceForType) {
        this.priceForType = priceForType;
    }

    public String getGoldResources() {
        return goldResources;
    }

    public void setGoldResources(String goldResources) {
        this.goldResources = goldResources;
    }

    public String getGems() {
        return gems;
    }

    public void setGems(String gems) {
        this.gems = gems;
    }

    public MilitaryResources getMilitaryResources() {
        return militaryResources;
    }

    public void setMilitaryResources(MilitaryResources militaryResources) {
        this.militaryResources = militaryResources;
    }

    public FossilResources getFossilResources() {
        return fossilResources;
    }

    public void setFossilResources(FossilResources fossilResources) {
        this.fossilResources = fossilResources;
    }

    public DomesticResources getDomesticResources() {
        return domesticResources;
    }

    public void setDomesticResources(DomesticResources domesticResources) {
        this.domesticResources = domesticResources;
    }

    public int getReturnedShips() {
        return returnedShips;
    }

    public void setReturnedShips(int returnedShips) {
        this.returnedShips = returnedShips;
    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public boolean isBindToMessage() {
        return bindToMessage;
    }

    public void setBindToMessage(boolean bindToMessage) {
        this.bindToMessage = bindToMessage;
    }

    @Override
    public String getUpdateString() {
        // Fourteen scalar columns come first, then six military, five fossil and twelve domestic
        // goods, and the row id last; getUpdateArgs repeats exactly this order.
        return "UPDATE CARAVAN SET CARAVAN_ID = ?, DAYS_LEFT = ?, DAYS_LEFT_TO_CHECK = ?, TOTAL_DAYS = ?, ATTACK_TYPE = ?, IS_TRADE = ?, COUNTRY_ID = ?, INVASION_ID = ?, PRICE_FOR_TYPE = ?, GOLD = ?, GEMS = ?, WARSHIP = ?, LUCK = ?, BIND_TO_MESSAGE = ?, BOWS = ?, HELMETS = ?, SHIELDS = ?, SHIPS = ?, SPEARS = ?, SWORDS = ?, COPPER = ?, IRON = ?, PLUMBUM = ?, STONE = ?, WOOD = ?, BREAD = ?, CLOTHES = ?, COWS = ?, FLOUR = ?, FUR = ?, HATS = ?, HORSES = ?, INCENSE = ?, MEAT = ?, SALT = ?, SHEEPS = ?, WHEAT = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Each goods amount is checked for null first, so a missing amount binds NULL while a
        // present one is bound as the text toPlainString returns; for example, a set with bows but
        // no helmets gives a string for BOWS and NULL for HELMETS.
        return new Object[]{
                getCaravanId(),
                getDaysLeft(),
                getDaysLeftToCheck(),
                getTotalDays(),
                getAttackType(),
                getIsTrade(),
                getCountryId(),
                getInvasionId(),
                getPriceForType(),
                getGoldResources(),
                getGems(),
                getReturnedShips(),
                getLuck(),
                (isBindToMessage() ? 1 : 0),
                getMilitaryResources().getBows() == null ? null : getMilitaryResources().getBows().toPlainString(),
                getMilitaryResources().getHelmets() == null ? null : getMilitaryResources().getHelmets().toPlainString(),
                getMilitaryResources().getShields() == null ? null : getMilitaryResources().getShields().toPlainString(),
                getMilitaryResources().getShips() == null ? null : getMilitaryResources().getShips().toPlainString(),
                getMilitaryResources().getSpears() == null ? null : getMilitaryResources().getSpears().toPlainString(),
                getMilitaryResources().getSwords() == null ? null : getMilitaryResources().getSwords().toPlainString(),
                getFossilResources().getCopper() == null ? null : getFossilResources().getCopper().toPlainString(),
                getFossilResources().getIron() == null ? null : getFossilResources().getIron().toPlainString(),
                getFossilResources().getPlumbum() == null ? null : getFossilResources().getPlumbum().toPlainString(),
                getFossilResources().getStone() == null ? null : getFossilResources().getStone().toPlainString(),
                getFossilResources().getWood() == null ? null : getFossilResources().getWood().toPlainString(),
                getDomesticResources().getBread() == null ? null : getDomesticResources().getBread().toPlainString(),
                getDomesticResources().getClothes() == null ? null : getDomesticResources().getClothes().toPlainString(),
                getDomesticResources().getCows() == null ? null : getDomesticResources().getCows().toPlainString(),
                getDomesticResources().getFlour() == null ? null : getDomesticResources().getFlour().toPlainString(),
                getDomesticResources().getFur() == null ? null : getDomesticResources().getFur().toPlainString(),
                getDomesticResources().getHats() == null ? null : getDomesticResources().getHats().toPlainString(),
                getDomesticResources().getHorses() == null ? null : getDomesticResources().getHorses().toPlainString(),
                getDomesticResources().getIncense() == null ? null : getDomesticResources().getIncense().toPlainString(),
                getDomesticResources().getMeat() == null ? null : getDomesticResources().getMeat().toPlainString(),
                getDomesticResources().getSalt() == null ? null : getDomesticResources().getSalt().toPlainString(),
                getDomesticResources().getSheeps() == null ? null : getDomesticResources().getSheeps().toPlainString(),
                getDomesticResources().getWheat() == null ? null : getDomesticResources().getWheat().toPlainString(),
                id
        };
    }
}
