/*
 * Maps bandit bands to and from BANDITS rows: createInsertStatement binds a model to a prepared
 * INSERT without the ID column, and fromCursor rebuilds a model from a row. There is no save
 * method, so running the statement is left to the caller.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.models.Bandits;

/**
 * The bands of pirates and robbers; their army units are in ARMY_UNIT_COUNTRY.
 */
public class BanditsRepository extends DatabaseRepositoryImpl {

    public BanditsRepository() {
        super("BANDITS");
    }

    public SQLiteStatement createInsertStatement(Bandits bandits) {
        // Fifteen columns and placeholders, bound in the same order as the getters; BANDITS_ID is
        // written, while the row ID is left to SQLite.
        return compile("INSERT INTO BANDITS (BANDITS_ID, TYPE, ACTIVE, DAYS_LEFT, TRAVELLING_DAYS, "
                + "TOTAL_COSTS, POINT_X, POINT_Y, POINT_ID, SWORDSMAN_LOST, SPEARMAN_LOST, ARCHER_LOST, "
                + "HORSEMAN_LOST, WARSHIP_LOST, SIEGE_WEAPON_LOST) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?)",
                bandits.getBanditsId(), bandits.getType(), bandits.isActive(),
                bandits.getDaysLeft(), bandits.getTravellingDays(), bandits.getTotalCosts(),
                bandits.getPointX(), bandits.getPointY(), bandits.getPointId(),
                bandits.getSwordsmanLost(), bandits.getSpearmanLost(), bandits.getArcherLost(),
                bandits.getHorsemanLost(), bandits.getWarshipLost(),
                bandits.getSiegeWeaponLost());
    }

    @Override
    protected Bandits fromCursor(Cursor c) {
        Bandits bandits = new Bandits();
        bandits.setId(getInt(c, "ID"));
        bandits.setBanditsId(getInt(c, "BANDITS_ID"));
        // TYPE comes back as a BanditType constant through getEnum.
        bandits.setType(getEnum(c, "TYPE", BanditType.class));
        bandits.setActive(getBoolean(c, "ACTIVE"));
        bandits.setDaysLeft(getInt(c, "DAYS_LEFT"));
        bandits.setTravellingDays(getInt(c, "TRAVELLING_DAYS"));
        // TOTAL_COSTS is read as a decimal and POINT_ID as text, while POINT_X and POINT_Y are
        // ints.
        bandits.setTotalCosts(getDecimal(c, "TOTAL_COSTS"));
        bandits.setPointX(getInt(c, "POINT_X"));
        bandits.setPointY(getInt(c, "POINT_Y"));
        bandits.setPointId(getString(c, "POINT_ID"));
        // The six lost-unit columns are read as BigInteger values.
        bandits.setSwordsmanLost(getBigInteger(c, "SWORDSMAN_LOST"));
        bandits.setSpearmanLost(getBigInteger(c, "SPEARMAN_LOST"));
        bandits.setArcherLost(getBigInteger(c, "ARCHER_LOST"));
        bandits.setHorsemanLost(getBigInteger(c, "HORSEMAN_LOST"));
        bandits.setWarshipLost(getBigInteger(c, "WARSHIP_LOST"));
        bandits.setSiegeWeaponLost(getBigInteger(c, "SIEGE_WEAPON_LOST"));
        return bandits;
    }
}
