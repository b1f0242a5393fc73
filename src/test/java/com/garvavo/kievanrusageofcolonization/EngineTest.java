/*
 * Plays the game through MainActivity: startMain opens it, then the play and pause buttons are
 * tapped and the main looper's clock runs until the calendar reaches a target date. The checks
 * then read the controllers' state in memory, the date text on screen, and stored rows through
 * DatabaseTest.value. DatabaseTest.newStart closes the activity and opens the game again, so each
 * restart test compares what a save wrote with what a new start reads back. Some steps skip the
 * clock and call updateGameData directly to run one day. The shared mapper compares models through
 * their JSON.
 */
package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvavo.kievanrusageofcolonization.activities.MainActivity;
import com.garvavo.kievanrusageofcolonization.controllers.ArmyBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.CalendarController;
import com.garvavo.kievanrusageofcolonization.controllers.CountriesController;
import com.garvavo.kievanrusageofcolonization.controllers.DomesticBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.FossilBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.InAppShopController;
import com.garvavo.kievanrusageofcolonization.controllers.NewsController;
import com.garvavo.kievanrusageofcolonization.controllers.OfficersController;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.InAppPurchaseType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.Officer;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;
import com.garvavo.kievanrusageofcolonization.repository.OfficersRepository;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.DateFormatHelper;
import com.garvavo.kievanrusageofcolonization.utils.StorageListener;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/**
 * The start of a game, its days, its local save, its restart and the army building queue.
 */
public class EngineTest extends GameTest {

