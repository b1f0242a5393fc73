/*
 * Saves the player's missions as MISSIONS rows and rebuilds them. createInsertStatement binds
 * twelve Mission fields by position, and fromCursor fills a new Mission from the same columns plus
 * the row's ID.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.MissionType;
import com.garvavo.kievanrusageofcolonization.models.Mission;

/**
 * The player's missions.
 */
public class MissionsRepository extends DatabaseRepositoryImpl {

    public MissionsRepository() {
        super("MISSIONS");
    }

    public SQLiteStatement createInsertStatement(Mission mission) {
        // The mission's type is written to the TYPE column through getMissionType and read back
        // with getEnum as a MissionType, so the value bound here must be one that getEnum can turn
        // back into that enum.
        return compile("INSERT INTO MISSIONS (MISSION_ID, TYPE, OBJECT_TYPE, STATUS, ACTIVE, COOLDOWN, "
                + "TASK_AMOUNT, OBJECTS, ORDER_NUMBER, GOLD_REWARD, GEMS_REWARD, IS_TUTORIAL) VALUES (?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                mission.getMissionId(), mission.getMissionType(), mission.getObjectType(),
                mission.getStatus(), mission.isActive(), mission.getCooldown(),
                mission.getTaskAmount(), mission.getObjects(), mission.getOrderNumber(),
                mission.getGoldReward(), mission.getGemsReward(), mission.isTutorial());
    }

    @Override
    protected Mission fromCursor(Cursor c) {
        Mission mission = new Mission();
        mission.setId(getInt(c, "ID"));
        mission.setMissionId(getInt(c, "MISSION_ID"));
        mission.setMissionType(getEnum(c, "TYPE", MissionType.class));
        mission.setObjectType(getString(c, "OBJECT_TYPE"));
        mission.setStatus(getInt(c, "STATUS"));
        mission.setActive(getBoolean(c, "ACTIVE"));
        mission.setCooldown(getInt(c, "COOLDOWN"));
        mission.setTaskAmount(getInt(c, "TASK_AMOUNT"));
        // OBJECTS is read as a double and GOLD_REWARD as a decimal, while GEMS_REWARD stays an
        // int; changing a column's reader changes the numeric type the model receives.
        mission.setObjects(getDouble(c, "OBJECTS"));
        mission.setOrderNumber(getInt(c, "ORDER_NUMBER"));
        mission.setGoldReward(getDecimal(c, "GOLD_REWARD"));
        mission.setGemsReward(getInt(c, "GEMS_REWARD"));
        mission.setTutorial(getBoolean(c, "IS_TUTORIAL"));
        return mission;
    }
}
