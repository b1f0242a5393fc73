package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garvavo.kievanrusageofcolonization.activities.MainActivity;
import com.garvavo.kievanrusageofcolonization.controllers.AnnexationController;
import com.garvavo.kievanrusageofcolonization.controllers.FossilBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.MessagesController;
import com.garvavo.kievanrusageofcolonization.controllers.MissionsController;
import com.garvavo.kievanrusageofcolonization.controllers.ReligionController;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MessageType;
import com.garvavo.kievanrusageofcolonization.enums.MissionType;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.messages.Message;
import com.garvavo.kievanrusageofcolonization.messages.MessageWithLosses;
import com.garvavo.kievanrusageofcolonization.messages.SpiesSucceedMessage;
import com.garvavo.kievanrusageofcolonization.messages.WarWinMessage;
import com.garvavo.kievanrusageofcolonization.models.AnnexedCountry;
import com.garvavo.kievanrusageofcolonization.models.Mission;
import com.garvavo.kievanrusageofcolonization.models.MilitaryResources;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.Religion;
import com.garvavo.kievanrusageofcolonization.models.SpyReportItem;

import org.json.JSONObject;
import org.junit.Test;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The cloud save. saveGameToCloud writes the whole state as JSON; loadGameFromCloud drops the
 * tables, inserts the save (after the migrations of older versions) and restarts the game.
 */
