/*
 * Maps allied armies on the move to and from ALLIED_ARMY rows: createInsertStatement binds a model
 * to a prepared INSERT that leaves the id to SQLite, and fromCursor rebuilds a model from a row.
 * There is no save method here, so callers run the returned statement themselves.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.AlliedArmy;

/**
 * The allied armies under way.
 */
public class AlliedArmyRepository extends DatabaseRepositoryImpl {

    public AlliedArmyRepository() {
        super("ALLIED_ARMY");
    }

    public SQLiteStatement createInsertStatement(AlliedArmy alliedArmy) {
        // Thirteen columns and placeholders in the same order as the getters; ALLIED_ARMY_ID is a
        // column separate from the row ID, which is not written.
        return compile("INSERT INTO ALLIED_ARMY (ALLIED_ARMY_ID, ALLY_COUNTRY_ID, TARGET_COUNTRY_ID, "
                + "DAYS_LEFT, TOTAL_DAYS, MOVEMENT_STAGE, IS_TAKES_HELP, SWORDSMEN, SPEARMEN, ARCHERS, "
                + "HORSEMEN, WARSHIPS, SIEGE_WEAPON) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                alliedArmy.getAlliedArmyId(), alliedArmy.getAllyCountryId(),
                alliedArmy.getTargetCountryId(), alliedArmy.getDaysLeft(),
                alliedArmy.getTotalDays(), alliedArmy.getMovementStage(),
                alliedArmy.isTakesHelp(), alliedArmy.getSwordsmen(), alliedArmy.getSpearmen(),
                alliedArmy.getArchers(), alliedArmy.getHorsemen(), alliedArmy.getWarships(),
                alliedArmy.getSiegeWeapon());
    }

    @Override
    protected AlliedArmy fromCursor(Cursor c) {
        AlliedArmy alliedArmy = new AlliedArmy();
        alliedArmy.setId(getInt(c, "ID"));
        alliedArmy.setAlliedArmyId(getInt(c, "ALLIED_ARMY_ID"));
        alliedArmy.setAllyCountryId(getInt(c, "ALLY_COUNTRY_ID"));
        alliedArmy.setTargetCountryId(getInt(c, "TARGET_COUNTRY_ID"));
        alliedArmy.setDaysLeft(getInt(c, "DAYS_LEFT"));
        alliedArmy.setTotalDays(getInt(c, "TOTAL_DAYS"));
        alliedArmy.setMovementStage(getInt(c, "MOVEMENT_STAGE"));
        // The help flag goes in from isTakesHelp and comes back through getBoolean.
        alliedArmy.setTakesHelp(getBoolean(c, "IS_TAKES_HELP"));
        // Unit counts are read as BigInteger, the type the model's setters take.
        alliedArmy.setSwordsmen(getBigInteger(c, "SWORDSMEN"));
        alliedArmy.setSpearmen(getBigInteger(c, "SPEARMEN"));
        alliedArmy.setArchers(getBigInteger(c, "ARCHERS"));
        alliedArmy.setHorsemen(getBigInteger(c, "HORSEMEN"));
        alliedArmy.setWarships(getBigInteger(c, "WARSHIPS"));
        alliedArmy.setSiegeWeapon(getBigInteger(c, "SIEGE_WEAPON"));
        return alliedArmy;
    }
}
