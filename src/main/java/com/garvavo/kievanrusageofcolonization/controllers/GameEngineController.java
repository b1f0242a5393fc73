package com.garvavo.kievanrusageofcolonization.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garvavo.kievanrusageofcolonization.controllers3DBattle.Save3DGameController;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.StackElement;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.Save3DRepository;
import com.garvavo.kievanrusageofcolonization.utils.DatabaseQueryHelper;
import com.garvavo.kievanrusageofcolonization.utils.DisplayMetricsHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.RandomHelper;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

public class GameEngineController {
    public static boolean firstLaunch;
    public static RestartLoadingListener currentLoadingListener;

    private boolean newStart;
    private DatabaseQueryHelper databaseQueryHelper;
    public boolean isStartDialog = false;
    public boolean isAlliedArmies = false;
    public boolean isStartAnimationSellOut;
    private int mapTooltip;
    private int map3DTooltip;
    private boolean mapLoading;
    private boolean mapActive;
    private boolean backPressedActive;
    private long adShownTime;
    private final long appRunTime;
    private CalendarController calendarController;
    private EnumMap<FossilBuildingType, Boolean> unavailableFossilResources;
    private final ArrayList<GameControllerObserver> observers = new ArrayList<>();
    /**
     * updateDB holds pending savables keyed by string, so a second entry under the same key
     * replaces the first. It also serves as the lock for the delete queue.
     */
    private final HashMap<String, Savable> updateDB = new HashMap<>();
    private final ArrayList<String> updateStringDB = new ArrayList<>();
    private final ArrayList<SQLiteStatement> saveDB = new ArrayList<>();
    private final ArrayList<SQLiteStatement> deleteDB = new ArrayList<>();
    private static Context mContext;
    private static boolean cloudRestartInProcess;
    private static NewsController newsController;
    private static MeetingsController meetingsController;
    private static PartyController partyController;
    private static ReligionController religionController;
    private static EventController eventController;
    private static ResearchController researchController;
    private static LawsController lawsController;
    private static TributeController tributeController;
    private static BigResearchController bigResearchController;
    private static InvasionController invasionController;
    private static MercenariesController mercenariesController;

    private static DisplayMetricsHelper displayMetrics;
    public static int playerCountryId;
    private static AnnexationController annexationController;
    private static AlliedArmyController alliedArmyController;
    private static WarHistoryController warHistoryController;
    private static DrillLevelController drillLevelController;
    private static MilitaryResourcesController militaryResourcesController;
    private static PopulationController populationController;
    private static DraftController draftController;
    private static BanditsController banditsController;
    private static ColoniesController coloniesController;
    private static StorageController storageController;
    private static CaravanController caravanController;
    private static DomesticResourcesController domesticResourcesController;
    private static FossilResourcesController fossilResourcesController;
    private static TradeController tradeController;
    private static DiplomacyController diplomacyController;
    private static MapController mapController;
    private static SaboteurController saboteurController;
    private static FossilBuildingController fossilBuildingController;
    private static DomesticBuildingController domesticBuildingController;
    private static ArmyBuildingController armyBuildingController;
    private static InAppShopController inAppShopController;
    private static CountriesController countriesController;
    private static MessagesController messagesController;
    private static NewspaperController newspaperController;
    private static boolean restartInProcess = false;
    private static boolean controllersRestarted = false;
    private static boolean mainToolBarIsVisible = true;
    private static Save3DRepository save3DRepository;
    private static Save3DGameController save3DGameController;
    private static boolean updatingGameState;
    private static final List<StackElement> backstack = new ArrayList<>();
    private static AchievementController achievementController;
    /**
     * Created eagerly at class load, so the constructor runs when the class is first touched.
     * Static fields declared after this line that have initializers, such as isGL30, are assigned
     * only after the constructor has run, so the constructor must not rely on or set them.
     */
    private static final GameEngineController ourInstance = new GameEngineController();
    private static SpiesController spiesController;
    private static String versionName;

    public static boolean isGL30 = false;
    private static boolean isRtl;