public class CloudSaveTest extends GameTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private boolean gameLoaded;

    private final RestartLoadingListener listener = new RestartLoadingListener() {
        @Override
        public void onLoadingProgressChanged(int value) {
        }

        @Override
        public void gameLoaded() {
            gameLoaded = true;
        }

        @Override
        public void addProgress(int value) {
        }
    };

    @Test
    public void cloudSaveRestoresTheWholeGameAndRestartsIt() throws Exception {
        MainActivity activity = startMain();
        playDays(activity, 3);
        FossilBuildingController.getInstance().addBuildingToQueue(FossilBuildingType.SAWMILL, BigInteger.valueOf(2));
        // A battle with the losses of each side, a spy report and a won war.
        MessageWithLosses battle = message(new MessageWithLosses(), 1, MessageType.WAR_WIN);
        battle.playerCasualties.put(ArmyUnitType.SPEARMAN, BigInteger.TEN);
        battle.countryCasualties.put(ArmyUnitType.ARCHER, BigInteger.ONE);
        battle.alliedArmyCasualties = new HashMap<>();
        battle.alliedArmyCasualties.put(ArmyUnitType.HORSEMAN, BigInteger.TWO);
        MessagesController.getInstance().getMessagesWithLosses().add(battle);
        SpyReportItem item = new SpyReportItem();
        item.setType("SWORDSMAN");
        item.setPower(3);
        item.setAmount(BigDecimal.valueOf(40));
        SpiesSucceedMessage spies = message(new SpiesSucceedMessage(), 2, null);
        spies.report.add(item);
        MessagesController.getInstance().getMessagesSpiesSucceed().add(spies);
        WarWinMessage win = message(new WarWinMessage(), 3, MessageType.WAR_WIN);
        win.isAnnexation = true;
        win.populationAmount = BigInteger.valueOf(500);
        MessagesController.getInstance().getWarWinMessages().add(win);
        String savedDate = dateShown(activity);
        String saved = GameEngineController.getInstance().saveGameToCloud();

        // The game moves on: days pass and another building is queued.
        playDays(activity, 4);
        FossilBuildingController.getInstance().addBuildingToQueue(FossilBuildingType.QUARRY, BigInteger.ONE);
        String movedOn = GameEngineController.getInstance().saveGameToCloud();
        for (String key : new String[]{"time", "playerCountry", "fossilBuildingQueue"}) {
            assertNotEquals(key, tree(saved, key), tree(movedOn, key));
        }

        GameEngineController.getInstance().loadGameFromCloud(listener, new JSONObject(saved));
        idle();

        assertTrue(gameLoaded);
        assertEquals(savedDate, dateShown(activity));
        // Every part of the state (date, player's country with its resources, buildings,
        // population and army, the queues, the other countries) is what was saved.
        assertSameState(saved, GameEngineController.getInstance().saveGameToCloud());

        // The restored state is in the database: a new process reads it back.
        activity.finish();
        dropSingletons();
        activity = startMain();
        assertEquals(savedDate, dateShown(activity));
        assertSameState(saved, GameEngineController.getInstance().saveGameToCloud());
    }

    /**
     * Loaded with the main screen as its listener, the game shows at once in the production lists.
     */
    @Test
    public void theMainScreenShowsTheLoadedGame() throws Exception {
        MainActivity activity = startMain();
        String saved = GameEngineController.getInstance().saveGameToCloud();
        FossilBuildingController.getInstance().addBuildingToQueue(FossilBuildingType.SAWMILL, BigInteger.valueOf(2));
        playDays(activity, 1);
        assertEquals("Sawmill: 10 +2", sawmillCount(activity));

        GameEngineController.getInstance().loadGameFromCloud(activity, new JSONObject(saved));
        idle();
        assertEquals("Sawmill: 10 ", sawmillCount(activity));
    }

    @Test
    public void olderSaveRunsItsMigrations() throws Exception {
        startMain();
        int playerId = PlayerCountry.getInstance().getId();
        JSONObject json = new JSONObject(GameEngineController.getInstance().saveGameToCloud());
        json.put("versionName", "1.0.22");
        // Saves of 1.0.22 hold one religion, no list of them.
        ReligionType playerReligion = ReligionType.values()[CountryConstants.religions[7]];
        json.remove("religionList");
        json.put("religion", "{\"currentReligion\":\"" + playerReligion + "\",\"changeDaysLeft\":3}");
        json.put("annexedCountries", "[{\"id\":1,\"countryId\":7,\"annexedById\":" + playerId + ",\"tensityLevel\":60.0}]");
        // Saves before 1.2.28 wrote the produce flags as booleans, the sea access after the
        // resources.
        ObjectNode playerCountry = (ObjectNode) MAPPER.readTree(json.getString("playerCountry"));
        ObjectNode military = (ObjectNode) playerCountry.get("militaryResources");
        for (String type : new String[]{"Shields", "Helmets", "Ships", "Bows", "Spears", "Swords"}) {
            military.remove("produceStatus" + type);
            military.put("isProduce" + type, type.equals("Shields") || type.equals("Swords"));
        }
        playerCountry.set("seaAccess", playerCountry.remove("seaAccess"));
        json.put("playerCountry", MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(playerCountry));

        GameEngineController.getInstance().loadGameFromCloud(listener, json);
        idle();

        assertTrue(gameLoaded);
        // 1.0.22: the single religion is the player's; an annexed country of the same religion
        // has half the tension and pays tribute.
        Religion religion = ReligionController.getInstance().getReligionList().get(0);
        assertEquals(playerId, religion.getCountryId());
        assertEquals(playerReligion, religion.getCurrentReligion());
        AnnexedCountry annexed = AnnexationController.getInstance().getAnnexedCountries().get(0);
        assertEquals(playerReligion, annexed.getReligionType());
        assertEquals(5.0, annexed.getTensityLevel(), 0.0);
        assertTrue(annexed.isPayingTribute());
        // 1.0.27: the tutorials count as finished.
        SharedPreferences shared = GameEngineController.getContext().getSharedPreferences("SharedPrefs", 0);
        assertTrue(shared.getBoolean("DiplomacyTutorialFinished", false));
        // 1.2.28: the new missions are added and the produce flags read from the booleans.
        boolean helpProvince = false;
        for (Mission mission : MissionsController.getInstance().getAllMissions()) {
            helpProvince |= mission.getMissionType() == MissionType.HELP_PROVINCE;
        }
        assertTrue(helpProvince);
        MilitaryResources resources = PlayerCountry.getInstance().getMilitaryResources();
        assertEquals(1, resources.getProduceStatusShields());
        assertEquals(1, resources.getProduceStatusSwords());
        assertEquals(0, resources.getProduceStatusBows());

        // A save of 1.0.22 without its religion halves no tension.
        json.remove("religion");
        gameLoaded = false;
        GameEngineController.getInstance().loadGameFromCloud(listener, json);
        idle();
        assertTrue(gameLoaded);
        assertEquals(10.0, AnnexationController.getInstance().getAnnexedCountries().get(0).getTensityLevel(), 0.0);
    }

    @Test
    public void saveWithoutARequiredKeyKeepsTheLocalGame() throws Exception {
        MainActivity activity = startMain();
        int playerId = PlayerCountry.getInstance().getId();
        playDays(activity, 2);
        FossilBuildingController.getInstance().addBuildingToQueue(FossilBuildingType.SAWMILL, BigInteger.ONE);
        JSONObject json = new JSONObject(GameEngineController.getInstance().saveGameToCloud());
        json.remove("researchQueue");
        // As the main screen saves when the player leaves it for the load.
        GameEngineController.saveGame(true);

        GameEngineController.getInstance().loadGameFromCloud(listener, json);
        idle();

        // Nothing was dropped: the game starts again as it was, for the same country.
        assertTrue(gameLoaded);
        SharedPreferences shared = activity.getSharedPreferences("SharedPrefs", 0);
        assertEquals(playerId, shared.getInt("LastPlayedCountryId", -1));
        assertEquals(playerId, PlayerCountry.getInstance().getId());
        assertEquals("03.01.1600", dateShown(activity));
        assertEquals("Sawmill: 10 +1", sawmillCount(activity));
    }

    private static void playDays(MainActivity activity, int days) {
        activity.findViewById(R.id.playButton).performClick();
        // One second at a time: idleFor moves the clock first, so a day's tick runs late and the
        // next one is posted after the end of a longer wait.
        for (int day = 0; day < days; day++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        activity.findViewById(R.id.pauseButton).performClick();
        idle();
    }

    /**
     * The message with its row of MESSAGES (id: the id SQLite gives the row) among the simple
     * messages, as the game holds a message with details.
     */
    private static <M extends Message> M message(M message, int id, MessageType type) {
        Message row = new Message();
        row.id = message.id = id;
        row.messageId = message.messageId = 100 + id;
        row.type = message.type = type;
        MessagesController.getInstance().getSimpleMessages().add(row);
        return message;
    }

    private static String sawmillCount(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.productionFossilContainer).findViewById(R.id.productionList);
        list.scrollToPosition(FossilBuildingType.SAWMILL.ordinal());
        idle();
        View row = list.findViewHolderForAdapterPosition(FossilBuildingType.SAWMILL.ordinal()).itemView;
        return ((TextView) row.findViewById(R.id.factoryCount)).getText().toString();
    }

    private static String dateShown(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.dateText)).getText().toString();
    }

    /**
     * Each value of the save is JSON written into a string (versionName aside).
     */
    private static JsonNode tree(String save, String key) throws Exception {
        String value = new JSONObject(save).getString(key);
        return key.equals("versionName") ? MAPPER.getNodeFactory().textNode(value) : MAPPER.readTree(value);
    }

    private static void assertSameState(String expected, String actual) throws Exception {
        for (Iterator<String> keys = new JSONObject(expected).keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertSameValues(key, tree(expected, key), tree(actual, key));
        }
    }
}
