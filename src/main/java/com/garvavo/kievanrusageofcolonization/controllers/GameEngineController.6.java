package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.CountryDistances;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers3DBattle.Save3DGameController;
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.GameTime;
import com.garvavo.kievanrusageofcolonization.models.InAppShopPurchases;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.StackElement;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.CountryRepository;
import com.garvavo.kievanrusageofcolonization.repository.DiplomacyRepository;
import com.garvavo.kievanrusageofcolonization.repository.GameTimeRepository;
import com.garvavo.kievanrusageofcolonization.repository.InAppShopPurchasesRepository;
import com.garvavo.kievanrusageofcolonization.repository.PlayerCountryRepository;
import com.garvavo.kievanrusageofcolonization.repository.PopulationSegmentRepository;
import com.garvavo.kievanrusageofcolonization.repository.ReligionRepository;
import com.garvavo.kievanrusageofcolonization.utils.DatabaseQueryHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.RandomHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GameEngineController {

    public static int playerCountryId;

    private static final List<StackElement> backstack = new ArrayList<>();
    private final ArrayList<GameControllerObserver> observers = new ArrayList<>();
    private static Save3DGameController save3DGameController;
    private static InAppShopController inAppShopController;

    private boolean newStart;

    public static RestartLoadingListener currentLoadingListener;
    private int map3DTooltip;
    private int mapTooltip;

    private DatabaseQueryHelper databaseQueryHelper;

    public void randomize3DMapToolTip() {
        map3DTooltip = RandomHelper.randomBetween(1, 6);
    }

    public void randomizeMapTooltip() {
        mapTooltip = RandomHelper.randomBetween(1, 19);
    }

    /**
     * Restarts the game. On the first country selection only the player's country data is
     * swapped; otherwise the saved game state and all controllers are reset.
     */
    public void restartGame(final RestartLoadingListener loadingListener) {
        long startTime = System.currentTimeMillis();
        SharedPreferences shared = getContext().getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
        shared.edit().putBoolean("RestartLoadingStatus", true).apply();
        // This flag is set before any work, so the country-swap branch runs at most once and every
        // later restart takes the full reset path.
        if (!getShared().getBoolean("FirstLoadGameSelectCountry", false)) {
            getShared().edit().putBoolean("FirstLoadGameSelectCountry", true).apply();
            int countryId = PlayerCountry.getInstance().getId();
            if (countryId != playerCountryId) {
                MapController.getInstance().reset();
                // The id held by PlayerCountry is restored to the country list and the static
                // playerCountryId is deleted from it. The relationships below are then rebuilt
                // from that id's row.
                CountriesController.getInstance().restoreCountry(countryId);
                CountriesController.getInstance().deleteCountry(playerCountryId);
                CountryRepository countryRepository = new CountryRepository();
                for (Country country : CountriesController.getInstance().getCountries()) {
                    // Both tables are indexed [playerCountryId][country id], so each needs a row
                    // for the current player id and a column for every country id.
                    country.setTravellingDays(CountryDistances.distances[playerCountryId][country.getId()]);
                    // An attitude of -1 gives relationship 25, an attitude of 1 gives 75, and any
                    // other value gives 50.
                    if (CountryConstants.attitudes[playerCountryId][country.getId()] == -1) {
                        country.setRelationship(25.0);
                    } else if (CountryConstants.attitudes[playerCountryId][country.getId()] == 1) {
                        country.setRelationship(75.0);
                    } else {
                        country.setRelationship(50.0);
                    }
                    countryRepository.update(country);
                }
                PlayerCountry.dropPlayerCountry();
                DiplomacyController.getInstance().reset();

                FossilBuildingController.getInstance().reset();
                DomesticBuildingController.getInstance().reset();
                ArmyBuildingController.getInstance().reset();
                ReligionController.getInstance().reset();

                // The drop statements are only queued here and are run together in the single
                // transaction that follows.
                databaseQueryHelper.addToStatementList(new PlayerCountryRepository().createDropStatement());
                databaseQueryHelper.addToStatementList(new PopulationSegmentRepository().createDropStatement());
                databaseQueryHelper.addToStatementList(new DiplomacyRepository().createDropStatement());
                databaseQueryHelper.addToStatementList(new ReligionRepository().createDropStatement());
                databaseQueryHelper.executeInTransaction();
                GameEngineController.executeUpdateToDB();
            }
            // Observers are cleared on both paths, so anything observing the old game has to
            // register again.
            observers.clear();
        } else {
            // The listener is kept in a static field because the progress calls after this branch
            // report through that field. The first-selection branch does not set it, so it reports
            // to whatever listener is already stored.
            currentLoadingListener = loadingListener;
            if (loadingListener != null) {
                loadingListener.addProgress(1);
            }
            KievanLog.main("GameEngineController -> restartGame()");

            CalendarController calendarController = CalendarController.getInstance();
            calendarController.pauseGame();
            observers.clear();
            addDropStatementsToTransaction();
            databaseQueryHelper.executeInTransaction();

            if (save3DGameController != null) {
                save3DGameController.dispose();
            }

            // Calendar.MONTH is zero-based, so 0 means January and the date becomes 1 January
            // 1600. GameTime below uses the same month convention.
            Calendar restartTime = Calendar.getInstance();
            restartTime.set(Calendar.YEAR, 1600);
            restartTime.set(Calendar.MONTH, 0);
            restartTime.set(Calendar.DAY_OF_MONTH, 1);
            calendarController.setCurrentDate(restartTime);
            calendarController.setTime(new GameTime(1600, 0, 1, R.id.playButton, 0));
            calendarController.setBugfixDoubleWin(false);
            // The new game time is saved after the drop transaction has run, so the reset date is
            // what persists.
            new GameTimeRepository().save(calendarController.getGameTime());
            // The purchase tables were dropped by the transaction above, so non-consumable
            // purchases are saved again here to carry them into the new game.
            InAppShopPurchases nonConsumablePurchases = inAppShopController.getNonConsumablePurchases();
            new InAppShopPurchasesRepository().save(nonConsumablePurchases);

            if (GameEngineController.currentLoadingListener != null) {
                GameEngineController.currentLoadingListener.addProgress(1);
            }

            // The game time is built with the play button, but the calendar is switched to pause
            // and paused again before the controllers are reset.
            CalendarController.getInstance().setCheckedButton(R.id.pauseButton);
            CalendarController.getInstance().pauseGame();
            PlayerCountry.dropPlayerCountry();
            PlayerCountryController.getInstance().reset();
            CountriesController.getInstance().reset();
            FossilResourcesController.getInstance().reset();
            PopulationController.getInstance().reset();
            ArmyBuildingController.getInstance().reset();
            DraftController.getInstance().reset();
            MilitaryResourcesController.getInstance().reset();
            FossilBuildingController.getInstance().reset();
            DomesticBuildingController.getInstance().reset();
            DomesticResourcesController.getInstance().reset();
            SpiesController.getInstance().reset();
            SaboteurController.getInstance().reset();
            DrillLevelController.getInstance().reset();
            TradeController.getInstance().reset();
            AnnexationController.getInstance().reset();
            DiplomacyController.getInstance().reset();
            RatingController.getInstance().reset();
            InvasionController.getInstance().reset();
            CaravanController.getInstance().reset();
            TributeController.getInstance().reset();
            ResearchController.getInstance().reset();
            EventController.getInstance().reset();
            LawsController.getInstance().reset();
            ReligionController.getInstance().reset();
            MeetingsController.getInstance().reset();
            OfficersController.getInstance().reset();
            PartyController.getInstance().reset();
            StatisticsController.getInstance().reset();
            StorageController.getInstance().reset();
            InAppShopController.getInstance().reset();
            NewspaperController.getInstance().reset();
            NewsController.getInstance().reset();
            MessagesController.getInstance().reset();
            MapController.getInstance().reset();
            AdsController.getInstance().reset();
            ColoniesController.getInstance().reset();
            BanditsController.getInstance().reset();
            BigResearchController.getInstance().reset();
            MissionsController.getInstance().reset();
            AchievementController.getInstance().reset();
            MercenariesController.getInstance().reset();
            AlliedArmyController.getInstance().reset();
            WarHistoryController.getInstance().reset();
            HighscoreController.getInstance().reset();

            // Only the tutorial-started state is reset here, not the whole interactive controller.
            InteractiveController.getInstance().resetTutorialStartedState();

        }

        // The steps from here on run on both paths.
        backstack.clear();
        // Progress adds up to 1+1+2+1 = 5 steps on the full reset path. The first-selection path
        // reports only the last 2+1 = 3.
        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.addProgress(2);
        }
        shared.edit().putBoolean("NewGameDiplomacyInitialised", false).apply();

        SellOutInfoController.getInstance().startRateGame = System.currentTimeMillis();
        SellOutInfoController.getInstance().sellOutTime = System.currentTimeMillis();

        newStart = true;
        shared.edit().putBoolean("FirstStartStatus", newStart).apply();
        shared.edit().putBoolean("ReligionVictory", false).apply();
        shared.edit().putBoolean("MilitaryVictory", false).apply();
        shared.edit().putBoolean("FirstLossWar", false).apply();
        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.addProgress(1);
        }
        // Elapsed time is in milliseconds and is divided by 1000 for the log, so 2500 ms logs as
        // 2.5 seconds.
        long clearTime = System.currentTimeMillis() - startTime;
        KievanLog.log((double) clearTime / 1000 + " seconds for clear gameDate and Controller");
        // This passes the loadingListener parameter, not the static field.
        startGame(loadingListener, true, false);
    }
}
