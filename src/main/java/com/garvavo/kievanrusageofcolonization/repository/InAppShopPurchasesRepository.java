/*
 * Maps the PURCHASES row, which holds shop flags, a daily income and gold gems start and finish
 * times, to an InAppShopPurchases model and back. createInsertStatement binds all nineteen
 * columns, save inserts a fresh row and copies its id into the model, and fromCursor rebuilds the
 * model from a row read through the base class.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.InAppShopPurchases;

/**
 * Reads and writes the PURCHASES row.
 */
public class InAppShopPurchasesRepository extends DatabaseRepositoryImpl {

    public InAppShopPurchasesRepository() {
        super("PURCHASES");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(InAppShopPurchases m) {
        // Nineteen columns take nineteen arguments in the same order. The flags go in as the
        // is-getters' values and come back through getBoolean. IS_FIRST_PURCHASE_DONE and
        // IS_FIRST_PURCHASE_GEMS_DONE pair with isFirstPurchase and isFirstPurchaseGems, whose
        // names differ from the columns.
        return compile("INSERT INTO PURCHASES (ID, DAILY_INCOME, EPIDEMIES_DISABLED, ATTACKS_DISABLED, RIOTS_DISABLED, PREMIUM_ENABLED, ACCELERATION_ENABLED, ADS_DISABLED, NAVY_OFFICER, MILITARY_OFFICER, GENERAL_OFFICER, TRIBUTE_OFFICER, TRADE_OFFICER, BUILDING_OFFICER, IS_FIRST_PURCHASE_DONE, IS_FIRST_PURCHASE_GEMS_DONE, GOLD_GEMS_SUB, GOLD_GEMS_START_TIME, GOLD_GEMS_FINISH_TIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getDailyIncome(),
                m.isEpidemiesDisabled(),
                m.isAttacksDisabled(),
                m.isRiotsDisabled(),
                m.isPremiumEnabled(),
                m.isAccelerationEnabled(),
                m.isAdsDisabled(),
                m.isNavyOfficer(),
                m.isMilitaryOfficer(),
                m.isGeneralOfficer(),
                m.isTributeOfficer(),
                m.isTradeOfficer(),
                m.isBuildingOfficer(),
                m.isFirstPurchase(),
                m.isFirstPurchaseGems(),
                m.isGoldGemsSub(),
                m.getGoldGemsStartTime(),
                m.getGoldGemsFinishTime());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(InAppShopPurchases m) {
        // Setting the id to 0 first means rowId sees 0, so the insert gets a new id instead of
        // reusing the old one. For example, a model loaded with id 5 and saved again ends up as a
        // new row with a new id, and this call leaves row 5 unchanged.
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        InAppShopPurchases m = new InAppShopPurchases();
        m.setId(getInt(c, "ID"));
        m.setDailyIncome(getDecimal(c, "DAILY_INCOME"));
        m.setEpidemiesDisabled(getBoolean(c, "EPIDEMIES_DISABLED"));
        m.setAttacksDisabled(getBoolean(c, "ATTACKS_DISABLED"));
        m.setRiotsDisabled(getBoolean(c, "RIOTS_DISABLED"));
        m.setPremiumEnabled(getBoolean(c, "PREMIUM_ENABLED"));
        m.setAccelerationEnabled(getBoolean(c, "ACCELERATION_ENABLED"));
        m.setAdsDisabled(getBoolean(c, "ADS_DISABLED"));
        m.setNavyOfficer(getBoolean(c, "NAVY_OFFICER"));
        m.setMilitaryOfficer(getBoolean(c, "MILITARY_OFFICER"));
        m.setGeneralOfficer(getBoolean(c, "GENERAL_OFFICER"));
        m.setTributeOfficer(getBoolean(c, "TRIBUTE_OFFICER"));
        m.setTradeOfficer(getBoolean(c, "TRADE_OFFICER"));
        m.setBuildingOfficer(getBoolean(c, "BUILDING_OFFICER"));
        m.setFirstPurchase(getBoolean(c, "IS_FIRST_PURCHASE_DONE"));
        m.setFirstPurchaseGems(getBoolean(c, "IS_FIRST_PURCHASE_GEMS_DONE"));
        m.setGoldGemsSub(getBoolean(c, "GOLD_GEMS_SUB"));
        // The gold gems start and finish times are the only columns read as long. DAILY_INCOME
        // comes back through getDecimal.
        m.setGoldGemsStartTime(getLong(c, "GOLD_GEMS_START_TIME"));
        m.setGoldGemsFinishTime(getLong(c, "GOLD_GEMS_FINISH_TIME"));
        return m;
    }
}