    /**
     * Used to compare models and queues as JSON text or trees, before and after a new start.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void startSetsUpThePlayersCountryPaused() {
        MainActivity activity = startMain();
        assertEquals("01.01.1600", date(activity));
        // The game opens paused, with the pause button checked in the speed group.
        assertEquals(R.id.pauseButton, ((RadioGroup) activity.findViewById(R.id.speedGroup)).getCheckedRadioButtonId());

        PlayerCountry player = PlayerCountry.getInstance();
        int id = player.getId();
        // In a new game the player's id is 0. That id is the row used in the CountryConstants
        // tables below.
        assertEquals(0, id);
        assertEquals(BigInteger.valueOf(CountryConstants.getPopulations(id)), player.getMainResources().getPopulation());
        // Each table column is read by the enum's ordinal, so each table's columns follow the
        // order of the enum constants.
        for (FossilBuildingType type : FossilBuildingType.values()) {
            assertEquals(CountryConstants.fossilBuildings[id][type.ordinal()], player.getFossilBuildingByType(type).getAmount());
        }
        for (DomesticBuildingType type : DomesticBuildingType.values()) {
            assertEquals(CountryConstants.domesticBuildings[id][type.ordinal()], player.getDomesticBuildingByType(type).getAmount());
        }
        for (ArmyUnitType type : ArmyUnitType.values()) {
            // The army amounts are compared as text: the constant through String.valueOf, checked
            // against the string that getAmount gives.
            assertEquals(String.valueOf(CountryConstants.armies[id][type.ordinal()]), player.getArmyUnitByType(type).getAmount());
        }
        // The player's own country is not among the other countries, so the COUNTRY table holds
        // one row fewer than COUNTRIES_COUNT.
        assertNull(CountriesController.getInstance().getCountryById(id));
        assertEquals(String.valueOf(CountryConstants.COUNTRIES_COUNT - 1), DatabaseTest.value("SELECT COUNT(*) FROM COUNTRY"));
        // Once saved, each other country's trade rates are multipliers from 0.85 to 1.15.
        GameEngineController.saveGame(false);
        // The player's own id is excluded, so exactly one row per other country is expected.
        try (Cursor rates = DatabaseHelper.getInstance().getWritableDatabase().rawQuery(
                "SELECT * FROM TRADE_RATES WHERE COUNTRY_ID <> ?", new String[]{String.valueOf(id)})) {
            assertEquals(CountryConstants.COUNTRIES_COUNT - 1, rates.getCount());
            while (rates.moveToNext()) {
                // Every column from BOWS to the last is checked as a rate; the columns before BOWS
                // are skipped.
                for (int column = rates.getColumnIndexOrThrow("BOWS"); column < rates.getColumnCount(); column++) {
                    assertTrue(rates.getDouble(column) >= 0.85 && rates.getDouble(column) <= 1.15);
                }
            }
        }

        // Paused, no day passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("01.01.1600", date(activity));
    }

    /**
     * Play makes days pass, and each day reaches the building queues, which complete their
     * buildings with news.
     */
    @Test
    public void daysPassToTheBuildingQueues() {
        MainActivity activity = startMain();
        PlayerCountry player = PlayerCountry.getInstance();
        long sawmills = player.getFossilBuildingByType(FossilBuildingType.SAWMILL).getAmount();
        DomesticBuilding wheat = player.getDomesticBuildingByType(DomesticBuildingType.WHEAT);
        long wheatFields = wheat.getAmount();
        FossilBuildingController.getInstance().addBuildingToQueue(FossilBuildingType.SAWMILL, BigInteger.ONE);
        DomesticBuildingController.getInstance().addBuildingToQueue(DomesticBuildingType.WHEAT, BigInteger.ONE);
        // The larger of the two queue times is used so that both buildings complete; for sawmill
        // 10 and wheat 15 days, 15 days are played.
        int days = Math.max(FossilBuildingController.getInstance().getDaysLeft(FossilBuildingType.SAWMILL).intValue(),
                DomesticBuildingController.getInstance().getDaysLeft(DomesticBuildingType.WHEAT).intValue());

        play(activity, days);

        // clear removes the time fields so the date is compared by day only.
        Calendar expected = Calendar.getInstance();
        expected.clear();
        // Calendar rolls an overflowing day into the next month; 40 days, for example, gives 10
        // February.
        expected.set(1600, Calendar.JANUARY, 1 + days);
        assertEquals(DateFormatHelper.formatDate(expected.getTime()), date(activity));
        assertEquals(sawmills + 1, player.getFossilBuildingByType(FossilBuildingType.SAWMILL).getAmount());
        // wheat is the building object taken before play, so this shows the queue updated that
        // same object.
        assertEquals(wheatFields + 1, wheat.getAmount());
        assertEquals(BigInteger.ZERO, DomesticBuildingController.getInstance().getQueueSize(DomesticBuildingType.WHEAT));
        // The new sawmill count is also written to COUNTRY_BUILDING for the player's country.
        assertEquals(String.valueOf(sawmills + 1), DatabaseTest.value(
                "SELECT AMOUNT FROM COUNTRY_BUILDING WHERE TYPE = 'SAWMILL' AND COUNTRY_ID = " + player.getId()));
        // There is one news item for each completed building.
        assertEquals(2, NewsController.getInstance().getNewsList().size());
    }

