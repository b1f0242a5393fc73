/*
 * Creates, opens and migrates the game's SQLite database through one lazily built
 * SQLiteOpenHelper, and passes save, update and delete requests on to GameEngineController. The
 * file name and schema version come from the application's manifest meta-data, with fallbacks used
 * when that meta-data cannot be read. On a file with no schema, onCreate builds every table in one
 * pass. On an older file, onUpgrade enters a fall-through switch at the stored version and runs
 * each later step in order, mostly adding columns with alterTable and creating tables that arrived
 * later. Both paths must produce the same final schema, so a new column belongs both in its create
 * method and in a new upgrade step.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared helper, assigned only inside the synchronized getInstance. It stays null until
     * GameEngineController can supply a context, so early callers get null and a later call builds
     * it.
     */
    private static DatabaseHelper instance = null;

    /**
     * Private, so instances come only from getInstance. A null factory gives the default cursors.
     * The version is the number SQLiteOpenHelper compares with the file's stored version to choose
     * between onCreate and onUpgrade.
     */
    private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Lazily builds the single helper from the engine context. It returns null while no context is
     * available, so callers must handle null. The method is synchronized, so concurrent first
     * calls build only one instance. Getting the writable database here opens the file, and on
     * first open SQLiteOpenHelper runs onCreate or onUpgrade. A thread inside its own transaction
     * holds the database; that is logged, and the helper is returned to it all the same.
     */
    public static synchronized DatabaseHelper getInstance() {
        // The null check runs under the class lock, so a second thread that arrives during
        // construction waits, then finds the built helper and does not make another.
        if (instance == null) {
            Context context = GameEngineController.getContext();
            if (context != null) {
                // Name and version are read from manifest meta-data once, at construction, and
                // stay fixed for this helper while the static instance lives.
                instance = new DatabaseHelper(context, getDataBaseName(context), null, getDataBaseVersion(context));
            }
        }
        if (instance != null) {
            // Runs on every call, not only the first; once the database is open, SQLiteOpenHelper
            // hands back the same connection, so later calls cost little beyond the lock.
            SQLiteDatabase db = instance.getWritableDatabase();
            // The check only logs, naming the calling method through KievanLog.getJumpMethod; it
            // neither waits nor throws.
            if (db.isDbLockedByCurrentThread()) {
                KievanLog.log("Database locked... " + KievanLog.getJumpMethod());
            }
        }
        return instance;
    }

    /**
     * Returns the manifest meta-data string stored under DATABASE, or the fallback file name when
     * it cannot be read. If the application declares no meta-data bundle, metaData is null, the
     * dereference throws NullPointerException, and the catch leaves the fallback in place.
     */
    private static String getDataBaseName(Context context) {
        String value = "kievan.db";
        try {
            // GET_META_DATA is required for ApplicationInfo.metaData to be filled in; without that
            // flag the bundle is null and the NullPointerException branch below would always be
            // taken.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString("DATABASE");
        } catch (PackageManager.NameNotFoundException e) {
            KievanLog.error("Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            KievanLog.error("Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return value;
    }

    /**
     * Reads the VERSION integer from the same meta-data bundle as the name, keeping 5 when the
     * package lookup fails or no bundle exists. The result is the version given to
     * SQLiteOpenHelper, so raising it in the manifest is what makes existing installs go through
     * onUpgrade.
     */
    public static int getDataBaseVersion(Context context) {
        int value = 5;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getInt("VERSION");
        } catch (PackageManager.NameNotFoundException e) {
            KievanLog.error("Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            KievanLog.error("Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return value;
    }

    /**
     * Runs when the garbage collector finalizes this helper. It closes the static shared instance
     * and then the database that instance returns, before delegating to the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        if (instance != null) instance.close();
        if (instance != null && instance.getWritableDatabase() != null)
            instance.getWritableDatabase().close();
        super.finalize();
    }

    /**
     * SQLiteOpenHelper calls this only when the file has no schema yet, inside the transaction it
     * opens for setup, so if any statement throws, none of the tables remain. Each create method
     * uses plain CREATE TABLE without IF NOT EXISTS, so none may be run again on a database that
     * already has that table. The create statements declare no DEFAULT clauses: on a fresh file an
     * unset column reads as NULL, while the same column added by alterTable holds its default on
     * rows that existed at upgrade time.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        KievanLog.main("DatabaseHelper -> onCreate()");

        // Only INSTANCED_INFO declares a foreign key, so the order of the other calls does not
        // matter. Other tables refer to each other only by plain id values such as COUNTRY_ID,
        // with no declared constraint.
        createGameTimeTable(db);
        createPlayerCountryTable(db);
        createMainResourcesTable(db);
        createMilitaryResourcesTable(db);
        createFossilResourcesTable(db);
        createDomesticResourcesTable(db);
        createCountryBuildingTable(db);
        createPopulationSegmentTable(db);
        createArmyUnitCountryTable(db);
        createCountryTable(db);
        createQueueItemTable(db);
        createDivisionTable(db);
        createInvasionTable(db);
        createCaravanTable(db);
        createTradeRatesTable(db);
        createTradeDealsTable(db);
        createAnnexedCountriesTable(db);
        createResearchTable(db);
        createEventTable(db);
        createLawsTable(db);
        createReligionTable(db);
        createDiplomacyTable(db);
        createPurchasesTable(db);
        createMeetingsTable(db);
        createMeetingHistoryTable(db);
        createNewsTable(db);
        createOfficersTable(db);
        createWarEndDialogTable(db);
        createDisplayMetricsTable(db);
        createSettingsTable(db);
        createPartyTable(db);
        createStoragesTable(db);
        createNewspaperTable(db);
        createAchievementsTable(db);
        createMessagesTable(db);
        createMessagesWithLossesTable(db);
        createSpiesSucceedMessagesTable(db);
        createMapCountryTable(db);
        createMapBorderTable(db);
        createMapColonyTable(db);
        createSocialVisited(db);
        createColonyTable(db);
        createColonizationTable(db);
        createMapNameGroups(db);
        createBanditsTable(db);
        createMessageWarRewardTable(db);
        createBigResearchTable(db);
        createMissionsTable(db);
        createMercenariesTable(db);
        createAlliedArmyTable(db);
        createWarsHistoryTable(db);
        createHighscoreTable(db);
        // DATA is created before INSTANCED_INFO because INSTANCED_INFO's DATA_ID references
        // DATA(ID); upgradeFrom21 keeps the same order.
        createDataTable(db);
        createInstancedInfoTable(db);
    }

    /**
     * SQLiteOpenHelper calls this with the version stored in the file and the newer requested
     * version. Steps are cumulative: the switch enters at the stored version and falls through
     * every later case. A file at 17 runs upgradeFrom17, upgradeFrom18, upgradeFrom20,
     * upgradeFrom21 and upgradeFrom22, then reaches default and returns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int lastVersion, int newVersion) {
        KievanLog.main("DatabaseHelper -> onUpgrade() from " + lastVersion + " to " + newVersion);
        // Any file older than 15 is treated as 15, so it takes the whole chain. For example, a
        // stored version of 9 becomes 15 and runs every step from upgradeFrom15.
        if (lastVersion < 15) {
            lastVersion = 15;
        }
        // The clamped starting version is recorded, so preferences see 15 for any older file.
        // apply() writes asynchronously and does not wait for the disk.
        SharedPreferences preferences = GameEngineController.getShared();
        preferences.edit().putInt("LastUpdateDBVersion", lastVersion).apply();
        // No case has a break, so control falls from the entry case through all later ones. A new
        // step needs its own case, for the version it upgrades from, placed just before default.
        switch (lastVersion) {
            case 15:
                upgradeFrom15(db);
            case 16:
                upgradeFrom16(db);
            case 17:
                upgradeFrom17(db);
            case 18:
                upgradeFrom18(db);
            // Version 19 has no step of its own and shares the entry point of 20, so a file at 19
            // starts at upgradeFrom20.
            case 19:
            case 20:
                upgradeFrom20(db);
            case 21:
                upgradeFrom21(db);
            case 22:
                upgradeFrom22(db);
            // A stored version above 22 matches no case and returns without changes; every other
            // path also ends here after the last step.
            default:
                return; // nowhere to upgrade from future!
        }
    }

    /**
     * Brings a version-15 file forward by adding three columns and two tables. Each alterTable
     * call catches its own error, so a column that already exists is logged and the remaining
     * calls still run.
     */
    private void upgradeFrom15(SQLiteDatabase db) {
        alterTable("PLAYER_COUNTRY", "CURRENT_BIG_RESEARCH", "TEXT",
                "RESEARCH_NOTHING", db, 15);
        alterTable("ARMY_UNIT_COUNTRY", "RESEARCH_LEVEL", "INTEGER",
                "0", db, 15);
        alterTable("PLAYER_COUNTRY", "EXPERIENCE", "INTEGER",
                "0", db, 15);
        // Both creations share one try. If BIG_RESEARCH already exists, the error is logged and
        // MISSIONS is not attempted in this step.
        try {
            createBigResearchTable(db);
            createMissionsTable(db);
        } catch (Exception e) {
            KievanLog.main("SQL: DatabaseHelper -> upgradeFrom15(): " + e.getMessage());
        }
    }

    /**
     * Adds flag and counter columns to INVASION, EVENT, CARAVAN, MESSAGE_WAR_REWARD, SELL_OUT and
     * WAR_END_DIALOG. Every default is 0, so rows present at upgrade time read 0 in each new
     * column.
     */
    private void upgradeFrom16(SQLiteDatabase db) {
        alterTable("INVASION", "IS_QUERIED", "INTEGER",
                "0", db, 16);
        alterTable("EVENT", "RELATION_ATTACKS", "INTEGER",
                "0", db, 16);
        alterTable("EVENT", "RELATION_ATTACKS_COOLDOWN", "INTEGER",
                "0", db, 16);
        alterTable("EVENT", "NO_ANNEXED_ATTACKS", "INTEGER",
                "0", db, 16);
        alterTable("EVENT", "NO_ANNEXED_ATTACKS_COOLDOWN", "INTEGER",
                "0", db, 16);
        alterTable("CARAVAN", "BIND_TO_MESSAGE", "INTEGER",
                "0", db, 16);
        alterTable("MESSAGE_WAR_REWARD", "IS_ANNEXATION", "INTEGER",
                "0", db, 16);
        alterTable("MESSAGE_WAR_REWARD", "POPULATION_AMOUNT", "INTEGER",
                "0", db, 16);
        alterTable("SELL_OUT", "ACCELERATION_COUNT", "INTEGER",
                "0", db, 16);
        alterTable("WAR_END_DIALOG", "MESSAGE_ID", "INTEGER",
                "0", db, 16);
    }

    /**
     * Adds columns to RELIGION, ANNEXED_COUNTRIES, COLONY, COUNTRY, DIPLOMACY, MESSAGES and EVENT,
     * then creates four tables and drops TRADE_COEFFICIENTS.
     */
    private void upgradeFrom17(SQLiteDatabase db) {
        // RELIGION.COUNTRY_ID and, further down, MESSAGES.ALLY_COUNTRY_ID default to -1 rather
        // than 0, so rows that existed before the upgrade hold -1 there.
        alterTable("RELIGION", "COUNTRY_ID", "INTEGER",
                "-1", db, 17);
        alterTable("RELIGION", "IS_COLONY", "INTEGER",
                "0", db, 17);
        alterTable("ANNEXED_COUNTRIES", "TENSITY", "FLOAT",
                "0", db, 17);
        alterTable("ANNEXED_COUNTRIES", "RIOTS_PER_YEAR", "INTEGER",
                "0", db, 17);
        alterTable("ANNEXED_COUNTRIES", "RIOTS_TOTAL", "INTEGER",
                "0", db, 17);
        alterTable("ANNEXED_COUNTRIES", "PROMISES", "INTEGER",
                "0", db, 17);
        alterTable("ANNEXED_COUNTRIES", "ROBBERIES_PER_YEAR", "INTEGER",
                "0", db, 17);
        // IS_TRIBUTE is the only column in this step with default 1, so every ANNEXED_COUNTRIES
        // row present at upgrade time starts with it set.
        alterTable("ANNEXED_COUNTRIES", "IS_TRIBUTE", "INTEGER",
                "1", db, 17);
        // The argument carries its own quotes because alterTable pastes defaultValue into the SQL
        // verbatim, giving DEFAULT '' as a string literal.
        alterTable("ANNEXED_COUNTRIES", "RELIGION", "TEXT",
                "''", db, 17);
        alterTable("ANNEXED_COUNTRIES", "CUSTOM_NAME", "TEXT",
                "''", db, 17);
        alterTable("ANNEXED_COUNTRIES", "INTIMIDATE_PER_YEAR", "INTEGER",
                "0", db, 17);
        alterTable("COLONY", "RELIGION_TYPE", "TEXT",
                "''", db, 17);
        alterTable("COLONY", "NAME", "TEXT",
                "''", db, 17);
        alterTable("COLONY", "COLONIZATION_DATE", "TEXT",
                "''", db, 17);
        alterTable("COUNTRY", "RELATIONSHIP_COOLDOWN", "INTEGER",
                "0", db, 17);
        alterTable("COUNTRY", "SURRENDER_DEMANDS", "INTEGER",
                "0", db, 17);
        alterTable("COUNTRY", "ROBBERIES", "INTEGER",
                "0", db, 17);
        alterTable("COUNTRY", "UPHOLD_AMOUNT", "INTEGER",
                "0", db, 17);
        alterTable("COUNTRY", "SEND_ATTACK", "INTEGER",
                "0", db, 17);
        alterTable("DIPLOMACY", "HAS_DEFENSIVE_ALLIANCE", "INTEGER",
                "0", db, 17);
        alterTable("DIPLOMACY", "DEFENSIVE_ALLIANCE_REQUEST_DAYS", "INTEGER",
                "0", db, 17);
        alterTable("DIPLOMACY", "DEFENSIVE_ALLIANCE_TOTAL_DAYS", "INTEGER",
                "0", db, 17);
        alterTable("DIPLOMACY", "HAS_RESEARCH_CONTRACT", "INTEGER",
                "0", db, 17);
        alterTable("MESSAGES", "ALLY_COUNTRY_ID", "INTEGER",
                "-1", db, 17);
        alterTable("EVENT", "SEPARATISM_COOLDOWN", "INTEGER",
                "0", db, 17);
        // The four creations and the drop share one try. An error on any of them is logged and the
        // rest of the block is skipped, while the alterTable calls above have already run.
        try {
            createMercenariesTable(db);
            createAlliedArmyTable(db);
            createWarsHistoryTable(db);
            createHighscoreTable(db);
            // IF EXISTS makes the drop a no-op on files that never had this table.
            db.execSQL("DROP TABLE IF EXISTS TRADE_COEFFICIENTS");
        } catch (Exception  e) {
            KievanLog.main("SQL: DatabaseHelper -> upgradeFrom16(): " + e.getMessage());
        }
    }

    /**
     * Adds one column for files at 18. A file at 19 enters the chain one step later and never runs
     * this.
     */
    private void upgradeFrom18(SQLiteDatabase db) {
        alterTable("ANNEXED_COUNTRIES", "DAYS_TO_HELP", "INTEGER",
                "0", db, 18);
    }

    /**
     * Reached from version 19 or 20. Adds the MISSIONS IS_TUTORIAL column with default 0.
     */
    private void upgradeFrom20(SQLiteDatabase db) {
        alterTable("MISSIONS", "IS_TUTORIAL", "INTEGER",
                "0", db, 20);
    }

    /**
     * Creates DATA before INSTANCED_INFO because INSTANCED_INFO declares a foreign key to DATA.
     * These calls have no try, so if either table already exists the exception leaves onUpgrade,
     * SQLiteOpenHelper rolls back the upgrade transaction, and getWritableDatabase throws.
     */
    private void upgradeFrom21(SQLiteDatabase db) {
        createDataTable(db);
        createInstancedInfoTable(db);
    }

    /**
     * Last step of the chain. The INSTANCED_INFO column added at the end depends on that table
     * existing; on the fall-through path, upgradeFrom21 creates it just before.
     */
    private void upgradeFrom22(SQLiteDatabase db) {
        alterTable("EVENT", "RELATION_MESSAGE_COOLDOWN", "INTEGER",
                "0", db, 22);
        alterTable("MESSAGE_WAR_REWARD", "POPULATION_AMOUNT_TEXT", "TEXT",
                "0", db, 22);
        alterTable("EVENT", "FINANCIAL_REQUESTS", "INTEGER",
                "0", db, 22);
        alterTable("EVENT", "RESOURCES_REQUESTS", "INTEGER",
                "0", db, 22);
        alterTable("EVENT", "HELP_FROM_BOT", "INTEGER",
                "0", db, 22);
        alterTable("PURCHASES", "GOLD_GEMS_SUB", "INTEGER",
                "0", db, 22);
        alterTable("PURCHASES", "GOLD_GEMS_START_TIME", "INTEGER",
                "0", db, 22);
        alterTable("PURCHASES", "GOLD_GEMS_FINISH_TIME", "INTEGER",
                "0", db, 22);
        alterTable("DIVISION", "DIVISION_ID", "INTEGER",
                "0", db, 22);
        alterTable("DIPLOMACY", "DATE_ASK_HELP_FROM_BOT", "TEXT",
                "''", db, 22);
        alterTable("SOCIAL_VISITED", "FACEBOOK_INVITED", "INTEGER",
                "0", db, 22);
        alterTable("SOCIAL_VISITED", "VKONTAKTE_INVITED", "INTEGER",
                "0", db, 22);
        alterTable("SOCIAL_VISITED", "TWITTER_INVITED", "INTEGER",
                "0", db, 22);
        alterTable("INSTANCED_INFO", "EFFECT", "TEXT",
                "NONE", db, 22);
    }

    /**
     * Adds one column with ALTER TABLE ... ADD COLUMN. For example, (EVENT, SEPARATISM_COOLDOWN,
     * INTEGER, 0) builds ALTER TABLE EVENT ADD COLUMN SEPARATISM_COOLDOWN INTEGER DEFAULT 0, and
     * SQLite shows 0 in that column for existing rows. The column is appended at the end, so
     * column positions differ between fresh and upgraded files and must be looked up by name. Any
     * failure, such as a missing table or a duplicate column, is caught and logged with
     * lastVersion, and the caller continues.
     */
    public void alterTable(String table, String column, String type, String defaultValue, SQLiteDatabase db, int lastVersion) {
        try {
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type
                    + " DEFAULT " + defaultValue);
        } catch (Exception e) {
            KievanLog.main("SQL: DatabaseHelper -> upgradeFrom" + lastVersion + "(): " + e.getMessage());
        }
    }

    /**
     * Created by onCreate and by upgradeFrom17. MERCENARIES_ID sits beside the autoincrement row
     * ID, the pattern most tables in this schema follow for their own game-side id.
     */
    private void createMercenariesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MERCENARIES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MERCENARIES_ID INTEGER, " +
                "DAYS_LEFT INTEGER, " +
                "TOTAL_DAYS INTEGER, " +
                "TARGET_COUNTRY_ID INTEGER, " +
                "TYPE INTEGER)");
    }

    /**
     * The six unit amounts are TEXT columns, matching the unit columns of INVASION. SQLite keeps
     * whatever value is bound, so writers and readers of these columns must agree on its format.
     */
    private void createAlliedArmyTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ALLIED_ARMY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "ALLIED_ARMY_ID INTEGER, " +
                "ALLY_COUNTRY_ID INTEGER, " +
                "TARGET_COUNTRY_ID INTEGER, " +
                "DAYS_LEFT INTEGER, " +
                "TOTAL_DAYS INTEGER, " +
                "MOVEMENT_STAGE INTEGER, " +
                "IS_TAKES_HELP INTEGER, " +
                "SWORDSMEN TEXT, " +
                "SPEARMEN TEXT, " +
                "ARCHERS TEXT, " +
                "HORSEMEN TEXT, " +
                "WARSHIPS TEXT, " +
                "SIEGE_WEAPON TEXT)");
    }

    /**
     * DATE is TEXT, as are all dates in this schema, since SQLite has no separate date type.
     */
    private void createWarsHistoryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE WARS_HISTORY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "INVADER_ID INTEGER, " +
                "TARGET_ID INTEGER, " +
                "DATE TEXT)");
    }

    /**
     * Rows pair a TYPE with an INTEGER VALUE. TYPE has no UNIQUE constraint, so repeated inserts
     * for one TYPE add rows rather than replace one.
     */
    private void createHighscoreTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE HIGH_SCORE ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "TYPE TEXT, " +
                "VALUE INTEGER)");
    }

    /**
     * Stores the date split into DAY, MONTH and YEAR integers, the same layout MESSAGES uses for
     * its date.
     */
    private void createGameTimeTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE GAME_TIME ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "CHECKED_BUTTON INTEGER, " +
                "DAY INTEGER, " +
                "MONTH INTEGER, " +
                "YEAR INTEGER, " +
                "IS_DEFEATED INTEGER );");
    }

    /**
     * The only table whose ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse
     * the id of a deleted row; tables with AUTOINCREMENT never reuse one. The four *_RESOURCES_ID
     * columns hold ids of rows in the resource tables below, with no declared constraint.
     * CURRENT_BIG_RESEARCH and EXPERIENCE are added by upgradeFrom15 on older files.
     */
    private void createPlayerCountryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PLAYER_COUNTRY ( " +
                "ID INTEGER PRIMARY KEY, " +
                "COUNTRY_ID INTEGER, " +
                "DOMESTIC_RESOURCES_ID INTEGER, " +
                "FOSSIL_RESOURCES_ID INTEGER, " +
                "MAIN_RESOURCES_ID INTEGER, " +
                "MILITARY_RESOURCES_ID INTEGER, " +
                "COUNTRY_NAME TEXT, " +
                "CAPITAL_NAME TEXT, " +
                "POPULATION_GROWTH FLOAT, " +
                "VOTES INTEGER, " +
                "SEA INTEGER, " +
                "AREA TEXT, " +
                "WARNED_FOOD INTEGER, " +
                "WARNED_TAXES INTEGER, " +
                "WARNED_RATING INTEGER, " +
                "MEETINGS_COOLDOWN INTEGER, " +
                "MAINTENANCE_DAYS_LEFT_ARMY INTEGER, " +
                "MAINTENANCE_GOLD_COST TEXT," +
                "LAST_RESTART_TYPE TEXT," +
                "GEMS INTEGER," +
                "CURRENT_BIG_RESEARCH TEXT," +
                "EXPERIENCE INTEGER);");
    }

    /**
     * The budget figures and RATING are FLOAT, which SQLite stores as REAL. POPULATION is TEXT,
     * and BUDGET_MINUS and BUDGET_BONUS are INTEGER.
     */
    private void createMainResourcesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MAIN_RESOURCES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNTRY_ID INTEGER, " +
                "BUDGET FLOAT, " +
                "BUDGET_GROWTH FLOAT, " +
                "BUDGET_GOLD_MINE FLOAT, " +
                "POPULATION TEXT, " +
                "BUDGET_MINUS INTEGER, " +
                "BUDGET_BONUS INTEGER, " +
                "RATING FLOAT );");
    }

    /**
     * Each of the six military goods has a TEXT stock, an INTEGER growth and an INTEGER
     * IS_PRODUCE_ column; SQLite has no boolean type, so flags live in INTEGER columns.
     */
    private void createMilitaryResourcesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MILITARY_RESOURCES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNTRY_ID INTEGER, " +
                "BOWS TEXT, " +
                "BOWS_GROWTH INTEGER, " +
                "HELMETS TEXT, " +
                "HELMETS_GROWTH INTEGER, " +
                "IS_PRODUCE_BOWS INTEGER, " +
                "IS_PRODUCE_HELMETS INTEGER, " +
                "IS_PRODUCE_SHIELDS INTEGER, " +
                "IS_PRODUCE_SHIPS INTEGER, " +
                "IS_PRODUCE_SPEARS INTEGER, " +
                "IS_PRODUCE_SWORDS INTEGER, " +
                "SHIELDS TEXT, " +
                "SHIELDS_GROWTH INTEGER, " +
                "SHIPS TEXT, " +
                "SHIPS_GROWTH INTEGER, " +
                "SPEARS TEXT, " +
                "SPEARS_GROWTH INTEGER, " +
                "SWORDS TEXT, " +
                "SWORDS_GROWTH INTEGER );");
    }

    /**
     * The five fossil goods are TEXT amounts tied to a country through COUNTRY_ID. The same five
     * names reappear as columns of CARAVAN and TRADE_RATES.
     */
    private void createFossilResourcesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE FOSSIL_RESOURCES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNTRY_ID INTEGER, " +
                "COPPER TEXT, " +
                "IRON TEXT, " +
                "PLUMBUM TEXT, " +
                "STONE TEXT, " +
                "WOOD TEXT );");
    }

    /**
     * The twelve domestic goods, each a TEXT amount. The same twelve names reappear as columns of
     * CARAVAN, TRADE_RATES and ANNEXED_COUNTRIES.
     */
    private void createDomesticResourcesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DOMESTIC_RESOURCES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNTRY_ID INTEGER, " +
                "BREAD TEXT, " +
                "CLOTHES TEXT, " +
                "COWS TEXT, " +
                "FLOUR TEXT, " +
                "FUR TEXT, " +
                "HATS TEXT, " +
                "HORSES TEXT, " +
                "INCENSE TEXT, " +
                "MEAT TEXT, " +
                "SALT TEXT, " +
                "SHEEPS TEXT, " +
                "WHEAT TEXT );");
    }

    /**
     * Rows pair a COUNTRY_ID with a building TYPE and an INDUSTRY_TYPE. No UNIQUE constraint stops
     * two rows for the same pair.
     */
    private void createCountryBuildingTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE COUNTRY_BUILDING ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "AMOUNT INTEGER, " +
                "COUNTRY_ID INTEGER, " +
                "TYPE TEXT, " +
                "INDUSTRY_TYPE TEXT )");
    }

    /**
     * COUNT is TEXT, while the cost and growth figures are FLOAT. CURRENT_TRIBUTE_AMOUNT is
     * INTEGER but MAX_TRIBUTE_AMOUNT is FLOAT.
     */
    private void createPopulationSegmentTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE POPULATION_SEGMENT ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNT TEXT, " +
                "COUNTRY_ID INTEGER, " +
                "CURRENT_TRIBUTE_AMOUNT INTEGER, " +
                "GOLD_COST FLOAT, " +
                "GROWTH FLOAT, " +
                "MAX_TRIBUTE_AMOUNT FLOAT, " +
                "TYPE TEXT)");
    }

    /**
     * RESEARCH_LEVEL is part of the fresh schema and is added with default 0 by upgradeFrom15 on
     * older files.
     */
    private void createArmyUnitCountryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ARMY_UNIT_COUNTRY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "AMOUNT TEXT, " +
                "COUNTRY_ID INTEGER, " +
                "LEVEL INTEGER, " +
                "RESEARCH_LEVEL INTEGER, " +
                "TYPE TEXT )");
    }

    /**
     * The last five columns are part of the fresh schema; upgradeFrom17 adds them to older files,
     * where existing rows get 0. TRADE_RATES_ID and the resource id columns point at rows of other
     * tables only by value.
     */
    private void createCountryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE COUNTRY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "DOMESTIC_RESOURCES_ID INTEGER, " +
                "FOSSIL_RESOURCES_ID INTEGER, " +
                "MAIN_RESOURCES_ID INTEGER, " +
                "MILITARY_RESOURCES_ID INTEGER, " +
                "NAME TEXT, " +
                "RELIGION TEXT, " +
                "CAPITAL TEXT, " +
                "AREA INTEGER, " +
                "POPULATION_GROWTH INTEGER, " +
                "RELATIONSHIP FLOAT, " +
                "SEA_ACCESS INTEGER, " +
                "TRAVELLING_DAYS INTEGER, " +
                "VOTES INTEGER," +
                "IS_BARBARIAN INTEGER, " +
                "TRADE_RATES_ID INTEGER, " +
                "LAST_UPDATE_DATE_RESOURCES TEXT, " +
                "LAST_UPDATE_DATE_ARMY TEXT, " +
                "LAST_REWARD_GEMS_DATE TEXT, " +
                "RELATIONSHIP_COOLDOWN INTEGER, " +
                "SURRENDER_DEMANDS INTEGER, " +
                "ROBBERIES INTEGER, " +
                "UPHOLD_AMOUNT INTEGER, " +
                "SEND_ATTACK INTEGER)");
    }

    /**
     * DAYS_LEFT is TEXT here, unlike the INTEGER DAYS_LEFT in most other tables.
     */
    private void createQueueItemTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE QUEUE_ITEM ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "AMOUNT TEXT, " +
                "COUNTRY_ID INTEGER, " +
                "DAYS_LEFT TEXT," +
                "TYPE TEXT," +
                "INNER_TYPE TEXT )");
    }

    /**
     * DIVISION_ID is part of the fresh schema and is added by upgradeFrom22 on older files, where
     * rows from before that upgrade hold 0.
     */
    private void createDivisionTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DIVISION ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "DIVISION_ID INTEGER, " +
                "AMOUNT TEXT, " +
                "IS_ACTIVE INTEGER, " +
                "DAYS_LEFT INTEGER, " +
                "DAYS_COOLDOWN INTEGER, " +
                "DAYS_LEFT_TO_CHECK INTEGER, " +
                "DAYS_TOTAL INTEGER, " +
                "TARGET_COUNTRY_ID INTEGER, " +
                "TARGET_INVASION_ID INTEGER, " +
                "TYPE TEXT, " +
                "ARMY_UNIT_TYPE TEXT)");
    }

    /**
     * Army strength is six TEXT unit amounts, the same six unit columns ALLIED_ARMY uses.
     * IS_QUERIED is added by upgradeFrom16 on older files.
     */
    private void createInvasionTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE INVASION ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "INVASION_ID INTEGER, " +
                "DAYS_LEFT INTEGER, " +
                "TOTAL_DAYS INTEGER, " +
                "TARGET_COUNTRY_ID INTEGER, " +
                "SWORDSMEN TEXT, " +
                "SPEARMEN TEXT, " +
                "ARCHERS TEXT, " +
                "HORSEMEN TEXT, " +
                "WARSHIPS TEXT, " +
                "SIEGE_WEAPON TEXT, " +
                "INVADER_COUNTRY_ID INTEGER, " +
                "IS_ATTACK INTEGER, " +
                "SEE_INVASION INTEGER, " +
                "IS_QUERIED INTEGER, " +
                "PARLEY_WAR TEXT )");
    }

    /**
     * Carries GOLD, GEMS and one TEXT amount per tradable good, with the goods matching the
     * TRADE_RATES columns one for one. BIND_TO_MESSAGE is added by upgradeFrom16 on older files.
     */
    private void createCaravanTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE CARAVAN ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "CARAVAN_ID INTEGER, " +
                "DAYS_LEFT INTEGER, " +
                "DAYS_LEFT_TO_CHECK INTEGER, " +
                "TOTAL_DAYS INTEGER, " +
                "ATTACK_TYPE INTEGER, " +
                "IS_TRADE INTEGER, " +
                "COUNTRY_ID INTEGER, " +
                "INVASION_ID INTEGER, " +
                "PRICE_FOR_TYPE TEXT, " +
                "GOLD TEXT, " +
                "GEMS TEXT, " +
                "BOWS TEXT, " +
                "HELMETS TEXT, " +
                "SHIELDS TEXT, " +
                "SHIPS TEXT, " +
                "SPEARS TEXT, " +
                "SWORDS TEXT, " +
                "COPPER TEXT, " +
                "IRON TEXT, " +
                "PLUMBUM TEXT, " +
                "STONE TEXT, " +
                "WOOD TEXT, " +
                "BREAD TEXT, " +
                "CLOTHES TEXT, " +
                "COWS TEXT, " +
                "FLOUR TEXT, " +
                "FUR TEXT, " +
                "HATS TEXT, " +
                "HORSES TEXT, " +
                "INCENSE TEXT, " +
                "MEAT TEXT, " +
                "SALT TEXT, " +
                "SHEEPS TEXT, " +
                "WHEAT TEXT, " +
                "WARSHIP INTEGER, " +
                "LUCK INTEGER, " +
                "BIND_TO_MESSAGE INTEGER );");
    }

    /**
     * Holds one TEXT rate per good for a COUNTRY_ID. COUNTRY.TRADE_RATES_ID refers to a row here
     * by value only.
     */
    private void createTradeRatesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TRADE_RATES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNTRY_ID INTEGER, " +
                "BOWS TEXT, " +
                "HELMETS TEXT, " +
                "SHIELDS TEXT, " +
                "SHIPS TEXT, " +
                "SPEARS TEXT, " +
                "SWORDS TEXT, " +
                "COPPER TEXT, " +
                "IRON TEXT, " +
                "PLUMBUM TEXT, " +
                "STONE TEXT, " +
                "WOOD TEXT, " +
                "BREAD TEXT, " +
                "CLOTHES TEXT, " +
                "COWS TEXT, " +
                "FLOUR TEXT, " +
                "FUR TEXT, " +
                "HATS TEXT, " +
                "HORSES TEXT, " +
                "INCENSE TEXT, " +
                "MEAT TEXT, " +
                "SALT TEXT, " +
                "SHEEPS TEXT, " +
                "WHEAT TEXT );");
    }

    /**
     * BUY_SELL is a single INTEGER column, AMOUNT and PRICE are TEXT, and DATE_OF_RECEIPT is a
     * TEXT date.
     */
    private void createTradeDealsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TRADE_DEALS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "DEAL_ID INTEGER, " +
                "BUY_SELL INTEGER, " +
                "COUNTRY_ID INTEGER, " +
                "RES_TYPE TEXT, " +
                "AMOUNT TEXT, " +
                "PRICE TEXT, " +
                "DAYS_LEFT INTEGER, " +
                "DATE_OF_RECEIPT TEXT, " +
                "CARAVAN_ID INTEGER );");
    }

    /**
     * Columns RELIGION through DAYS_TO_HELP are added to older files by upgradeFrom17 and
     * upgradeFrom18. The mine and goods columns after them are INTEGER, unlike the TEXT goods
     * columns of the resource tables.
     */
    private void createAnnexedCountriesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ANNEXED_COUNTRIES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNTRY_ID INTEGER, " +
                "ANNEXED_BY_ID INTEGER, " +
                "COUNTRY_NAME TEXT, " +
                "IS_ANNEXED_AFTER_POPULATION_UPDATE INTEGER, " +
                "RELIGION TEXT, " +
                "TENSITY FLOAT, " +
                "RIOTS_PER_YEAR INTEGER, " +
                "RIOTS_TOTAL INTEGER, " +
                "PROMISES INTEGER, " +
                "ROBBERIES_PER_YEAR INTEGER, " +
                "INTIMIDATE_PER_YEAR INTEGER, " +
                "IS_TRIBUTE INTEGER, " +
                "CUSTOM_NAME TEXT, " +
                "DAYS_TO_HELP INTEGER, " +
                "IRON_MINE INTEGER, " +
                "COPPER_MINE INTEGER, " +
                "PLUMBUM_MINE INTEGER, " +
                "SAWMILL INTEGER, " +
                "QUARRY INTEGER, " +
                "BREAD INTEGER, " +
                "CLOTHES INTEGER, " +
                "COWS INTEGER, " +
                "FLOUR INTEGER, " +
                "FUR INTEGER, " +
                "HATS INTEGER, " +
                "HORSES INTEGER, " +
                "INCENSE INTEGER, " +
                "MEAT INTEGER, " +
                "SALT INTEGER, " +
                "SHEEPS INTEGER, " +
                "WHEAT INTEGER );");
    }

    /**
     * Three INTEGER levels per row. Unlike most tables here, it has no COUNTRY_ID.
     */
    private void createResearchTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE RESEARCH ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "FOOD INTEGER, " +
                "FOSSIL INTEGER, " +
                "MILITARY INTEGER);");
    }

    /**
     * Most events are stored as a counter plus a matching _COOLDOWN column. On older files the
     * RELATION_ATTACKS and NO_ANNEXED_ATTACKS pairs come from upgradeFrom16, SEPARATISM_COOLDOWN
     * from upgradeFrom17, and FINANCIAL_REQUESTS, RESOURCES_REQUESTS, HELP_FROM_BOT and
     * RELATION_MESSAGE_COOLDOWN from upgradeFrom22.
     */
    private void createEventTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE EVENT ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "TRADE_OFFERS INTEGER, " +
                "TRADE_OFFERS_COOLDOWN INTEGER, " +
                "FOREIGN_WARS INTEGER, " +
                "FOREIGN_WARS_COOLDOWN INTEGER, " +
                "ATTACKS INTEGER, " +
                "ATTACKS_COOLDOWN INTEGER, " +
                "RELATION_ATTACKS INTEGER, " +
                "RELATION_ATTACKS_COOLDOWN INTEGER, " +
                "NO_ANNEXED_ATTACKS INTEGER, " +
                "NO_ANNEXED_ATTACKS_COOLDOWN INTEGER, " +
                "ATTACKS_BARBARIAN INTEGER, " +
                "ATTACKS_BARBARIAN_COOLDOWN INTEGER, " +
                "HELP_OFFERS INTEGER, " +
                "HELP_OFFERS_COOLDOWN INTEGER, " +
                "FINANCIAL_REQUESTS INTEGER, " +
                "RESOURCES_REQUESTS INTEGER, " +
                "HELP_FROM_BOT INTEGER, " +
                "EVENT_OFFERS INTEGER, " +
                "EVENT_OFFERS_COOLDOWN INTEGER, " +
                "MEETING_OFFERS INTEGER, " +
                "MEETING_OFFERS_COOLDOWN INTEGER, " +
                "PEACE_TREATY_OFFERS INTEGER, " +
                "PEACE_TREATY_OFFERS_COOLDOWN INTEGER, " +
                "EPIDEMIES_UNKNOWN INTEGER, " +
                "EPIDEMIES_UNKNOWN_COOLDOWN INTEGER, " +
                "EPIDEMIES_CAMP_FEVER INTEGER, " +
                "EPIDEMIES_CAMP_FEVER_COOLDOWN INTEGER, " +
                "EPIDEMIES_PLAGUE INTEGER, " +
                "EPIDEMIES_PLAGUE_COOLDOWN INTEGER, " +
                "EPIDEMIES_TUBERCULOSIS INTEGER, " +
                "EPIDEMIES_TUBERCULOSIS_COOLDOWN INTEGER, " +
                "EPIDEMIES_MALARIA INTEGER, " +
                "EPIDEMIES_MALARIA_COOLDOWN INTEGER, " +
                "RULER_DAYS INTEGER, " +
                "RULER_DAYS_COOLDOWN INTEGER, " +
                "FOREIGN_QUERIES INTEGER, " +
                "FOREIGN_QUERIES_COOLDOWN INTEGER, " +
                "TRADE_AGREEMENT_OFFERS INTEGER, " +
                "TRADE_AGREEMENT_OFFERS_COOLDOWN INTEGER, " +
                "NEWSPAPER_UPDATE_COOLDOWN INTEGER, " +
                "PARLEY_SUCCESS INTEGER, " +
                "PIRATES_NEAR_COOLDOWN INTEGER, " +
                "PIRATES_FAR_COOLDOWN INTEGER, " +
                "PIRATE_FRATERNITY_COOLDOWN INTEGER, " +
                "ROBBERS_COOLDOWN INTEGER, " +
                "SEPARATISM_COOLDOWN INTEGER, " +
                "RELATION_MESSAGE_COOLDOWN INTEGER);");
    }

    /**
     * Holds a military and an economic law as TEXT, each with its own INTEGER days-left counter.
     */
    private void createLawsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE LAWS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MILITARY_LAW TEXT, " +
                "ECONOMIC_LAW TEXT, " +
                "MILITARY_DAYS_LEFT INTEGER, " +
                "ECONOMIC_DAYS_LEFT INTEGER);");
    }

    /**
     * On older files, COUNTRY_ID and IS_COLONY are added by upgradeFrom17, and existing rows get
     * -1 and 0.
     */
    private void createReligionTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE RELIGION ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "CURRENT_RELIGION TEXT, " +
                "CHANGE_DAYS_LEFT INTEGER, " +
                "IS_COLONY INTEGER, " +
                "COUNTRY_ID INTEGER);");
    }

    /**
     * Each row is tied to a country by COUNTRY_ID. END_DAY_PARLEY and DATE_ASK_HELP_FROM_BOT are
     * TEXT dates; the latter defaults to an empty string when upgradeFrom22 adds it. The defensive
     * alliance and research contract columns come from upgradeFrom17.
     */
    private void createDiplomacyTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DIPLOMACY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNTRY_ID INTEGER, " +
                "HAS_EMBASSY INTEGER, " +
                "EMBASSY_BUILD_DAYS INTEGER, " +
                "PEACE_TREATY_TERM INTEGER, " +
                "PEACE_TREATY_REQUEST_DAYS INTEGER, " +
                "HAS_TRADE_AGREEMENT INTEGER, " +
                "TRADE_AGREEMENT_REQUEST_DAYS INTEGER, " +
                "PEACE_TREATY_TOTAL_DAYS INTEGER, " +
                "TRADE_AGREEMENT_TOTAL_DAYS INTEGER, " +
                "REQUESTED_PRODUCT_TYPE INTEGER, " +
                "REQUESTED_PRODUCT_AMOUNT INTEGER, " +
                "REQUIRED_MILITARY_PRODUCT TEXT, " +
                "REQUIRED_FOSSIL_PRODUCT TEXT, " +
                "REQUIRED_DOMESTIC_PRODUCT TEXT, " +
                "ANGRY_COUNTRY INTEGER, " +
                "END_DAY_PARLEY TEXT, " +
                "HAS_DEFENSIVE_ALLIANCE INTEGER, " +
                "DEFENSIVE_ALLIANCE_REQUEST_DAYS INTEGER, " +
                "DEFENSIVE_ALLIANCE_TOTAL_DAYS INTEGER, " +
                "HAS_RESEARCH_CONTRACT INTEGER, " +
                "DATE_ASK_HELP_FROM_BOT TEXT);");
    }

    /**
     * Feature and officer flags are INTEGER columns and DAILY_INCOME is TEXT. The three GOLD_GEMS_
     * columns are added by upgradeFrom22 on older files.
     */
    private void createPurchasesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PURCHASES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "DAILY_INCOME TEXT, " +
                "EPIDEMIES_DISABLED INTEGER, " +
                "ATTACKS_DISABLED INTEGER, " +
                "RIOTS_DISABLED INTEGER, " +
                "PREMIUM_ENABLED INTEGER, " +
                "ACCELERATION_ENABLED INTEGER, " +
                "ADS_DISABLED INTEGER, " +
                "NAVY_OFFICER INTEGER, " +
                "MILITARY_OFFICER INTEGER, " +
                "GENERAL_OFFICER INTEGER, " +
                "TRIBUTE_OFFICER INTEGER, " +
                "TRADE_OFFICER INTEGER, " +
                "BUILDING_OFFICER INTEGER, " +
                "IS_FIRST_PURCHASE_DONE INTEGER, " +
                "IS_FIRST_PURCHASE_GEMS_DONE INTEGER, " +
                "GOLD_GEMS_SUB INTEGER, " +
                "GOLD_GEMS_START_TIME FLOAT, " +
                "GOLD_GEMS_FINISH_TIME FLOAT);");
    }

    /**
     * MEETING_ID also appears as a column in MEETINGS_HISTORY and MESSAGES; nothing declares it
     * unique in any of them.
     */
    private void createMeetingsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MEETINGS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MEETING_ID INTEGER, " +
                "COUNTRY_ID INTEGER, " +
                "TYPE TEXT, " +
                "DAYS_TO_VOTE INTEGER, " +
                "ACCEPTED INTEGER, " +
                "PLAYER_AGREED INTEGER, " +
                "DAYS_FOR_HISTORY INTEGER, " +
                "TOTAL_DAYS INTEGER, " +
                "DAYS_TO_EXPIRE INTEGER, " +
                "STATE TEXT, " +
                "TARGET_COUNTRY_ID INTEGER, " +
                "RESOURCE_TYPE TEXT);");
    }

    /**
     * Creates the table MEETINGS_HISTORY. Each row keeps the country name as TEXT alongside
     * COUNTRY_ID.
     */
    private void createMeetingHistoryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MEETINGS_HISTORY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MEETING_ID INTEGER, " +
                "COUNTRY_ID INTEGER, " +
                "COUNTRY TEXT, " +
                "AGREED INTEGER, " +
                "ATTITUDE INTEGER, " +
                "VOTES INTEGER);");
    }

    /**
     * Pairs a TOP_MESSAGE with a LOCALE, both TEXT.
     */
    private void createNewsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE NEWS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "TOP_MESSAGE TEXT, " +
                "LOCALE TEXT);");
    }

    /**
     * Pairs an OFFICER_TYPE with an INTEGER OFFICER_RANK.
     */
    private void createOfficersTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE OFFICERS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "OFFICER_TYPE TEXT, " +
                "OFFICER_RANK INTEGER);");
    }

    /**
     * IS_CLOSE is an INTEGER flag. MESSAGE_ID is added by upgradeFrom16 on older files.
     */
    private void createWarEndDialogTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE WAR_END_DIALOG ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "DAYS_RETURN INTEGER, " +
                "GEMS_REWARD INTEGER, " +
                "COUNTRY_ID INTEGER, " +
                "INVASION_ID INTEGER, " +
                "WAR_ID INTEGER, " +
                "IS_CLOSE INTEGER, " +
                "MESSAGE_ID INTEGER );");
    }

    /**
     * TAG/VALUE rows with no UNIQUE constraint on TAG, so one tag can appear on several rows.
     */
    private void createDisplayMetricsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DISPLAY_METRICS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "TAG TEXT, " +
                "VALUE INTEGER);");
    }

    /**
     * TUTORIAL_STEP is INTEGER, and LAST_RATE_TIME is kept as TEXT.
     */
    private void createSettingsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SETTINGS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "SHOW_RATE INTEGER, " +
                "LAST_RATE_TIME TEXT, " +
                "SHOW_KICKSTARTER INTEGER, " +
                "TUTORIAL_STEP INTEGER );");
    }

    /**
     * Pairs a TYPE with an INTEGER DAYS_LEFT counter.
     */
    private void createPartyTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PARTY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "TYPE TEXT, " +
                "DAYS_LEFT INTEGER);");
    }

    /**
     * Each row holds a STORAGE_TYPE, its level and the days left until it is upgraded.
     */
    private void createStoragesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE STORAGES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "STORAGE_TYPE TEXT, " +
                "STORAGE_LEVEL INTEGER, " +
                "DAYS_TO_UPGRADE INTEGER);");
    }

    /**
     * Each row is one item with NEWS_ID beside the row ID. The goods and law type columns are
     * TEXT.
     */
    private void createNewspaperTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE NEWSPAPER ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "NEWS_ID INTEGER, " +
                "ACTIVE INTEGER, " +
                "CATEGORY INTEGER, " +
                "TYPE TEXT, " +
                "DAYS INTEGER, " +
                "COUNTRY_ONE_ID TEXT, " +
                "COUNTRY_TWO_ID INTEGER, " +
                "MILITARY_GOODS_TYPE TEXT, " +
                "FOSSIL_GOODS_TYPE TEXT, " +
                "DOMESTIC_GOODS_TYPE TEXT, " +
                "PEACE_TREATY_DATE TEXT, " +
                "GOODS_AMOUNT INTEGER, " +
                "MILITARY_LAW_TYPE TEXT, " +
                "ECONOMIC_LAW_TYPE TEXT);");
    }

    /**
     * Each achievement or counter is its own INTEGER column, so adding one needs a column here and
     * an alterTable step for existing files.
     */
    private void createAchievementsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ACHIEVEMENTS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MILITARY_FIRST_WIN INTEGER, " +
                "MILITARY_ANNEX_1 INTEGER, " +
                "MILITARY_ANNEX_2 INTEGER, " +
                "MILITARY_ANNEX_3 INTEGER, " +
                "MILITARY_INDEPENDENCE INTEGER, " +
                "GOLD_INCOME_1 INTEGER, " +
                "GOLD_INCOME_2 INTEGER, " +
                "GOLD_INCOME_3 INTEGER, " +
                "GOLD_AMOUNT_1 INTEGER, " +
                "GOLD_AMOUNT_2 INTEGER, " +
                "GOLD_AMOUNT_3 INTEGER, " +
                "MERCHANT INTEGER, " +
                "NONAGRESSION INTEGER, " +
                "AMBASSADOR INTEGER, " +
                "RELIGION INTEGER, " +
                "LAWMAKER INTEGER, " +
                "DIPLOMAT INTEGER, " +
                "MILITARY_BARBARIANS_1 INTEGER, " +
                "MILITARY_BARBARIANS_2 INTEGER, " +
                "MILITARY_RANK_1 INTEGER, " +
                "MILITARY_RANK_2 INTEGER, " +
                "MILITARY_RANK_3 INTEGER, " +
                "MILITARY_RANK_4 INTEGER, " +
                "MILITARY_WINS_1 INTEGER, " +
                "MILITARY_WINS_2 INTEGER, " +
                "MILITARY_WINS_3 INTEGER, " +
                "MILITARY_WINS_4 INTEGER, " +
                "HELP INTEGER, " +
                "TOTAL_BATTLES INTEGER, " +
                "TOTAL_VICTORIES INTEGER, " +
                "PUSHED_BATTLES INTEGER, " +
                "PUSHED_VICTORIES INTEGER);");
    }

    /**
     * ALLY_COUNTRY_ID is added by upgradeFrom17 with default -1. DAY, MONTH and YEAR store the
     * date as GAME_TIME does.
     */
    private void createMessagesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MESSAGES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MESSAGE_ID INTEGER, " +
                "CATEGORY TEXT, " +
                "TYPE TEXT, " +
                "DAY INTEGER, " +
                "MONTH INTEGER, " +
                "YEAR INTEGER, " +
                "COUNTRY_ID INTEGER, " +
                "COUNTRY_NAME TEXT, " +
                "DECISION TEXT, " +
                "OBSOLETE INTEGER, " +
                "READ INTEGER, " +
                "TARGET_COUNTRY_ID INTEGER, " +
                "TARGET_COUNTRY_NAME TEXT, " +
                "AMOUNT TEXT, " +
                "COST TEXT, " +
                "EPIDEMY_TYPE TEXT, " +
                "EPIDEMY_MEASURE_TYPE TEXT, " +
                "RES_TYPE TEXT, " +
                "ARMY_UNIT_TYPE TEXT, " +
                "MEETING_ID INTEGER, " +
                "MEETING_TYPE TEXT, " +
                "SAVED TEXT, " +
                "DEAD TEXT, " +
                "CARAVAN_ID INTEGER, " +
                "PRICE_FOR_TYPE TEXT, " +
                "INVASION_ID INTEGER, " +
                "ALLY_COUNTRY_ID INTEGER, " +
                "BANDITS_TYPE TEXT);");
    }

    /**
     * Rows refer to a message through MESSAGE_ID. Nothing is unique, so one message can have
     * several rows.
     */
    private void createMessagesWithLossesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MESSAGES_WITH_LOSSES ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MESSAGE_ID INTEGER, " +
                "TYPE TEXT, " +
                "PLAYER INTEGER, " +
                "AMOUNT TEXT);");
    }

    /**
     * The table is named MESSAGES_SPIES_SUCCEED, which differs from the method name. Rows refer to
     * a message by MESSAGE_ID.
     */
    private void createSpiesSucceedMessagesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MESSAGES_SPIES_SUCCEED ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MESSAGE_ID INTEGER, " +
                "TYPE TEXT, " +
                "POWER INTEGER, " +
                "AMOUNT TEXT);");
    }

    /**
     * ANNEXED, ANNEXOR_NAME_VISIBLE and UPDATED are INTEGER flags beside COUNTRY_ID and
     * ANNEXED_BY_ID.
     */
    private void createMapCountryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MAP_COUNTRY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COUNTRY_ID INTEGER, " +
                "ANNEXED INTEGER, " +
                "ANNEXED_BY_ID INTEGER, " +
                "ANNEXOR_NAME_VISIBLE INTEGER, " +
                "UPDATED INTEGER);");
    }

    /**
     * Borders are keyed by TEXT NAME, with INTEGER TYPE and the VISIBLE and UPDATED flags.
     */
    private void createMapBorderTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MAP_BORDER ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "NAME TEXT, " +
                "TYPE INTEGER, " +
                "VISIBLE INTEGER, " +
                "UPDATED INTEGER);");
    }

    /**
     * Holds both COLONY_ID and COLONY_MAP_ID, plus separate INTEGER update flags for the stub and
     * the colonizer name.
     */
    private void createMapColonyTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MAP_COLONY ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COLONY_ID INTEGER, " +
                "COLONY_MAP_ID INTEGER, " +
                "COLONIZED_BY_ID INTEGER, " +
                "COLONIZER_NAME_VISIBLE INTEGER, " +
                "STUB_UPDATED INTEGER, " +
                "COLONIZER_NAME_UPDATED INTEGER);");
    }

    /**
     * The three _INVITED columns are added by upgradeFrom22 on older files. INSTAGRAM has a
     * visited column but no invited one.
     */
    private void createSocialVisited(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SOCIAL_VISITED ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "FACEBOOK_VISITED INTEGER, " +
                "VKONTAKTE_VISITED INTEGER, " +
                "INSTAGRAM_VISITED INTEGER, " +
                "TWITTER_VISITED INTEGER, " +
                "FACEBOOK_INVITED INTEGER, " +
                "VKONTAKTE_INVITED INTEGER, " +
                "TWITTER_INVITED INTEGER);");
    }

    /**
     * RELIGION_TYPE, NAME and COLONIZATION_DATE are added by upgradeFrom17 on older files, each
     * defaulting to an empty string.
     */
    private void createColonyTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE COLONY (" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COLONY_ID INTEGER, " +
                "AREA INTEGER, " +
                "POPULATION INTEGER, " +
                "COLONIZED_BY_ID INTEGER, " +
                "RELIGION_TYPE TEXT, " +
                "NAME TEXT, " +
                "COLONIZATION_DATE TEXT);");
    }

    /**
     * TARGET_COLONY_ID names the colony by value, and STAGE is TEXT.
     */
    private void createColonizationTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE COLONIZATION (" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "COLONIZATION_ID INTEGER, " +
                "MERCENARIES_QUANTITY INTEGER, " +
                "DAYS_LEFT INTEGER, " +
                "TOTAL_DAYS INTEGER, " +
                "STAGE TEXT, " +
                "TARGET_COLONY_ID INTEGER);");
    }

    /**
     * Pairs a GROUP_NAME with a GROUP_LINE, both TEXT.
     */
    private void createMapNameGroups(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MAP_NAME_GROUPS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "GROUP_NAME TEXT, " +
                "GROUP_LINE TEXT);");
    }

    /**
     * POINT_X and POINT_Y are INTEGER coordinates and POINT_ID is TEXT. The six _LOST counters
     * match the six unit columns of INVASION.
     */
    private void createBanditsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE BANDITS (" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "BANDITS_ID INTEGER, " +
                "TYPE TEXT, " +
                "ACTIVE INTEGER, " +
                "DAYS_LEFT INTEGER, " +
                "TRAVELLING_DAYS INTEGER, " +
                "TOTAL_COSTS FLOAT, " +
                "POINT_X INTEGER, " +
                "POINT_Y INTEGER, " +
                "POINT_ID TEXT, " +
                "SWORDSMAN_LOST INTEGER, " +
                "SPEARMAN_LOST INTEGER, " +
                "ARCHER_LOST INTEGER, " +
                "HORSEMAN_LOST INTEGER, " +
                "WARSHIP_LOST INTEGER, " +
                "SIEGE_WEAPON_LOST INTEGER);");
    }

    /**
     * IS_ANNEXATION and POPULATION_AMOUNT are added by upgradeFrom16 and POPULATION_AMOUNT_TEXT by
     * upgradeFrom22, so the INTEGER and TEXT population columns sit side by side.
     */
    private void createMessageWarRewardTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MESSAGE_WAR_REWARD ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MESSAGE_ID INTEGER, " +
                "BATTLE_WITH_BANDITS INTEGER, " +
                "IS_ANNEXATION INTEGER, " +
                "POPULATION_AMOUNT_TEXT TEXT, " +
                "POPULATION_AMOUNT INTEGER );");
    }

    /**
     * Created by onCreate and by upgradeFrom15. Pairs a TEXT research type with an INTEGER day
     * count.
     */
    private void createBigResearchTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE BIG_RESEARCH ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "BIG_RESEARCH_TYPE TEXT, " +
                "DAYS_RESEARCH INTEGER);");
    }

    /**
     * Created by onCreate and by upgradeFrom15. OBJECTS is FLOAT, and IS_TUTORIAL is added by
     * upgradeFrom20 with default 0.
     */
    private void createMissionsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MISSIONS ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "MISSION_ID INTEGER, " +
                "TYPE TEXT, " +
                "OBJECT_TYPE TEXT, " +
                "STATUS INTEGER, " +
                "ACTIVE INTEGER, " +
                "COOLDOWN INTEGER, " +
                "TASK_AMOUNT INTEGER, " +
                "OBJECTS FLOAT, " +
                "ORDER_NUMBER INTEGER, " +
                "GOLD_REWARD INTEGER, " +
                "GEMS_REWARD INTEGER, " +
                "IS_TUTORIAL INTEGER);");
    }

    /**
     * Each row belongs to one DATA row through the NOT NULL DATA_ID. ON DELETE CASCADE removes the
     * row when its DATA row is deleted, but only if foreign key enforcement is on for the
     * connection, since SQLite leaves it off by default. EFFECT is added by upgradeFrom22 with
     * default NONE on older files.
     */
    private void createInstancedInfoTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE INSTANCED_INFO ( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "DETACHMENT_ID INTEGER," +
                "TYPE TEXT, " +
                "ROWS INTEGER," +
                "SIDE TEXT," +
                "COLUMNS INTEGER," +
                "IS_VISIBLE INTEGER," +
                "DATA_ID INTEGER NOT NULL," +
                "NUMBER_INDEX_OF_DETACHMENT INTEGER," +
                "NUMBER_UNITS_OF_DETACHMENT INTEGER," +
                "POSITION TEXT," +
                "STEPS INTEGER," +
                "PART_DETACHMENT_POTENTIAL DOUBLE," +
                "PART_START_ARMY_POTENTIAL DOUBLE," +
                "ACT TEXT," +
                "EFFECT TEXT," +
                "FOREIGN KEY (DATA_ID) REFERENCES DATA(ID) ON DELETE CASCADE)");
    }

    /**
     * Holds a position and a rotation as six FLOAT columns. It is the parent table that
     * INSTANCED_INFO.DATA_ID references, so it is created first on both the create and upgrade
     * paths.
     */
    private void createDataTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DATA ( ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "X FLOAT, Y FLOAT," +
                "Z FLOAT," +
                "ROTATE_X FLOAT," +
                "ROTATE_Y FLOAT," +
                "ROTATE_Z FLOAT)");
    }

    /**
     * Does not touch the database itself. The compiled statement is handed to
     * GameEngineController.addSaveToDB, and this helper never executes it.
     */
    public static void save(SQLiteStatement statement) {
        GameEngineController.addSaveToDB(statement);
    }

    /**
     * Passes a single SQL string to GameEngineController.addUpdateToDB without running it here.
     */
    public static void update(String query) {
        GameEngineController.addUpdateToDB(query);
    }

    /**
     * Passes the whole list to the list overload of GameEngineController.addUpdateToDB in one
     * call.
     */
    public static void update(List<String> queries) {
        GameEngineController.addUpdateToDB(queries);
    }

    /**
     * Passes a Savable object, not SQL, to GameEngineController.addUpdateToDB.
     */
    public static void update(Savable savable) {
        GameEngineController.addUpdateToDB(savable);
    }

    /**
     * Hands the statement to GameEngineController.addDeleteToDB, the delete counterpart of save,
     * without executing it here.
     */
    public static void delete(SQLiteStatement statement) {
        GameEngineController.addDeleteToDB(statement);
    }
}
