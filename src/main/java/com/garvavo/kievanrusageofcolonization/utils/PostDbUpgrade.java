package com.garvavo.kievanrusageofcolonization.utils;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;

/**
 * Finishes a database upgrade once the game starts. DatabaseHelper.onUpgrade can only add columns
 * with one default for every row; where a row needs its own value, the value is set here. onUpgrade
 * stores the version it started from as "LastUpdateDBVersion"; that key is removed once the work
 * is done, so it is done once.
 */
public class PostDbUpgrade {

    private static final String LAST_UPDATE_DB_VERSION = "LastUpdateDBVersion";

    public static void commitUpgrades() {
        SharedPreferences preferences = GameEngineController.getShared();
        int lastVersion = preferences.getInt(LAST_UPDATE_DB_VERSION, -1);
        if (lastVersion == -1) {
            return;
        }
        KievanLog.main("PostDbUpgrade -> commitUpgrades() after upgrade from " + lastVersion);
        if (lastVersion <= 17) {
            setReligions(DatabaseHelper.getInstance().getWritableDatabase());
        }
        preferences.edit().remove(LAST_UPDATE_DB_VERSION).apply();
    }

    /**
     * upgradeFrom17 gave the player's religion row the country id -1 and annexed countries and
     * colonies no religion. As the cloud save migration does for such saves: the religion row
     * belongs to the player's country, an annexed country gets its own religion from
     * CountryConstants.religions, and a colony a random one.
     */
    private static void setReligions(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL("UPDATE RELIGION SET COUNTRY_ID = (SELECT COUNTRY_ID FROM PLAYER_COUNTRY LIMIT 1) WHERE COUNTRY_ID = -1");
            for (int countryId = 0; countryId < CountryConstants.religions.length; countryId++) {
                db.execSQL("UPDATE ANNEXED_COUNTRIES SET RELIGION = ? WHERE COUNTRY_ID = ? AND RELIGION = ''",
                        new Object[]{ReligionType.values()[CountryConstants.religions[countryId]].name(), countryId});
            }
            try (Cursor cursor = db.rawQuery("SELECT ID FROM COLONY WHERE RELIGION_TYPE = ''", null)) {
                while (cursor.moveToNext()) {
                    ReligionType religion = ReligionType.values()[RandomHelper.randomBetween(0, ReligionType.values().length - 1)];
                    db.execSQL("UPDATE COLONY SET RELIGION_TYPE = ? WHERE ID = ?", new Object[]{religion.name(), cursor.getInt(0)});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            KievanLog.error("SQL: PostDbUpgrade -> setReligions(): " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }
}