    private GameEngineController() {
        // Both sell-out timers and appRunTime start from the moment the singleton is built, not
        // from when a game is loaded.
        SellOutInfoController.getInstance().startRateGame = System.currentTimeMillis();
        SellOutInfoController.getInstance().sellOutTime = System.currentTimeMillis();
        appRunTime = System.currentTimeMillis();
        databaseQueryHelper = new DatabaseQueryHelper();
        // firstLaunch has no field initializer, so the true set here is the value after class
        // load.
        firstLaunch = true;
        // The first map tooltip is chosen at random once per process.
        mapTooltip = RandomHelper.randomBetween(1, 19);
    }

    // Moves an existing entry for the same screen to the top of the stack, otherwise pushes the new one
    public static void addActivity(StackElement element) {
        KievanLog.main("GameEngineController -> addActivity - " + element.getName().getName());
        boolean activityAdded = false;
        // Index 0 is the top of the stack. The loop stops right after the remove and insert,
        // because continuing would walk a list whose indices have just shifted.
        for (int i = 0; i < backstack.size(); i++) {
            StackElement stackElement = backstack.get(i);
            // Entries match by screen name only. The incoming element replaces the old one, so any
            // flags on the old entry are lost.
            if (stackElement.getName().equals(element.getName())) {
                backstack.remove(i);
                backstack.add(0, element);
                activityAdded = true;
                break;
            }
        }

        if (!activityAdded) {
            backstack.add(0, element);
        }
    }

    public static void addActivityToStack(Activity activity) {
        StackElement element = new StackElement(activity.getClass());
        // Entries pushed from here always carry FLAG_ACTIVITY_NO_HISTORY.
        element.setFlag(Intent.FLAG_ACTIVITY_NO_HISTORY);
        addActivity(element);
    }

    private void addAllObservers(boolean millitary) {
        long startTime = System.currentTimeMillis();
        // Clearing first lets a restart call this again without registering the same controller
        // twice.
        observers.clear();

        addObserver(PlayerCountryController.getInstance());

        // Progress steps across the whole method add up to 85 when millitary is true
        // (5+7+30+3+5+5+5+25) and 19 when it is false (0+4+11+0+1+0+0+3). Change them together to
        // keep the loading bar's total.
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(millitary ? 5 : 0);
        }

        // Some controllers are only fetched through getInstance() and never added as observers,
        // for example this one, the countries, map, shop, achievement, interactive and highscore
        // controllers. Their getInstance() calls stay here for initialization order.
        calendarController = CalendarController.getInstance();

