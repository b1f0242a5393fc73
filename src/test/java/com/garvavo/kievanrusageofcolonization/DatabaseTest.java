package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvavo.kievanrusageofcolonization.controllers.CountriesController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.CountryRepository;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;
import com.garvavo.kievanrusageofcolonization.repository.PlayerCountryRepository;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The database is created with the whole schema, and an older file is upgraded step by
 * step; and the writes the game makes through its repositories and the engine's queue.
 */
public class DatabaseTest extends GameTest {

    /**
     * The tables of DatabaseHelper.onCreate.
     */
    private static final String[] TABLES = {"GAME_TIME", "PLAYER_COUNTRY", "MAIN_RESOURCES",
            "MILITARY_RESOURCES", "FOSSIL_RESOURCES", "DOMESTIC_RESOURCES", "COUNTRY_BUILDING",
            "POPULATION_SEGMENT", "ARMY_UNIT_COUNTRY", "COUNTRY", "QUEUE_ITEM", "DIVISION", "INVASION",
            "CARAVAN", "TRADE_RATES", "TRADE_DEALS", "ANNEXED_COUNTRIES", "RESEARCH", "EVENT", "LAWS",
            "RELIGION", "DIPLOMACY", "PURCHASES", "MEETINGS", "MEETINGS_HISTORY", "NEWS", "OFFICERS",
            "WAR_END_DIALOG", "DISPLAY_METRICS", "SETTINGS", "PARTY", "STORAGES", "NEWSPAPER",
            "ACHIEVEMENTS", "MESSAGES", "MESSAGES_WITH_LOSSES", "MESSAGES_SPIES_SUCCEED", "MAP_COUNTRY",
            "MAP_BORDER", "MAP_COLONY", "SOCIAL_VISITED", "COLONY", "COLONIZATION", "MAP_NAME_GROUPS",
            "BANDITS", "MESSAGE_WAR_REWARD", "BIG_RESEARCH", "MISSIONS", "MERCENARIES", "ALLIED_ARMY",
            "WARS_HISTORY", "HIGH_SCORE", "DATA", "INSTANCED_INFO"};

    /**
     * What each upgrade step of DatabaseHelper adds, by the version it upgrades from: a table it
     * creates, or a table's columns. A file at version N lacks all that the steps from N on add
     * (19 shares the path of 20).
     */
    private static final String[] STEPS = {
            "15 PLAYER_COUNTRY.CURRENT_BIG_RESEARCH,EXPERIENCE ARMY_UNIT_COUNTRY.RESEARCH_LEVEL BIG_RESEARCH MISSIONS",
            "16 INVASION.IS_QUERIED EVENT.RELATION_ATTACKS,RELATION_ATTACKS_COOLDOWN,NO_ANNEXED_ATTACKS,"
                    + "NO_ANNEXED_ATTACKS_COOLDOWN CARAVAN.BIND_TO_MESSAGE MESSAGE_WAR_REWARD.IS_ANNEXATION,"
                    + "POPULATION_AMOUNT WAR_END_DIALOG.MESSAGE_ID",
            "17 RELIGION.COUNTRY_ID,IS_COLONY ANNEXED_COUNTRIES.TENSITY,RIOTS_PER_YEAR,RIOTS_TOTAL,PROMISES,"
                    + "ROBBERIES_PER_YEAR,IS_TRIBUTE,RELIGION,CUSTOM_NAME,INTIMIDATE_PER_YEAR COLONY.RELIGION_TYPE,"
                    + "NAME,COLONIZATION_DATE COUNTRY.RELATIONSHIP_COOLDOWN,SURRENDER_DEMANDS,ROBBERIES,"
                    + "UPHOLD_AMOUNT,SEND_ATTACK DIPLOMACY.HAS_DEFENSIVE_ALLIANCE,DEFENSIVE_ALLIANCE_REQUEST_DAYS,"
                    + "DEFENSIVE_ALLIANCE_TOTAL_DAYS,HAS_RESEARCH_CONTRACT MESSAGES.ALLY_COUNTRY_ID "
                    + "EVENT.SEPARATISM_COOLDOWN MERCENARIES ALLIED_ARMY WARS_HISTORY HIGH_SCORE",
            "18 ANNEXED_COUNTRIES.DAYS_TO_HELP",
            "20 MISSIONS.IS_TUTORIAL",
            "21 INSTANCED_INFO DATA",
            "22 EVENT.RELATION_MESSAGE_COOLDOWN,FINANCIAL_REQUESTS,RESOURCES_REQUESTS,HELP_FROM_BOT "
                    + "MESSAGE_WAR_REWARD.POPULATION_AMOUNT_TEXT PURCHASES.GOLD_GEMS_SUB,GOLD_GEMS_START_TIME,"
                    + "GOLD_GEMS_FINISH_TIME DIVISION.DIVISION_ID DIPLOMACY.DATE_ASK_HELP_FROM_BOT "
                    + "SOCIAL_VISITED.FACEBOOK_INVITED,VKONTAKTE_INVITED,TWITTER_INVITED"};

    @Test
    public void aNewGameCreatesTheWholeSchema() {
        startMain();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        assertEquals(new HashSet<>(Arrays.asList(TABLES)), schema(db).keySet());
        assertEquals(DatabaseHelper.getDataBaseVersion(GameEngineController.getContext()), db.getVersion());
    }

