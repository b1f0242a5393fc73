/*
 * Maps TRADE_DEALS rows to TradeDeal models and back; createInsertStatement binds all ten columns,
 * the model's id included through rowId, and fromCursor rebuilds a model from one row.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.TradeDeal;

/**
 * Reads and writes TRADE_DEALS rows.
 */
public class TradeDealsRepository extends DatabaseRepositoryImpl {

    public TradeDealsRepository() {
        super("TRADE_DEALS");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(TradeDeal m) {
        // The ten bound values must stay in column order; fromCursor reads RES_TYPE and
        // DATE_OF_RECEIPT back as text, and AMOUNT and PRICE as decimals.
        return compile("INSERT INTO TRADE_DEALS (ID, DEAL_ID, BUY_SELL, COUNTRY_ID, RES_TYPE, AMOUNT, PRICE, DAYS_LEFT, DATE_OF_RECEIPT, CARAVAN_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getDealId(),
                m.getBuySell(),
                m.getCountryId(),
                m.getResType(),
                m.getAmount(),
                m.getPrice(),
                m.getDaysLeft(),
                m.getDateOfReceipt(),
                m.getCaravanId());
    }

    /**
     * Each column is read by name, so the query behind the cursor must select these ten columns,
     * in any order.
     */
    @Override
    protected Object fromCursor(Cursor c) {
        TradeDeal m = new TradeDeal();
        m.setId(getInt(c, "ID"));
        m.setDealId(getInt(c, "DEAL_ID"));
        m.setBuySell(getInt(c, "BUY_SELL"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setResType(getString(c, "RES_TYPE"));
        m.setAmount(getDecimal(c, "AMOUNT"));
        m.setPrice(getDecimal(c, "PRICE"));
        m.setDaysLeft(getInt(c, "DAYS_LEFT"));
        m.setDateOfReceipt(getString(c, "DATE_OF_RECEIPT"));
        m.setCaravanId(getInt(c, "CARAVAN_ID"));
        return m;
    }
}
