/*
 * Records the player's purchases and shop flags and saves them as one PURCHASES row through the
 * Savable update pair. getUpdateArgs turns each boolean into the integer 1 or 0 and the daily
 * income into a plain decimal string. Its array has to line up position by position with the 19
 * placeholders of getUpdateString, so adding or reordering a field means editing both methods
 * together.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;

/**
 * What the player has bought in the shop, one row of PURCHASES.
 */
public class InAppShopPurchases implements Savable {

    private int id;
    /**
     * Starts at zero rather than null, so a fresh object writes "0" instead of SQL null.
     */
    private BigDecimal dailyIncome = BigDecimal.ZERO;
    /**
     * Every boolean below defaults to false and is stored as 1 or 0, not as a boolean column
     * value.
     */
    private boolean epidemiesDisabled;
    private boolean attacksDisabled;
    private boolean riotsDisabled;
    private boolean premiumEnabled;
    private boolean accelerationEnabled;
    private boolean adsDisabled;
    private boolean navyOfficer;
    private boolean militaryOfficer;
    private boolean generalOfficer;
    private boolean tributeOfficer;
    private boolean tradeOfficer;
    private boolean buildingOfficer;
    /**
     * Persisted to IS_FIRST_PURCHASE_DONE, and the next field to IS_FIRST_PURCHASE_GEMS_DONE.
     * These column names differ from the field names.
     */
    private boolean firstPurchase;
    private boolean firstPurchaseGems;
    private boolean goldGemsSub;
    /**
     * Start and finish are stored as plain longs with no unit conversion, and both default to 0.
     */
    private long goldGemsStartTime;
    private long goldGemsFinishTime;

    /**
     * Leaves id 0, every flag false, both times 0 and income zero until the setters are called.
     */
    public InAppShopPurchases() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getDailyIncome() {
        return dailyIncome;
    }

    public void setDailyIncome(BigDecimal dailyIncome) {
        this.dailyIncome = dailyIncome;
    }

    public boolean isEpidemiesDisabled() {
        return epidemiesDisabled;
    }

    public void setEpidemiesDisabled(boolean epidemiesDisabled) {
        this.epidemiesDisabled = epidemiesDisabled;
    }

    public boolean isAttacksDisabled() {
        return attacksDisabled;
    }

    public void setAttacksDisabled(boolean attacksDisabled) {
        this.attacksDisabled = attacksDisabled;
    }

    public boolean isRiotsDisabled() {
        return riotsDisabled;
    }

    public void setRiotsDisabled(boolean riotsDisabled) {
        this.riotsDisabled = riotsDisabled;
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    public void setPremiumEnabled(boolean premiumEnabled) {
        this.premiumEnabled = premiumEnabled;
    }

    public boolean isAccelerationEnabled() {
        return accelerationEnabled;
    }

    public void setAccelerationEnabled(boolean accelerationEnabled) {
        this.accelerationEnabled = accelerationEnabled;
    }

    public boolean isAdsDisabled() {
        return adsDisabled;
    }

    public void setAdsDisabled(boolean adsDisabled) {
        this.adsDisabled = adsDisabled;
    }

    public boolean isNavyOfficer() {
        return navyOfficer;
    }

    public void setNavyOfficer(boolean navyOfficer) {
        this.navyOfficer = navyOfficer;
    }

    public boolean isMilitaryOfficer() {
        return militaryOfficer;
    }

    public void setMilitaryOfficer(boolean militaryOfficer) {
        this.militaryOfficer = militaryOfficer;
    }

    public boolean isGeneralOfficer() {
        return generalOfficer;
    }

    public void setGeneralOfficer(boolean generalOfficer) {
        this.generalOfficer = generalOfficer;
    }

    public boolean isTributeOfficer() {
        return tributeOfficer;
    }

    public void setTributeOfficer(boolean tributeOfficer) {
        this.tributeOfficer = tributeOfficer;
    }

    public boolean isTradeOfficer() {
        return tradeOfficer;
    }

    public void setTradeOfficer(boolean tradeOfficer) {
        this.tradeOfficer = tradeOfficer;
    }

    public boolean isBuildingOfficer() {
        return buildingOfficer;
    }

    public void setBuildingOfficer(boolean buildingOfficer) {
        this.buildingOfficer = buildingOfficer;
    }

    public boolean isFirstPurchase() {
        return firstPurchase;
    }

    public void setFirstPurchase(boolean firstPurchase) {
        this.firstPurchase = firstPurchase;
    }

    public boolean isFirstPurchaseGems() {
        return firstPurchaseGems;
    }

    public void setFirstPurchaseGems(boolean firstPurchaseGems) {
        this.firstPurchaseGems = firstPurchaseGems;
    }

    public boolean isGoldGemsSub() {
        return goldGemsSub;
    }

    public void setGoldGemsSub(boolean goldGemsSub) {
        this.goldGemsSub = goldGemsSub;
    }

    public long getGoldGemsStartTime() {
        return goldGemsStartTime;
    }

    public void setGoldGemsStartTime(long goldGemsStartTime) {
        this.goldGemsStartTime = goldGemsStartTime;
    }

    public long getGoldGemsFinishTime() {
        return goldGemsFinishTime;
    }

    public void setGoldGemsFinishTime(long goldGemsFinishTime) {
        this.goldGemsFinishTime = goldGemsFinishTime;
    }

    /**
     * Fifteen boolean columns sit between DAILY_INCOME and the two time columns, and the row is
     * chosen by ID.
     */
    @Override
    public String getUpdateString() {
        return "UPDATE PURCHASES SET DAILY_INCOME = ?, EPIDEMIES_DISABLED = ?, ATTACKS_DISABLED = ?, RIOTS_DISABLED = ?, PREMIUM_ENABLED = ?, ACCELERATION_ENABLED = ?, ADS_DISABLED = ?, NAVY_OFFICER = ?, MILITARY_OFFICER = ?, GENERAL_OFFICER = ?, TRIBUTE_OFFICER = ?, TRADE_OFFICER = ?, BUILDING_OFFICER = ?, IS_FIRST_PURCHASE_DONE = ?, IS_FIRST_PURCHASE_GEMS_DONE = ?, GOLD_GEMS_SUB = ?, GOLD_GEMS_START_TIME = ?, GOLD_GEMS_FINISH_TIME = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Each element binds to the placeholder at the same position. For example, premiumEnabled
        // true becomes 1 in the fifth slot. An income of new BigDecimal("2.5E+3") is written as
        // "2500", and a null income binds SQL null.
        return new Object[]{
                getDailyIncome() == null ? null : getDailyIncome().toPlainString(),
                (isEpidemiesDisabled() ? 1 : 0),
                (isAttacksDisabled() ? 1 : 0),
                (isRiotsDisabled() ? 1 : 0),
                (isPremiumEnabled() ? 1 : 0),
                (isAccelerationEnabled() ? 1 : 0),
                (isAdsDisabled() ? 1 : 0),
                (isNavyOfficer() ? 1 : 0),
                (isMilitaryOfficer() ? 1 : 0),
                (isGeneralOfficer() ? 1 : 0),
                (isTributeOfficer() ? 1 : 0),
                (isTradeOfficer() ? 1 : 0),
                (isBuildingOfficer() ? 1 : 0),
                (isFirstPurchase() ? 1 : 0),
                (isFirstPurchaseGems() ? 1 : 0),
                (isGoldGemsSub() ? 1 : 0),
                getGoldGemsStartTime(),
                getGoldGemsFinishTime(),
                id
        };
    }
}