    /**
     * A thread inside its own transaction is handed the helper (checked on a thread of its own, so
     * that a wait fails the test instead of hanging it).
     */
    @Test
    public void aThreadInsideItsTransactionGetsTheHelper() throws Exception {
        startMain();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        FutureTask<DatabaseHelper> task = new FutureTask<>(() -> {
            db.beginTransaction();
            try {
                return DatabaseHelper.getInstance();
            } finally {
                db.endTransaction();
            }
        });
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        assertNotNull(task.get(10, TimeUnit.SECONDS));
    }

    /**
     * A saved game in a file of version 15 (and then 19) opens: every step from that version on
     * runs, the schema ends as a new file's, and the rows the steps leave to PostDbUpgrade get
     * their values.
     */
    @Test
    public void anOlderFileIsUpgradedStepByStep() throws Exception {
        startMain();
        Map<String, Set<String>> current = schema(DatabaseHelper.getInstance().getWritableDatabase());
        for (int version : new int[]{15, 19}) {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            // The last step's additions go first, as a table goes only after its columns.
            for (int s = STEPS.length - 1; s >= 0; s--) {
                String[] step = STEPS[s].split(" ");
                if (Integer.parseInt(step[0]) < version) {
                    continue;
                }
                for (int i = 1; i < step.length; i++) {
                    String[] part = step[i].split("\\.");
                    if (part.length == 1) {
                        db.execSQL("DROP TABLE " + part[0]);
                        continue;
                    }
                    for (String column : part[1].split(",")) {
                        db.execSQL("ALTER TABLE " + part[0] + " DROP COLUMN " + column);
                    }
                }
            }
            if (version == 15) {
                // A game of version 15 has the player's religion row, without a country id.
                db.execSQL("INSERT INTO RELIGION (CURRENT_RELIGION, CHANGE_DAYS_LEFT) VALUES ('ORTHODOXY', 0)");
            }
            db.setVersion(version);
            assertNotEquals(current, schema(db));

            newStart(this);

            db = DatabaseHelper.getInstance().getWritableDatabase();
            assertEquals(current, schema(db));
            assertEquals(DatabaseHelper.getDataBaseVersion(GameEngineController.getContext()), db.getVersion());
            assertEquals(0, GameEngineController.getShared().getInt("LastUpdateDBVersion", 0));
        }
        // The religion row that upgradeFrom17 gave the country id -1 is the player's again, and
        // the new columns hold their defaults.
        assertEquals(String.valueOf(PlayerCountry.getInstance().getId()),
                value("SELECT COUNTRY_ID FROM RELIGION LIMIT 1"));
        assertEquals("RESEARCH_NOTHING", value("SELECT CURRENT_BIG_RESEARCH FROM PLAYER_COUNTRY"));
        assertEquals("RESEARCH_NOTHING", PlayerCountry.getInstance().getCurrentResearch().name());
    }

    /**
     * What a new game saves through the repositories reads back the same.
     */
    @Test
    public void modelsReadBackAsSaved() throws Exception {
        startMain();
        ObjectMapper mapper = new ObjectMapper();
        assertEquals(mapper.writeValueAsString(PlayerCountry.getInstance()),
                mapper.writeValueAsString(new PlayerCountryRepository().findById(1)));
        assertEquals(mapper.writeValueAsString(CountriesController.getInstance().getCountryNonSort()),
                mapper.writeValueAsString(new CountryRepository().listAll()));
    }

    /**
     * A queued update runs with its values bound, so text with quotes is stored as it is.
     */
    @Test
    public void aQueuedUpdateStoresItsValuesAsTheyAre() {
        startMain();
        PlayerCountry player = PlayerCountry.getInstance();
        player.setCountryName("Rus' \"Kyivan\"");
        player.setGems(7);
        GameEngineController.addUpdateToDB(player);
        GameEngineController.executeUpdateToDB();
        assertEquals("Rus' \"Kyivan\"", value("SELECT COUNTRY_NAME FROM PLAYER_COUNTRY WHERE ID = 1"));
        assertEquals("7", value("SELECT GEMS FROM PLAYER_COUNTRY WHERE ID = 1"));
    }

    /**
     * The process ends (its queued writes lost) and the game is opened again.
     */
    static void newStart(GameTest test) throws Exception {
        test.controller.pause().stop().destroy();
        DatabaseHelper.getInstance().close();
        GameEngineController.clearToDB();
        test.dropSingletons();
        test.startMain();
    }

    /**
     * Each table with its columns.
     */
    private static Map<String, Set<String>> schema(SQLiteDatabase db) {
        Map<String, Set<String>> schema = new TreeMap<>();
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (tables.moveToNext()) {
                Set<String> columns = new HashSet<>();
                try (Cursor info = db.rawQuery("PRAGMA table_info(" + tables.getString(0) + ")", null)) {
                    while (info.moveToNext()) {
                        columns.add(info.getString(info.getColumnIndexOrThrow("name")));
                    }
                }
                schema.put(tables.getString(0), columns);
            }
        }
        return schema;
    }

    static String value(String sql) {
        try (Cursor c = DatabaseHelper.getInstance().getWritableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