    /**
     * Too few people, or too low a rating, ends the game: DEFEAT is shown, stored, and the
     * clock stops.
     */
    @Test
    public void gameOverByPopulationOrRating() throws Exception {
        MainActivity activity = startMain();
        PlayerCountry player = PlayerCountry.getInstance();
        BigInteger population = player.getMainResources().getPopulation();
        // Population is set one below a fifteenth of the starting figure; 150000 at the start
        // gives 9999, for example.
        player.getMainResources().setPopulation(BigInteger.valueOf(CountryConstants.getPopulations(player.getId()) / 15 - 1));
        play(activity, 3);

        // Although three days were asked for, the date stopped on the second day, the day of the
        // defeat that halted the clock.
        assertEquals("02.01.1600", date(activity));
        assertEquals(activity.getString(R.string.defeat_population), defeatMessage(activity));
        assertEquals("1", DatabaseTest.value("SELECT IS_DEFEATED FROM GAME_TIME"));
        // The cause is also kept in the game's shared preferences.
        assertEquals("POPULATION", GameEngineController.getShared().getString("DefeatCause", null));

        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DEFEAT")).dismiss();
        // The defeat flag is cleared and the write flushed, so the stored 1 checked next comes
        // from the rating defeat.
        CalendarController.getInstance().getGameTime().setIsDefeated(0);
        CalendarController.getInstance().saveTime();
        GameEngineController.executeUpdateToDB();
        // Population is restored so that only the rating can end the game this time.
        player.getMainResources().setPopulation(population);
        player.getMainResources().setRating(0.5);
        // Runs one day's update directly, without the clock, then idles so the dialog is shown.
        GameEngineController.getInstance().updateGameData(new Date());
        idle();
        assertEquals(activity.getString(R.string.defeat_rating), defeatMessage(activity));
        assertEquals("1", DatabaseTest.value("SELECT IS_DEFEATED FROM GAME_TIME"));
        assertEquals("RATING", GameEngineController.getShared().getString("DefeatCause", null));

        // Started again, the defeated game passes no day.
        GameEngineController.saveGame(true);
        DatabaseTest.newStart(this);
        String defeatedOn = date(controller.get());
        play(controller.get(), 2);
        // The date after two days of play equals the date of the defeat.
        assertEquals(defeatedOn, date(controller.get()));
    }

    /**
     * Each day the treasury gets the gold mines' income and pays the army's upkeep; a confirmed
     * dismissal lowers the upkeep by that of the units, and the gold survives a new start.
     */
    @Test
    public void goldFollowsTheMinesAndTheArmysUpkeep() throws Exception {
        MainActivity activity = startMain();
        PlayerCountry player = PlayerCountry.getInstance();
        BigDecimal upkeep = BigDecimal.ZERO;
        for (ArmyUnitType type : ArmyUnitType.values()) {
            // The army's upkeep is each unit type's amount times that type's maintenance cost,
            // added up.
            upkeep = upkeep.add(new BigDecimal(player.getArmyUnitByType(type).getAmount())
                    .multiply(BigDecimal.valueOf(ArmyUnitFactory.getMaintenanceCost(type))));
        }
        // The upkeep must be above zero for the dismissal below to lower it.
        assertTrue(upkeep.signum() > 0);
        // The expected daily change is mine income minus upkeep; with 50 income and 30 upkeep, for
        // example, it is 20.
        BigDecimal daily = BigDecimal.valueOf(player.getMainResources().getBudgetGoldMine()).subtract(upkeep);
        BigDecimal gold = player.getMainResources().getBudget();
        for (int day = 1; day <= 3; day++) {
            play(activity, 1);
            // After day n the budget is the start plus n times the daily change; on day 3 with a
            // change of 20 that is the start plus 60.
            assertEquals(0, gold.add(daily.multiply(BigDecimal.valueOf(day))).compareTo(player.getMainResources().getBudget()));
        }
        // The game is paused so the growth is read while the clock is stopped.
        activity.findViewById(R.id.pauseButton).performClick();
        assertEquals(0, daily.compareTo(player.getMainResources().getBudgetGrowth()));

        // Dismissing 40 archers goes through the same event the game raises, with a confirm
        // listener that does nothing.
        activity.onEvent(EventType.REAL_DISMISS_ARMY, new BundleUtil().type(ArmyUnitType.ARCHER.name())
                .put("ArmyCount", 40L).confirm(StorageListener.put(() -> { })).get());
        idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(EventType.REAL_DISMISS_ARMY.name()))
                .requireView().findViewById(R.id.yesButton).performClick();
        // One more day passes so the budget growth reflects the smaller army.
        play(activity, 1);
        activity.findViewById(R.id.pauseButton).performClick();
        BigDecimal archersUpkeep = BigDecimal.valueOf(40 * ArmyUnitFactory.getMaintenanceCost(ArmyUnitType.ARCHER));
        // The growth rises by the 40 archers' upkeep; at 0.5 each, for example, that is 20 more
        // per day.
        assertEquals(0, daily.add(archersUpkeep).compareTo(player.getMainResources().getBudgetGrowth()));
        BigDecimal saved = player.getMainResources().getBudget();