        // The instance is created here, ahead of the controllers that follow, and the Crashlytics
        // keys at the end read from it.
        PlayerCountry.getInstance();
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(millitary ? 7 : 4);
        }

        // countriesController must be assigned before the Crashlytics key at the end, which calls
        // it directly.
        countriesController = CountriesController.getInstance();

        annexationController = AnnexationController.getInstance();
        addObserver(annexationController);

        diplomacyController = DiplomacyController.getInstance();
        addObserver(diplomacyController);

        mapController = MapController.getInstance();
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(millitary ? 30 : 11);
        }

        caravanController = CaravanController.getInstance();
        addObserver(caravanController);

        fossilBuildingController = FossilBuildingController.getInstance();
        addObserver(fossilBuildingController);

        domesticBuildingController = DomesticBuildingController.getInstance();
        addObserver(domesticBuildingController);

        armyBuildingController = ArmyBuildingController.getInstance();
        addObserver(armyBuildingController);

        storageController = StorageController.getInstance();
        addObserver(storageController);

        domesticResourcesController = DomesticResourcesController.getInstance();
        addObserver(domesticResourcesController);

        fossilResourcesController = FossilResourcesController.getInstance();
        addObserver(fossilResourcesController);

        populationController = PopulationController.getInstance();
        addObserver(populationController);
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(millitary ? 3 : 0);
        }

        draftController = DraftController.getInstance();
        addObserver(draftController);

        militaryResourcesController = MilitaryResourcesController.getInstance();
        addObserver(militaryResourcesController);
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(millitary ? 5 : 1);
        }

        spiesController = SpiesController.getInstance();
        addObserver(spiesController);
        saboteurController = SaboteurController.getInstance();
        addObserver(saboteurController);

        drillLevelController = DrillLevelController.getInstance();
        addObserver(drillLevelController);

        tradeController = TradeController.getInstance();
        addObserver(tradeController);

        addObserver(RatingController.getInstance());

        eventController = EventController.getInstance();
        addObserver(eventController);

        invasionController = InvasionController.getInstance();
        addObserver(invasionController);

        mercenariesController = MercenariesController.getInstance();
        addObserver(mercenariesController);
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(millitary ? 5 : 0);
        }

        inAppShopController = InAppShopController.getInstance();

        religionController = ReligionController.getInstance();
        addObserver(religionController);

        tributeController = TributeController.getInstance();
        addObserver(tributeController);

        researchController = ResearchController.getInstance();
        addObserver(researchController);

        lawsController = LawsController.getInstance();
        addObserver(lawsController);

        meetingsController = MeetingsController.getInstance();
        addObserver(meetingsController);

        partyController = PartyController.getInstance();
        addObserver(partyController);
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(millitary ? 5 : 0);
        }

        newspaperController = NewspaperController.getInstance();
        addObserver(newspaperController);

        messagesController = MessagesController.getInstance();
        addObserver(messagesController);

        achievementController = AchievementController.getInstance();

        InteractiveController.getInstance();

        coloniesController = ColoniesController.getInstance();
        addObserver(coloniesController);

        banditsController = BanditsController.getInstance();
        addObserver(banditsController);

        save3DGameController = UserSettingsController.getInstance().getSave3DGame();
        // Falls back to a fresh 3D save controller when user settings hold none. The invasion id
        // from settings is then copied onto whichever one is used.
        if (save3DGameController == null) {
            save3DGameController = Save3DGameController.ourInstance();
        }
        getSave3DRepository().setMapOpen(UserSettingsController.getInstance().getMapOpen());
        save3DGameController.invasionId = UserSettingsController.getInstance().getInvasionId();

        bigResearchController = BigResearchController.getInstance();
        addObserver(bigResearchController);

        addObserver(MissionsController.getInstance());

        alliedArmyController = AlliedArmyController.getInstance();
        addObserver(alliedArmyController);

        warHistoryController = WarHistoryController.getInstance();
        addObserver(warHistoryController);

        HighscoreController.getInstance();

        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(millitary ? 25 : 3);
        }
        newsController = NewsController.getInstance();
        addObserver(newsController);

        // Runs after every controller is created, so the budget and the list of available
        // resources reflect the loaded game.
        FirebaseCrashlytics.getInstance().setCustomKey("Доход золота", PlayerCountry.getInstance().getMainResources().getBudget() + " (+" + PlayerCountry.getInstance().getMainResources().getBudgetGrowth() + ")");
        FirebaseCrashlytics.getInstance().setCustomKey("Список доступных ресурсов", countriesController.getAvailableFossilString(PlayerCountry.getInstance().getId()));

        // The elapsed milliseconds are divided by 1000D, so the timing logs as fractional seconds.
        KievanLog.log((System.currentTimeMillis() - startTime) / 1000D + " seconds after all Observers");
    }

    public static void addDeleteToDB(SQLiteStatement elsement) {
        // A null statement is logged and ignored rather than queued.
        if (elsement == null) {
            KievanLog.error("SQL: GameEngineController -> addDeleteToDB(SQLiteStatement): NULL savable");
            return;
        }

        // The lock is the updateDB map, not deleteDB. Any code that reads or drains deleteDB has
        // to hold the same lock, or it can race with this add.
        synchronized (ourInstance.updateDB) {
            // While a cloud restart is in progress, delete statements are dropped rather than
            // queued, and nothing reports this to the caller.
            if (!cloudRestartInProcess)
                ourInstance.deleteDB.add(elsement);
        }
    }
}
