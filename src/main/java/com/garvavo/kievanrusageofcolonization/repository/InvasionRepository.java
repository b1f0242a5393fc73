/*
 * Maps INVASION rows to Invasion models and back. Each row holds an invader and a target country
 * id, days left out of a total, six troop and ship counts, three int flags and the PARLEY_WAR
 * text. createInsertStatement builds the bound insert and fromCursor rebuilds the model. This
 * class declares no save, so callers run the statement themselves.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.Invasion;

/**
 * Reads and writes INVASION rows.
 */
public class InvasionRepository extends DatabaseRepositoryImpl {

    public InvasionRepository() {
        super("INVASION");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(Invasion m) {
        // Sixteen columns take sixteen getters in the same order. The id goes through rowId, as in
        // the other per-row repositories.
        return compile("INSERT INTO INVASION (ID, INVASION_ID, DAYS_LEFT, TOTAL_DAYS, TARGET_COUNTRY_ID, SWORDSMEN, SPEARMEN, ARCHERS, HORSEMEN, WARSHIPS, SIEGE_WEAPON, INVADER_COUNTRY_ID, IS_ATTACK, SEE_INVASION, IS_QUERIED, PARLEY_WAR) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getInvasionId(),
                m.getDaysLeft(),
                m.getTotalDays(),
                m.getTargetCountryId(),
                m.getSwordsmen(),
                m.getSpearmen(),
                m.getArchers(),
                m.getHorsemen(),
                m.getWarships(),
                m.getSiegeWeapon(),
                m.getInvaderCountryId(),
                m.getIsAttack(),
                m.getSeeInvasion(),
                m.getIsQueried(),
                m.getParleyWar());
    }

    @Override
    protected Object fromCursor(Cursor c) {
        Invasion m = new Invasion();
        m.setId(getInt(c, "ID"));
        m.setInvasionId(getInt(c, "INVASION_ID"));
        m.setDaysLeft(getInt(c, "DAYS_LEFT"));
        m.setTotalDays(getInt(c, "TOTAL_DAYS"));
        m.setTargetCountryId(getInt(c, "TARGET_COUNTRY_ID"));
        // The six troop and ship counts are read as BigInteger, so they are not limited to the
        // range of int or long.
        m.setSwordsmen(getBigInteger(c, "SWORDSMEN"));
        m.setSpearmen(getBigInteger(c, "SPEARMEN"));
        m.setArchers(getBigInteger(c, "ARCHERS"));
        m.setHorsemen(getBigInteger(c, "HORSEMEN"));
        m.setWarships(getBigInteger(c, "WARSHIPS"));
        m.setSiegeWeapon(getBigInteger(c, "SIEGE_WEAPON"));
        m.setInvaderCountryId(getInt(c, "INVADER_COUNTRY_ID"));
        // IS_ATTACK, SEE_INVASION and IS_QUERIED stay ints rather than going through getBoolean.
        // PARLEY_WAR is the only text column.
        m.setIsAttack(getInt(c, "IS_ATTACK"));
        m.setSeeInvasion(getInt(c, "SEE_INVASION"));
        m.setIsQueried(getInt(c, "IS_QUERIED"));
        m.setParleyWar(getString(c, "PARLEY_WAR"));
        return m;
    }
}