        DatabaseTest.newStart(this);
        assertEquals(0, saved.compareTo(PlayerCountry.getInstance().getMainResources().getBudget()));
        // After the new start the stored army's upkeep is the old total minus the archers' share.
        assertEquals(0, upkeep.subtract(archersUpkeep).compareTo(PlayerCountry.getInstance().getMaintenanceGoldCost()));
    }

    /**
     * What a save writes, a new start reads back: the date, the country with its resources and
     * buildings, the queues and, with a fast save, the other countries.
     */
    @Test
    public void aSavedGameStartsAgainAsSaved() throws Exception {
        MainActivity activity = startMain();
        FossilBuildingController.getInstance().addBuildingToQueue(FossilBuildingType.SAWMILL, BigInteger.valueOf(3));
        ArmyBuildingController.getInstance().addBuildingToQueue(ArmyBuildType.FORGE, BigInteger.valueOf(2));
        // Five days from 1 January lead to 06.01.1600, the date checked after the restart.
        play(activity, 5);
        activity.findViewById(R.id.pauseButton).performClick();
        PlayerCountry.getInstance().getMainResources().setBudget(new BigDecimal("1234.5"));
        Country country = CountriesController.getInstance().getCountryNonSort().get(0);
        country.setRelationship(99.0);

        GameEngineController.saveGame(false);
        // A save with false does not write the other countries, so the stored relationship is not
        // yet 99.
        assertFalse(DatabaseTest.value("SELECT RELATIONSHIP FROM COUNTRY WHERE ID = " + country.getId()).startsWith("99"));
        GameEngineController.saveGame(true);
        // The snapshots are taken after the full save, so they hold what a new start is expected
        // to read back.
        String player = mapper.writeValueAsString(PlayerCountry.getInstance());
        String fossilQueue = mapper.writeValueAsString(FossilBuildingController.getInstance().getFossilBuildingQueueItems());
        String armyQueue = mapper.writeValueAsString(ArmyBuildingController.getInstance().getArmyBuildingQueueItems());

        DatabaseTest.newStart(this);

        assertEquals("06.01.1600", date(controller.get()));
        // assertSameValues compares the two JSON trees, labelled player.
        assertSameValues("player", mapper.readTree(player), mapper.valueToTree(PlayerCountry.getInstance()));
        assertEquals(fossilQueue, mapper.writeValueAsString(FossilBuildingController.getInstance().getFossilBuildingQueueItems()));
        assertEquals(armyQueue, mapper.writeValueAsString(ArmyBuildingController.getInstance().getArmyBuildingQueueItems()));
        assertEquals(99.0, CountriesController.getInstance().getCountryById(country.getId()).getRelationship(), 0);

        // Leaving the main screen saves the game too.
        play(controller.get(), 2);
        // Here the pause tap does no save of its own; the 2 more days are kept through closing the
        // screen inside newStart.
        controller.get().findViewById(R.id.pauseButton).performClick();
        DatabaseTest.newStart(this);
        assertEquals("08.01.1600", date(controller.get()));
    }

    /**
     * The first restart (the country selection) swaps the player's country for the chosen one;
     * a later one starts the game anew on 1 January 1600 and keeps the lasting purchases.
     */
    @Test
    public void restartSwapsTheCountryThenStartsAnew() {
        MainActivity activity = startMain();
        // The chosen country is set in the static field before restartGame reads it.
        GameEngineController.playerCountryId = 5;
        GameEngineController.getInstance().restartGame(activity);
        idle();

        PlayerCountry player = PlayerCountry.getInstance();
        // The single PLAYER_COUNTRY row now holds country 5, with that country's starting
        // population and buildings.
        assertEquals("5", DatabaseTest.value("SELECT COUNTRY_ID FROM PLAYER_COUNTRY WHERE ID = 1"));
        assertEquals(BigInteger.valueOf(CountryConstants.getPopulations(5)), player.getMainResources().getPopulation());
        assertEquals(FossilBuildingType.values().length, player.getFossilBuildings().size());
        assertEquals(CountryConstants.fossilBuildings[5][FossilBuildingType.SAWMILL.ordinal()],
                player.getFossilBuildingByType(FossilBuildingType.SAWMILL).getAmount());
        assertNull(CountriesController.getInstance().getCountryById(5));
        // The former player's country 0 is now one of the other countries, so the count of others
        // stays at COUNTRIES_COUNT - 1.
        assertEquals(0, CountriesController.getInstance().getCountryById(0).getId());
        assertEquals(CountryConstants.COUNTRIES_COUNT - 1, CountriesController.getInstance().getCountryNonSort().size());

        // A queued sawmill, premium and a daily income are set up to see what the second restart
        // clears and what it keeps.
        FossilBuildingController.getInstance().addBuildingToQueue(FossilBuildingType.SAWMILL, BigInteger.ONE);
        InAppShopController.getInstance().getPurchases().setPremiumEnabled(true);
        InAppShopController.getInstance().getPurchases().setDailyIncome(BigDecimal.TEN);
        play(activity, 3);
        GameEngineController.saveGame(true);
        assertEquals("10", DatabaseTest.value("SELECT DAILY_INCOME FROM PURCHASES"));

        GameEngineController.getInstance().restartGame(activity);
        idle();

        assertEquals("01.01.1600", date(activity));
        assertEquals(R.id.pauseButton, ((RadioGroup) activity.findViewById(R.id.speedGroup)).getCheckedRadioButtonId());
        // The second restart keeps country 5 as the player's.
        assertEquals(5, PlayerCountry.getInstance().getId());
        assertEquals(BigInteger.ZERO, FossilBuildingController.getInstance().getQueueSize(FossilBuildingType.SAWMILL));
        assertTrue(InAppShopController.getInstance().getPurchases().isPremiumEnabled());
        // The purchases table keeps one row: premium stays on while the daily income is reset to
        // 0.
        assertEquals("1 1 0", DatabaseTest.value("SELECT COUNT(*) || ' ' || PREMIUM_ENABLED || ' ' || DAILY_INCOME FROM PURCHASES"));
        // GAME_TIME has one row for 1 January 1600. Its month is stored from 0, as Calendar counts
        // months.
        assertEquals("1 1.0.1600", DatabaseTest.value("SELECT COUNT(*) || ' ' || DAY || '.' || MONTH || '.' || YEAR FROM GAME_TIME"));
    }

    /**
     * The army building queue: adding merges into the type's item, the days follow the officers'
     * coefficient, a speed change shortens them, the days complete forges one at a time, and
     * removal empties the item, which a later add reuses.
     */
    @Test
    public void armyBuildingQueue() {
        MainActivity activity = startMain();
        ArmyBuildingController queue = ArmyBuildingController.getInstance();
        long forges = PlayerCountry.getInstance().getArmyBuildingByType(ArmyBuildType.FORGE).getAmount();

        queue.addBuildingToQueue(ArmyBuildType.FORGE, BigInteger.valueOf(2));
        // The second add merges into the forge's existing item, giving 3 forges and 30 days, 10
        // per forge.
        queue.addBuildingToQueue(ArmyBuildType.FORGE, BigInteger.ONE);
        assertEquals(1, queue.getArmyBuildingQueueItems().size());
        assertEquals(BigInteger.valueOf(3), queue.getQueueSize(ArmyBuildType.FORGE));
        assertEquals(BigInteger.valueOf(30), queue.getDaysLeft(ArmyBuildType.FORGE));
        assertEquals("30", DatabaseTest.value("SELECT DAYS_LEFT FROM QUEUE_ITEM WHERE TYPE = 'ARMY_BUILDING'"));

        // A construction officer of rank 2 builds 1.2 times as fast.
        Officer officer = new Officer();
        officer.setOfficerType(InAppPurchaseType.BUILDING_OFFICER.name());
        officer.setOfficerRank(2);
        new OfficersRepository().save(officer);
        // The officer is saved, then the controller is reset so it reads the officers again.
        OfficersController.getInstance().reset();
        // Three forges now take 24 days, 8 per forge, which the 8-day step below relies on.
        assertEquals(0, new BigDecimal(24).compareTo(queue.calculateDays(ArmyBuildType.FORGE, BigInteger.valueOf(3))));
        // changeDaysLeft applies the 1.2 speed to the queued days, bringing the forge's 30 days
        // down to 24.
        queue.changeDaysLeft(new BigDecimal("1.2"));
        assertEquals(BigInteger.valueOf(24), queue.getDaysLeft(ArmyBuildType.FORGE));

        // 16 days are left for the last two forges, so the first is done after 8 days.
        play(activity, 8);
        assertEquals(forges + 1, PlayerCountry.getInstance().getArmyBuildingByType(ArmyBuildType.FORGE).getAmount());
        assertEquals(BigInteger.valueOf(2), queue.getQueueSize(ArmyBuildType.FORGE));
        assertEquals(activity.getString(R.string.news_military_building_complete,
                activity.getString(StringsFactory.getArmyConstruction(ArmyBuildType.FORGE))), NewsController.getInstance().getNewsList().get(0).getMessage());
        activity.findViewById(R.id.pauseButton).performClick();

        queue.removeAllFromQueue(ArmyBuildType.FORGE);
        assertEquals(BigInteger.ZERO, queue.getQueueSize(ArmyBuildType.FORGE));
        // Removal leaves the queue item in place with an amount of 0, so the add below reuses it.
        assertEquals("0", DatabaseTest.value("SELECT AMOUNT FROM QUEUE_ITEM WHERE TYPE = 'ARMY_BUILDING'"));
        queue.addBuildingToQueue(ArmyBuildType.FORGE, BigInteger.ONE);
        assertEquals(1, queue.getArmyBuildingQueueItems().size());
        // One forge alone takes the officer-adjusted 8 days.
        assertEquals(BigInteger.valueOf(8), queue.getDaysLeft(ArmyBuildType.FORGE));

        // Without sea access a shipyard's queue waits.
        PlayerCountry.getInstance().setSeaAccess(false);
        queue.addBuildingToQueue(ArmyBuildType.SHIPYARD, BigInteger.ONE);
        BigInteger shipyardDays = queue.getDaysLeft(ArmyBuildType.SHIPYARD);
        // Runs one day's update directly, without the clock.
        GameEngineController.getInstance().updateGameData(new Date());
        assertEquals(shipyardDays, queue.getDaysLeft(ArmyBuildType.SHIPYARD));
        // The forge queue still moved on that day, from 8 to 7.
        assertEquals(BigInteger.valueOf(7), queue.getDaysLeft(ArmyBuildType.FORGE));
    }

    /**
     * Taps play and lets the main looper's clock run until the days have passed. A day lasts a
     * second of the clock, give or take the time the looper's tasks take.
     */
    private static void play(MainActivity activity, int days) {
        activity.findViewById(R.id.playButton).performClick();
        // The current date is cloned so that adding days does not move the controller's own
        // calendar.
        Calendar end = (Calendar) CalendarController.getInstance().getCurrentDate().clone();
        end.add(Calendar.DAY_OF_MONTH, days);
        // Steps of 100 ms, capped at twenty per day, which is twice the nominal second per day,
        // stop once the calendar reaches the end date.
        for (int i = 0; i < days * 20 && CalendarController.getInstance().getCurrentDate().before(end); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String date(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.dateText)).getText().toString();
    }

    private static String defeatMessage(MainActivity activity) {
        // The defeat popup is tagged DEFEAT; requireView throws if that dialog has no view yet.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DEFEAT");
        return ((TextView) dialog.requireView().findViewById(R.id.infoMessage)).getText().toString();
    }
}
