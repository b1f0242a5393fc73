/*
 * Keeps the game's saving and lifecycle work in one place. A running game queues its writes into
 * four buffers that share one lock: Savable objects keyed by toString, raw SQL strings, compiled
 * saves and compiled deletes. executeUpdateToDB writes all four together, and saveGame calls it
 * after filling them from every controller. Restarting and loading a cloud save take another
 * route: drop and insert statements are collected in a DatabaseQueryHelper and run as one
 * transaction, every controller is reset, and startGame rebuilds the ordered observer list through
 * addAllObservers. updateGameData walks that list once per game day and then checks the two defeat
 * conditions, and most static helpers need the context bound by getInstance(Context) or
 * bindContext first.
 */
package com.garvavo.kievanrusageofcolonization.controllers;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteStatement;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Layout;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.CountryDistances;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.activities.MainActivity;
import com.garvavo.kievanrusageofcolonization.activities.Map3DActivity;
import com.garvavo.kievanrusageofcolonization.activities.MilitaryCampaignsActivity;
import com.garvavo.kievanrusageofcolonization.adapters.ResourceCostAdapter;
import com.garvavo.kievanrusageofcolonization.controllers3DBattle.Save3DGameController;
import com.garvavo.kievanrusageofcolonization.dialogs.BaseDialog;
import com.garvavo.kievanrusageofcolonization.enums.AchievementType;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.HighscoreType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.enums.MessageType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryActionType;
import com.garvavo.kievanrusageofcolonization.enums.MissionType;
import com.garvavo.kievanrusageofcolonization.enums.OtherResourceType;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.enums.StorageType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyBuildFactory;
import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.libgdx.model.BorderOnMap;
import com.garvavo.kievanrusageofcolonization.libgdx.model.BorderOnMapDecoder;
import com.garvavo.kievanrusageofcolonization.libgdx.model.ColonyOnMap;
import com.garvavo.kievanrusageofcolonization.libgdx.model.CountryOnGdx;
import com.garvavo.kievanrusageofcolonization.libgdx.model.CountryOnGdxDecoder;
import com.garvavo.kievanrusageofcolonization.libgdx.model.CountryOnMap;
import com.garvavo.kievanrusageofcolonization.libgdx.model.CountryOnMapDecoder;
import com.garvavo.kievanrusageofcolonization.messages.Message;
import com.garvavo.kievanrusageofcolonization.messages.MessageWithLosses;
import com.garvavo.kievanrusageofcolonization.messages.SpiesSucceedMessage;
import com.garvavo.kievanrusageofcolonization.messages.WarWinMessage;
import com.garvavo.kievanrusageofcolonization.models.Achievements;
import com.garvavo.kievanrusageofcolonization.models.AlliedArmy;
import com.garvavo.kievanrusageofcolonization.models.AnnexedCountry;
import com.garvavo.kievanrusageofcolonization.models.ArmyBuilding;
import com.garvavo.kievanrusageofcolonization.models.ArmyBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnit;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnitQueueItem;
import com.garvavo.kievanrusageofcolonization.models.Bandits;
import com.garvavo.kievanrusageofcolonization.models.Caravan;
import com.garvavo.kievanrusageofcolonization.models.Colonization;
import com.garvavo.kievanrusageofcolonization.models.Colony;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.CountryDecoder;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssets;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssetsDecoder;
import com.garvavo.kievanrusageofcolonization.models.Division;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.DomesticResources;
import com.garvavo.kievanrusageofcolonization.models.DrillLevelQueueItem;
import com.garvavo.kievanrusageofcolonization.models.Events;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;
import com.garvavo.kievanrusageofcolonization.models.FossilBuildingQueueItem;
import com.garvavo.kievanrusageofcolonization.models.FossilResources;
import com.garvavo.kievanrusageofcolonization.models.GameTime;
import com.garvavo.kievanrusageofcolonization.models.InAppShopPurchases;
import com.garvavo.kievanrusageofcolonization.models.Invasion;
import com.garvavo.kievanrusageofcolonization.models.Laws;
import com.garvavo.kievanrusageofcolonization.models.MainResources;
import com.garvavo.kievanrusageofcolonization.models.Meeting;
import com.garvavo.kievanrusageofcolonization.models.MeetingHistory;
import com.garvavo.kievanrusageofcolonization.models.MeetingHistoryDecoder;
import com.garvavo.kievanrusageofcolonization.models.Mercenaries;
import com.garvavo.kievanrusageofcolonization.models.MilitaryQueueItem;
import com.garvavo.kievanrusageofcolonization.models.MilitaryResources;
import com.garvavo.kievanrusageofcolonization.models.Mission;
import com.garvavo.kievanrusageofcolonization.models.NewspaperNews;
import com.garvavo.kievanrusageofcolonization.models.Officer;
import com.garvavo.kievanrusageofcolonization.models.Party;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.PopulationSegment;
import com.garvavo.kievanrusageofcolonization.models.QueueItem;
import com.garvavo.kievanrusageofcolonization.models.Religion;
import com.garvavo.kievanrusageofcolonization.models.Research;
import com.garvavo.kievanrusageofcolonization.models.ResearchQueueItem;
import com.garvavo.kievanrusageofcolonization.models.SocialVisited;
import com.garvavo.kievanrusageofcolonization.models.SpyReportItem;
import com.garvavo.kievanrusageofcolonization.models.StackElement;
import com.garvavo.kievanrusageofcolonization.models.Storage;
import com.garvavo.kievanrusageofcolonization.models.TradeDeal;
import com.garvavo.kievanrusageofcolonization.models.TradeRates;
import com.garvavo.kievanrusageofcolonization.models.WarHistory;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.AchievementRepository;
import com.garvavo.kievanrusageofcolonization.repository.AlliedArmyRepository;
import com.garvavo.kievanrusageofcolonization.repository.AnnexationRepository;
import com.garvavo.kievanrusageofcolonization.repository.ArmyBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.ArmyUnitRepository;
import com.garvavo.kievanrusageofcolonization.repository.BanditsRepository;
import com.garvavo.kievanrusageofcolonization.repository.BigResearchRepository;
import com.garvavo.kievanrusageofcolonization.repository.CaravanRepository;
import com.garvavo.kievanrusageofcolonization.repository.ColonizationRepository;
import com.garvavo.kievanrusageofcolonization.repository.ColonyRepository;
import com.garvavo.kievanrusageofcolonization.repository.CountryRepository;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseRepositoryImpl;
import com.garvavo.kievanrusageofcolonization.repository.DiplomacyRepository;
import com.garvavo.kievanrusageofcolonization.repository.DivisionRepository;
import com.garvavo.kievanrusageofcolonization.repository.DomesticBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.DomesticResourcesRepository;
import com.garvavo.kievanrusageofcolonization.repository.EventRepository;
import com.garvavo.kievanrusageofcolonization.repository.FossilBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.FossilResourcesRepository;
import com.garvavo.kievanrusageofcolonization.repository.GameTimeRepository;
import com.garvavo.kievanrusageofcolonization.repository.HighscoreRepository;
import com.garvavo.kievanrusageofcolonization.repository.InAppShopPurchasesRepository;
import com.garvavo.kievanrusageofcolonization.repository.InvasionRepository;
import com.garvavo.kievanrusageofcolonization.repository.LawsRepository;
import com.garvavo.kievanrusageofcolonization.repository.MainResourcesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MapBordersRepository;
import com.garvavo.kievanrusageofcolonization.repository.MapColoniesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MapCountriesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MeetingsHistoryRepository;
import com.garvavo.kievanrusageofcolonization.repository.MeetingsRepository;
import com.garvavo.kievanrusageofcolonization.repository.MercenariesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MessagesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MilitaryResourcesRepository;
import com.garvavo.kievanrusageofcolonization.repository.MissionsRepository;
import com.garvavo.kievanrusageofcolonization.repository.NewsRepository;
import com.garvavo.kievanrusageofcolonization.repository.NewspaperRepository;
import com.garvavo.kievanrusageofcolonization.repository.OfficersRepository;
import com.garvavo.kievanrusageofcolonization.repository.PartyRepository;
import com.garvavo.kievanrusageofcolonization.repository.PlayerCountryRepository;
import com.garvavo.kievanrusageofcolonization.repository.PopulationSegmentRepository;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;
import com.garvavo.kievanrusageofcolonization.repository.ReligionRepository;
import com.garvavo.kievanrusageofcolonization.repository.ResearchRepository;
import com.garvavo.kievanrusageofcolonization.repository.Save3DRepository;
import com.garvavo.kievanrusageofcolonization.repository.SocialVisitedRepository;
import com.garvavo.kievanrusageofcolonization.repository.StoragesRepository;
import com.garvavo.kievanrusageofcolonization.repository.TradeDealsRepository;
import com.garvavo.kievanrusageofcolonization.repository.TradeRatesRepository;
import com.garvavo.kievanrusageofcolonization.repository.WarEndDialogRepository;
import com.garvavo.kievanrusageofcolonization.repository.WarHistoryRepository;
import com.garvavo.kievanrusageofcolonization.updated.MilitaryActionsUpdated;
import com.garvavo.kievanrusageofcolonization.updated.PopulationUpdated;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.DatabaseQueryHelper;
import com.garvavo.kievanrusageofcolonization.utils.DateFormatHelper;
import com.garvavo.kievanrusageofcolonization.utils.DisplayMetricsHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.PostDbUpgrade;
import com.garvavo.kievanrusageofcolonization.utils.RandomHelper;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives game startup and the daily update pass, fanning each new day out to the registered
 * observers, and queues the database writes.
 *
 * It is also the central access point to the game's controllers and holds the state shared across
 * the game: the current context, the player country id, the app version name and the screen
 * backstack, whose top element is at index 0. These live in static fields, so they outlive any one
 * engine instance, and each controller getter creates its controller on first use or again after
 * the field has been cleared.
 */
public class GameEngineController {
    /**
     * The private constructor sets this to true and the first getInstance(Context) clears it, so
     * the country id check and backstack reset there run only once unless other code sets the
     * public flag back to true.
     */
    public static boolean firstLaunch;
    /**
     * Public and static, so any code can replace or clear it; addLoadingProgress and
     * setLoadingProgress allow for it being null.
     */
    public static RestartLoadingListener currentLoadingListener;

    /**
     * Mirrors the "FirstStartStatus" preference. startGame reads it (true when the preference is
     * missing), restartGame sets it to true, and a task posted by startGame clears it 1.5 seconds
     * later on a BaseActivity, so isNewStart reports true only in that window after a start.
     */
    private boolean newStart;
    /**
     * Holds the drop and insert statements for restartGame and loadGameFromCloud, apart from the
     * four update buffers below. It is not final because a failed cloud parse swaps in a fresh
     * helper, which discards everything queued so far.
     */
    private DatabaseQueryHelper databaseQueryHelper;
    public boolean isStartDialog = false;
    public boolean isAlliedArmies = false;
    public boolean isStartAnimationSellOut;
    /**
     * Drawn at construction and again by randomizeMapTooltip with RandomHelper.randomBetween(1,
     * 19). The 3D map tooltip below stays 0 until randomize3DMapToolTip is called.
     */
    private int mapTooltip;
    private int map3DTooltip;
    private boolean mapLoading;
    private boolean mapActive;
    private boolean backPressedActive;
    /**
     * Zero until interstitialAdShown runs, so isShowInterstitialAd is already true at startup: the
     * current time minus 0 is far above the 300000 ms gap.
     */
    private long adShownTime;
    /**
     * Set once, when the instance is built at class load, so isAppRunsTenMins measures from the
     * first use of this class rather than from any one activity.
     */
    private final long appRunTime;
    /**
     * Filled by addAllObservers. startGame reads it only after calling addAllObservers, so that
     * order must stay if either method changes.
     */
    private CalendarController calendarController;
    /**
     * Null until setUnavailableFossilResourcesAfterUpdate stores a map; this class only keeps it
     * for other code to read back.
     */
    private EnumMap<FossilBuildingType, Boolean> unavailableFossilResources;
    /**
     * The order of registration is the order in which updateGameData delivers each day, so moving
     * an addObserver call in addAllObservers changes which controller sees the new day first.
     */
    private final ArrayList<GameControllerObserver> observers = new ArrayList<>();
    /**
     * Keyed by each Savable's toString, so queuing a second object with the same string replaces
     * the first and only the latest one is written. This map is also the lock object for all four
     * buffers, including the lists below.
     */
    private final HashMap<String, Savable> updateDB = new HashMap<>();
    /**
     * Raw SQL strings in arrival order. Unlike the map above, duplicates are kept and each one is
     * executed.
     */
    private final ArrayList<String> updateStringDB = new ArrayList<>();
    private final ArrayList<SQLiteStatement> saveDB = new ArrayList<>();
    private final ArrayList<SQLiteStatement> deleteDB = new ArrayList<>();
    /**
     * The context most static helpers read, such as getString, getColor, getShared and the click
     * toggles. getInstance(Context) and bindContext replace it, so it follows whichever activity
     * bound itself last.
     */
    private static Context mContext;
    /**
     * While true, every add*ToDB method drops its input without logging, so nothing the running
     * game queues during a cloud replace reaches the buffers.
     */
    private static boolean cloudRestartInProcess;
    /**
     * The controller fields below cache singletons. addAllObservers fills them, and the getters
     * refill any one found null, most of them by rebuilding the whole observer list.
     */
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

    /**
     * Built lazily by getDisplayMetrics or by startGame. resetDisplayMetricsHelper clears it so
     * the next access builds a new one.
     */
    private static DisplayMetricsHelper displayMetrics;
    /**
     * Read from the "LastPlayedCountryId" preference on first launch and corrected from the stored
     * player country row. loadGameFromCloud overwrites it with the loaded country's id, or with
     * its own value again when parsing fails.
     */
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
    /**
     * While true, updateGameData skips the military update and both defeat checks, and
     * isNotAvailableStartAnyDialog returns true.
     */
    private static boolean restartInProcess = false;
    /**
     * Set when a getter has to recreate a cleared controller and for the whole of startGame, then
     * cleared at the end of startGame or through setControllerRestarted.
     */
    private static boolean controllersRestarted = false;
    private static boolean mainToolBarIsVisible = true;
    private static Save3DRepository save3DRepository;
    private static Save3DGameController save3DGameController;
    /**
     * True only while updateGameData is delivering a day and running its defeat checks.
     */
    private static boolean updatingGameState;
    /**
     * addActivity keeps at most one entry per screen class, moving a repeated screen to the front
     * instead of adding it twice.
     */
    private static final List<StackElement> backstack = new ArrayList<>();
    private static AchievementController achievementController;
    /**
     * Built eagerly during static initialization. Static fields with initializers declared below
     * this line are assigned after the constructor has run, so the constructor must neither set
     * nor rely on them.
     */
    private static final GameEngineController ourInstance = new GameEngineController();
    private static SpiesController spiesController;
    /**
     * Filled once by checkAppVersion and left as an empty string when the package lookup fails. It
     * is written into every cloud save and compared with the save's version on load.
     */
    private static String versionName;

    public static boolean isGL30 = false;
    /**
     * True only when the locale string resource reads "ar". It is recomputed on every
     * getInstance(Context) call.
     */
    private static boolean isRtl;

    /**
     * Private, so the only instance is ourInstance. It stamps both SellOutInfoController start
     * times with the same clock reading family as appRunTime and picks the first map tooltip.
     */
    private GameEngineController() {
        SellOutInfoController.getInstance().startRateGame = System.currentTimeMillis();
        SellOutInfoController.getInstance().sellOutTime = System.currentTimeMillis();
        appRunTime = System.currentTimeMillis();
        databaseQueryHelper = new DatabaseQueryHelper();
        firstLaunch = true;
        mapTooltip = RandomHelper.randomBetween(1, 19);
    }

    // Moves an existing entry for the same screen to the top of the stack, otherwise pushes the new one
    public static void addActivity(StackElement element) {
        KievanLog.main("GameEngineController -> addActivity - " + element.getName().getName());
        // Entries are matched by screen class, not by object. The loop breaks right after removing
        // and inserting, so the index shift caused by the insert at 0 never matters. Example: with
        // [B, A, C] and a new A, index 1 is removed to give [B, C] and the new A goes first: [A,
        // B, C]. The new element replaces the old one, so any extras stored on the old entry are
        // lost.
        boolean activityAdded = false;
        for (int i = 0; i < backstack.size(); i++) {
            StackElement stackElement = backstack.get(i);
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

    /**
     * The entry carries FLAG_ACTIVITY_NO_HISTORY. getIntentFromBackstack later copies that flag
     * onto the rebuilt Intent, so a screen restored from this entry is started with it.
     */
    public static void addActivityToStack(Activity activity) {
        StackElement element = new StackElement(activity.getClass());
        element.setFlag(Intent.FLAG_ACTIVITY_NO_HISTORY);
        addActivity(element);
    }

    /**
     * Clears the observer list and registers the controllers again in a fixed order, caching each
     * in its static field. Every getter that finds a controller missing calls this with false, and
     * startGame passes its restoringFromStorage value, which only changes the progress steps
     * reported. Some controllers, such as countries, map, in-app shop and achievements, are cached
     * here but never receive day events.
     */
    private void addAllObservers(boolean military) {
        long startTime = System.currentTimeMillis();
        observers.clear();

        // Registered first, so the player country controller sees each new day before any other
        // observer.
        addObserver(PlayerCountryController.getInstance());

        // Progress steps across the whole method add up to 85 when military is true
        // (5+7+30+3+5+5+5+25) and 19 when it is false (0+4+11+0+1+0+0+3). Change them together to
        // keep the loading bar's total.
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(military ? 5 : 0);
        }

        // Stored in the instance field that startGame reads later. It is not added as an observer.
        calendarController = CalendarController.getInstance();

        // The result is discarded. The call is made so that any first-use setup of the player
        // country happens here, before the controllers below are fetched and before the crash keys
        // at the end read its resources.
        PlayerCountry.getInstance();
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(military ? 7 : 4);
        }

        // Cached but not registered, so countries receive no day events through this list.
        // getAvailableFossilString at the end of this method reads from this field.
        countriesController = CountriesController.getInstance();

        annexationController = AnnexationController.getInstance();
        addObserver(annexationController);

        diplomacyController = DiplomacyController.getInstance();
        addObserver(diplomacyController);

        // The map controller is cached but not registered as an observer.
        mapController = MapController.getInstance();
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(military ? 30 : 11);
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
            currentLoadingListener.addProgress(military ? 3 : 0);
        }

        draftController = DraftController.getInstance();
        addObserver(draftController);

        militaryResourcesController = MilitaryResourcesController.getInstance();
        addObserver(militaryResourcesController);
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(military ? 5 : 1);
        }

        spiesController = SpiesController.getInstance();
        addObserver(spiesController);
        saboteurController = SaboteurController.getInstance();
        addObserver(saboteurController);

        drillLevelController = DrillLevelController.getInstance();
        addObserver(drillLevelController);

        tradeController = TradeController.getInstance();
        addObserver(tradeController);

        // Registered without being cached in a field; only the observer list holds it here.
        addObserver(RatingController.getInstance());

        eventController = EventController.getInstance();
        addObserver(eventController);

        invasionController = InvasionController.getInstance();
        addObserver(invasionController);

        mercenariesController = MercenariesController.getInstance();
        addObserver(mercenariesController);
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(military ? 5 : 0);
        }

        // Cached for getInAppShopController and loadGameFromCloud. The in-app shop takes no day
        // events.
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
            currentLoadingListener.addProgress(military ? 5 : 0);
        }

        newspaperController = NewspaperController.getInstance();
        addObserver(newspaperController);

        messagesController = MessagesController.getInstance();
        addObserver(messagesController);

        // Not registered. loadGameFromCloud's 1.0.20 migration calls this field directly, so it
        // relies on this method having run at least once before a cloud load.
        achievementController = AchievementController.getInstance();

        // Result discarded; the call only makes sure the tutorial controller exists before the
        // later steps.
        InteractiveController.getInstance();

        coloniesController = ColoniesController.getInstance();
        addObserver(coloniesController);

        banditsController = BanditsController.getInstance();
        addObserver(banditsController);

        // The 3D save controller comes from the user settings when they hold one, otherwise from
        // the shared instance. The map-open flag and invasion id are copied from the settings each
        // time observers are rebuilt, so a getter-triggered rebuild also reapplies them.
        save3DGameController = UserSettingsController.getInstance().getSave3DGame();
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

        // Result discarded; the high score controller is only made to exist here.
        HighscoreController.getInstance();

        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(military ? 25 : 3);
        }
        // Registered last, so the news controller sees each day only after every other observer
        // has handled it.
        newsController = NewsController.getInstance();
        addObserver(newsController);

        // Two Crashlytics custom keys are attached to later crash reports. The first holds the
        // budget and its growth in the form "budget (+growth)", for example "1200 (+35)", and the
        // second holds the list of available fossil resources for the player's country.
        FirebaseCrashlytics.getInstance().setCustomKey("Доход золота", PlayerCountry.getInstance().getMainResources().getBudget() + " (+" + PlayerCountry.getInstance().getMainResources().getBudgetGrowth() + ")");
        FirebaseCrashlytics.getInstance().setCustomKey("Список доступных ресурсов", countriesController.getAvailableFossilString(PlayerCountry.getInstance().getId()));

        KievanLog.log((System.currentTimeMillis() - startTime) / 1000D + " seconds after all Observers");
    }

    /**
     * Like the other add*ToDB methods, it logs and ignores null and takes the updateDB lock, which
     * also guards this list. During a cloud restart the statement is dropped.
     */
    public static void addDeleteToDB(SQLiteStatement statement) {
        if (statement == null) {
            KievanLog.error("SQL: GameEngineController -> addDeleteToDB(SQLiteStatement): NULL savable");
            return;
        }

        synchronized (ourInstance.updateDB) {
            if (!cloudRestartInProcess)
                ourInstance.deleteDB.add(statement);
        }
    }

    /**
     * Returns the instance without binding a context, checking the version or doing first-launch
     * work. Those happen only in getInstance(Context).
     */
    public static GameEngineController getInstance() {
        return ourInstance;
    }

    /**
     * Only swaps the context. isRtl and isGL30 keep the values computed by the last
     * getInstance(Context).
     */
    public static void bindContext(Context context) {
        GameEngineController.mContext = context;
    }

    public static void clearBackStack() {
        backstack.clear();
    }

    /**
     * The Savable's toString is the map key, so two objects with the same string collapse into one
     * write, and the later one wins.
     */
    public static void addUpdateToDB(Savable saveable) {
        if (saveable == null) {
            KievanLog.error("SQL: GameEngineController -> addUpdateToDB(Savable): NULL savable");
            return;
        }
        synchronized (ourInstance.updateDB) {
            if (!cloudRestartInProcess) {
                ourInstance.updateDB.put(saveable.toString(), saveable);
            }
        }
    }

    /**
     * Appended to the raw SQL list, which executeUpdateToDB runs together with the other buffers.
     */
    public static void addUpdateToDB(String saveable) {
        if (saveable == null) {
            KievanLog.error("SQL: GameEngineController -> addUpdateToDB(String): NULL savable");
            return;
        }
        synchronized (ourInstance.updateDB) {
            if (!cloudRestartInProcess) {
                ourInstance.updateStringDB.add(saveable);
            }
        }
    }

    /**
     * All strings are appended in list order. A null list is logged and ignored.
     */
    public static void addUpdateToDB(List<String> saveables) {
        if (saveables == null) {
            KievanLog.error("SQL: GameEngineController -> addUpdateToDB(List<String>): NULL savable");
            return;
        }
        synchronized (ourInstance.updateDB) {
            if (!cloudRestartInProcess) {
                ourInstance.updateStringDB.addAll(saveables);
            }
        }
    }

    /**
     * Hands all four buffers to one DatabaseRepositoryImpl transaction and empties them only after
     * that call returns. Because the lock is held throughout, any thread trying to queue a write
     * waits until the transaction ends. If startTransaction throws, the clears are skipped and the
     * buffers keep their contents.
     */
    public static void executeUpdateToDB() {
        synchronized (ourInstance.updateDB) {
            new DatabaseRepositoryImpl().startTransaction(ourInstance.updateDB, ourInstance.updateStringDB, ourInstance.saveDB, ourInstance.deleteDB);
            ourInstance.updateDB.clear();
            ourInstance.updateStringDB.clear();
            ourInstance.saveDB.clear();
            ourInstance.deleteDB.clear();
        }
    }

    /**
     * Drops every pending write without running it. addDropStatementsToTransaction calls this
     * first.
     */
    public static void clearToDB() {
        synchronized (ourInstance.updateDB) {
            ourInstance.updateDB.clear();
            ourInstance.updateStringDB.clear();
            ourInstance.saveDB.clear();
            ourInstance.deleteDB.clear();
        }
    }

    /**
     * Pending buffered writes are discarded first, so executeUpdateToDB cannot later write rows
     * queued before the tables were dropped. The drop statements are only collected here, and they
     * run when the caller executes the helper's transaction.
     */
    private void addDropStatementsToTransaction() {
        clearToDB();
        databaseQueryHelper.addToStatementList(new CountryRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MainResourcesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MilitaryResourcesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new FossilResourcesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new DomesticResourcesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ArmyBuildingRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new FossilBuildingRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new DomesticBuildingRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new PopulationSegmentRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ArmyUnitRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new TradeRatesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new PlayerCountryRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new CaravanRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new DivisionRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new GameTimeRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new InvasionRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new QueueItemRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new AnnexationRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new TradeDealsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ResearchRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new EventRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new LawsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ReligionRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new DiplomacyRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new InAppShopPurchasesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MeetingsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MeetingsHistoryRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new NewspaperRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new NewsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new OfficersRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new WarEndDialogRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new PartyRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new StoragesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MessagesRepository().createDropStatement());
        // The messages repository owns several tables, so its losses, succeeded and reward drops
        // are queued as separate statements.
        databaseQueryHelper.addToStatementList(new MessagesRepository().createDropStatementLosses());
        databaseQueryHelper.addToStatementList(new MessagesRepository().createDropStatementSuccesed());
        databaseQueryHelper.addToStatementList(new MapCountriesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MapBordersRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MapColoniesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ColonyRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new ColonizationRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new BanditsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MessagesRepository().createDropStatementReward());
        databaseQueryHelper.addToStatementList(new BigResearchRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MissionsRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new AchievementRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new MercenariesRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new AlliedArmyRepository().createDropStatement());
        databaseQueryHelper.addToStatementList(new WarHistoryRepository().createDropStatement());
        // Clears SQLite's sqlite_sequence table, which stores the highest AUTOINCREMENT value per
        // table, so ids in the emptied tables start counting again from the beginning.
        databaseQueryHelper.addToStatementList(DatabaseHelper.getInstance().getWritableDatabase().compileStatement("DELETE FROM sqlite_sequence"));
    }

    /**
     * Null is logged and ignored. The statement is dropped during a cloud restart and otherwise
     * runs in the next executeUpdateToDB transaction.
     */
    public static void addSaveToDB(SQLiteStatement sqLiteStatement) {
        if (sqLiteStatement == null) {
            KievanLog.error("SQL: GameEngineController -> addSaveToDB(SQLiteStatement): NULL savable");
            return;
        }
        synchronized (ourInstance.updateDB) {
            if (!cloudRestartInProcess) {
                ourInstance.saveDB.add(sqLiteStatement);
            }
        }
    }

    /**
     * Does nothing unless the current context is a BaseActivity. The static disabledClick flag is
     * set at once on the calling thread, while the window flag that blocks touches is set on the
     * UI thread.
     */
    public static void disableClicks() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity.disabledClick = true;
            runOnUiThread(() -> ((BaseActivity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
        }
    }

    /**
     * Unlike disableClicks, it casts the context to BaseActivity without checking, so the current
     * context must be one. The delayed task reads getContext() again when it runs, so it
     * re-enables touches on whichever activity is current after delay milliseconds.
     */
    public static void disableClicksTemporary(int delay) {
        BaseActivity.disabledClick = true;
        ((BaseActivity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        TimerController.postDelayed(() -> {
            ((BaseActivity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            BaseActivity.disabledClick = false;
        }, delay);
    }

    /**
     * The counterpart of disableClicks: again limited to a BaseActivity, with the static flag
     * cleared at once and the window flag cleared on the UI thread.
     */
    public static void enableClicks() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity.disabledClick = false;
            runOnUiThread(() -> ((BaseActivity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
        }
    }

    // Rewrites the text with explicit line breaks where the layout wrapped it
    public static void editTextViewForMultiLines(TextView textView) {
        // The 100 ms delay gives the view time to be laid out so getLayout() and the line ends
        // exist. Each wrapped line is cut at its layout end and joined with a newline, with none
        // after the last. Example: "Hello world" wrapped as "Hello " and "world" becomes "Hello
        // \nworld".
        TimerController.postDelayed(() -> {
            Layout layout = textView.getLayout();
            String text = textView.getText().toString();
            if (textView.getLineCount() > 0) {
                String result = "";
                int lineStart = 0;
                for (int line = 0; line < textView.getLineCount(); line++) {
                    int lineEnd = layout.getLineEnd(line);
                    result = result + text.substring(lineStart, lineEnd) + (line != textView.getLineCount() - 1 ? "\n" : "");
                    lineStart = lineEnd;
                }
                textView.setText(result);
            }
        }, 100L);
    }

    /**
     * Unchecked cast; the caller must know the current context is a BaseActivity.
     */
    public static BaseActivity getBase() {
        return (BaseActivity) getContext();
    }

    /**
     * Needs a bound context, as does getDrawable below.
     */
    public static int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Building a new helper here also marks controllersRestarted, so a reset display helper counts
     * as a controller restart.
     */
    public static DisplayMetricsHelper getDisplayMetrics() {
        if (displayMetrics == null) {
            controllersRestarted = true;
            displayMetrics = new DisplayMetricsHelper();
        }
        return displayMetrics;
    }

    public static Drawable getDrawable(int id) {
        return ResourcesCompat.getDrawable(mContext.getResources(), id, null);
    }

    /**
     * Binds the context and caches the version name. On the first call it reconciles the player
     * country id and clears the backstack, and on every call it recomputes isRtl and isGL30 from
     * the new context.
     */
    public static GameEngineController getInstance(Context context) {
        KievanLog.main("GameEngineController initializing");

        GameEngineController.mContext = context;
        checkAppVersion();

        if (GameEngineController.firstLaunch) {
            // The stored player country row with id 1 wins over the preference. When they differ,
            // the preference is rewritten to the row's id. With no stored row the preference value
            // is kept, or 0 when it is missing.
            playerCountryId = getShared().getInt("LastPlayedCountryId", 0);
            PlayerCountry playerCountry = (PlayerCountry) new PlayerCountryRepository().findById(1);

            if (playerCountry != null && playerCountryId != playerCountry.getId()) {
                playerCountryId = playerCountry.getId();
                getShared().edit().putInt("LastPlayedCountryId", playerCountryId).apply();
            }

            KievanLog.main("GameEngineController backstack count: " + backstack.size());

            // On a fresh process that lands on the military campaigns screen, MainActivity is
            // started and that screen finished, so the game opens on the main screen instead.
            if (mContext instanceof MilitaryCampaignsActivity) {
                mContext.startActivity(new Intent(mContext.getApplicationContext(), MainActivity.class));
                ((BaseActivity) mContext).finish();
            }

            // The static backstack may hold entries from screens created before this first call;
            // they are cleared so they cannot be restored.
            backstack.clear();
            TimerController.firstSynchronizedTime();
            GameEngineController.firstLaunch = false;
        }

        isRtl = GameEngineController.getString(R.string.curent_locale).equals("ar");

        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor in the lower
        // 16, so 0x30000 is 3.0 and the flag is true for OpenGL ES 3.0 or later.
        isGL30 = info.reqGlEsVersion >= 0x30000;

        return ourInstance;
    }

    /**
     * Runs only while versionName is null. It is set to "" before the lookup, so a failed lookup
     * leaves "" and is not retried on later calls.
     */
    private static void checkAppVersion() {
        if (versionName == null) {
            PackageInfo pInfo;
            versionName = "";
            try {
                pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds an Intent for the top screen with its stored extras. It returns null for an empty
     * stack or when the top is PlayerCountryInfoDialog, which is compared by Class.toString, the
     * text "class " followed by the full name. Numeric fields are copied only when at least -1, so
     * -2 or lower leaves them out, while tabId needs 0 or more.
     */
    public static Intent getIntentFromBackstack() {
        StackElement stackElement = getTopActivity();
        Intent intent = null;
        if (stackElement != null) {
            if (stackElement.getName().toString().equals("class com.garvavo.kievanrusageofcolonization.dialogs.PlayerCountryInfoDialog"))
                return null;
            intent = new Intent(getContext(), stackElement.getName());
            if (stackElement.getFlag() >= -1) {
                intent.setFlags(stackElement.getFlag());
            }
            if (stackElement.isBanditsInfluence()) {
                intent.putExtra("isBanditsInfluence", true);
            }
            if (stackElement.isCreateCaravan()) {
                intent.putExtra("createCaravan", true);
            }
            if (stackElement.getActionId() >= -1) {
                intent.putExtra("actionId", stackElement.getActionId());
            }
            if (stackElement.getCountryId() >= -1) {
                intent.putExtra("countryId", stackElement.getCountryId());
            }
            if (stackElement.getInvasionId() >= -1) {
                intent.putExtra("invasionId", stackElement.getInvasionId());
            }
            if (stackElement.getLastSpeed() >= -1) {
                intent.putExtra("LastSpeed", stackElement.getLastSpeed());
            }
            if (stackElement.getActionType() != null) {
                intent.putExtra("actionType", stackElement.getActionType());
            }
            if (stackElement.getCoefTrade() != null) {
                intent.putExtra("coefTrade", stackElement.getCoefTrade());
            }
            if (stackElement.getMission() != null) {
                intent.putExtra("mission", stackElement.getMission());
            }
            if (stackElement.getResourcesOffer() != null) {
                intent.putExtra("ResourcesOffer", stackElement.getResourcesOffer());
            }
            if (stackElement.getBanditsType() != null) {
                intent.putExtra("banditsType", stackElement.getBanditsType());
            }
            if (stackElement.getBigResearchGdxType() != null) {
                intent.putExtra("BigResearchGdxType", stackElement.getBigResearchGdxType());
            }
            if (stackElement.getCountryType() != null) {
                intent.putExtra("OrderCountryType", stackElement.getCountryType());
            }
            if (stackElement.getDialogType() != null) {
                intent.putExtra("ParleyDialogType", stackElement.getDialogType());
            }
            if (stackElement.getTabId() >= 0) {
                intent.putExtra("tabId", stackElement.getTabId());
            }
        }
        return intent;
    }

    /**
     * Created on first use and again after clearSave has cleared it.
     */
    public static Save3DGameController getSave3DGameController() {
        if (save3DGameController == null) {
            save3DGameController = Save3DGameController.ourInstance();
        }
        return save3DGameController;
    }

    /**
     * Created on first use. clearSave clears it, and isNotStartGameWith3DBattle treats a missing
     * repository as having no 3D battle to resume.
     */
    public static Save3DRepository getSave3DRepository() {
        if (save3DRepository == null) {
            save3DRepository = new Save3DRepository();
        }
        return save3DRepository;
    }

    /**
     * The "SharedPrefs" file is the same one several methods below open through the application
     * context; both routes read and write the same preferences.
     */
    public static SharedPreferences getShared() {
        return getContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedUser() {
        return getContext().getSharedPreferences("UserSettingsController", Context.MODE_PRIVATE);
    }

    public static String getString(int resultId) {
        return mContext.getString(resultId);
    }

    public static String getString(int resultId, Object... format) {
        return mContext.getString(resultId, format);
    }

    /**
     * Null on an empty stack, which getIntentFromBackstack turns into a null Intent.
     */
    public static StackElement getTopActivity() {
        return backstack.size() > 0 ? backstack.get(0) : null;
    }

    public static boolean isControllerRestarted() {
        return controllersRestarted;
    }

    public static boolean isMainToolBarIsVisible() {
        return mainToolBarIsVisible;
    }

    /**
     * True only when an active network exists and reports itself connected. A missing connectivity
     * service counts as no network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            return netInfo != null && netInfo.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Any single condition blocks new dialogs. Examples: the 3D map is showing, an invasion is in
     * progress or a war end is pending, a 3D battle is saved, a tutorial step other than 0 is
     * active, the activity is finishing, a restart is running, or the player has not yet chosen a
     * country, because "FirstLoadGameSelectCountry" defaults to false.
     */
    public static boolean isNotAvailableStartAnyDialog() {
        return (getContext() instanceof Map3DActivity) ||
                InvasionController.getInstance().getInvasionCount().size() > 0 ||
                InvasionController.getInstance().getCurrentWarEnd() != null ||
                getSave3DRepository().isSaved() ||
                InteractiveController.getInstance().isAdditionalTutorialStarted() ||
                InteractiveController.getInstance().getStep() != 0 ||
                ((mContext instanceof AppCompatActivity) && ((AppCompatActivity) mContext).isFinishing()) ||
                !UpdatesListener.getShowSell() ||
                restartInProcess ||
                HighlightController.getInstance().subscriptionNeedClick ||
                !getShared().getBoolean("FirstLoadGameSelectCountry", false);
    }

    /**
     * True when no 3D repository exists, the map is not open in the user settings, or the 3D map
     * is already showing; false only when a saved battle could be resumed from another screen.
     */
    public static boolean isNotStartGameWith3DBattle() {
        return save3DRepository == null ||
                (!UserSettingsController.getInstance().getMapOpen()) || (mContext instanceof Map3DActivity);
    }

    public static boolean isRestartInProcess() {
        return restartInProcess;
    }

    public static boolean isRtl() {
        return isRtl;
    }

    /**
     * The event reaches only a BaseActivity; for any other context it is dropped.
     */
    public static void onEvent(EventType eventType, Bundle args) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).onEvent(eventType, args);
        }
    }

    /**
     * Removes the first entry for the same screen class; addActivity keeps one per class, so that
     * is the only one. Nothing happens when the class is absent.
     */
    public static void removeActivity(StackElement stackElement) {
        KievanLog.main("GameEngineController -> removeActivity - " + stackElement.getName().getName());
        for (int i = 0; i < backstack.size(); i++) {
            if (backstack.get(i).getName().equals(stackElement.getName())) {
                backstack.remove(i);
                break;
            }
        }
    }

    /**
     * Safe on an empty stack; it does nothing then.
     */
    public static void removeTopActivity() {
        if (backstack.size() > 0) {
            backstack.remove(0);
        }
    }

    /**
     * The next getDisplayMetrics call builds a new helper and sets controllersRestarted.
     */
    public static void resetDisplayMetricsHelper() {
        displayMetrics = null;
    }

    /**
     * The runnable is dropped when the current context is not an AppCompatActivity, for example an
     * application context.
     */
    public static void runOnUiThread(Runnable runnable) {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).runOnUiThread(runnable);
        }
    }

    /**
     * Queues every part of the game state and writes it in one go. The class-level lock keeps two
     * saves from interleaving, while each single add still takes the buffer lock. A fast save also
     * writes purchases, local achievements and the other countries.
     */
    public static void saveGame(boolean fastSave) {
        synchronized (GameEngineController.class) {
            KievanLog.main("GameEngineController -> saveGame()");

            long currentTimeMillis = System.currentTimeMillis();
            if (fastSave) {
                addUpdateToDB(InAppShopController.getInstance().getPurchases());
            }
            addUpdateToDB(CalendarController.getInstance().getGameTime());

            PlayerCountry playerCountry = PlayerCountry.getInstance();
            addUpdateToDB(playerCountry);
            addUpdateToDB(playerCountry.getMainResources());
            addUpdateToDB(playerCountry.getMilitaryResources());
            addUpdateToDB(playerCountry.getFossilResources());
            addUpdateToDB(playerCountry.getDomesticResources());

            // Each controller list is copied before the loop, so the loop works on a snapshot and
            // the controller can change its own list meanwhile. The other collections below follow
            // the same pattern.
            List<Savable> armyBuildingQueueItems = new ArrayList<>(ArmyBuildingController.getInstance().getArmyBuildingQueueItems());
            for (int i = armyBuildingQueueItems.size() - 1; i >= 0; i--) {
                addUpdateToDB(armyBuildingQueueItems.get(i));
            }

            List<Savable> armyUnitQueueItems = new ArrayList<>(DraftController.getInstance().getArmyUnitQueueItems());
            for (int i = armyUnitQueueItems.size() - 1; i >= 0; i--) {
                addUpdateToDB(armyUnitQueueItems.get(i));
            }

            List<Savable> militaryQueueItems = new ArrayList<>(MilitaryResourcesController.getInstance().getMilitaryQueueItems());
            for (int i = militaryQueueItems.size() - 1; i >= 0; i--) {
                addUpdateToDB(militaryQueueItems.get(i));
            }

            List<Savable> fossilBuildingQueueItems = new ArrayList<>(FossilBuildingController.getInstance().getFossilBuildingQueueItems());
            for (int i = fossilBuildingQueueItems.size() - 1; i >= 0; i--) {
                addUpdateToDB(fossilBuildingQueueItems.get(i));
            }

            List<Savable> domesticBuildingQueueItems = new ArrayList<>(DomesticBuildingController.getInstance().getDomesticBuildingQueueItems());
            for (int i = domesticBuildingQueueItems.size() - 1; i >= 0; i--) {
                addUpdateToDB(domesticBuildingQueueItems.get(i));
            }

            List<Savable> drillLevelUpQueueItems = new ArrayList<>(DrillLevelController.getInstance().getDrillLevelQueueItems());
            for (int i = drillLevelUpQueueItems.size() - 1; i >= 0; i--) {
                addUpdateToDB(drillLevelUpQueueItems.get(i));
            }

            List<Savable> spyDivisions = new ArrayList<>(SpiesController.getInstance().getSpyDivisions());
            for (int i = spyDivisions.size() - 1; i >= 0; i--) {
                addUpdateToDB(spyDivisions.get(i));
            }

            List<Savable> saboteurDivisions = new ArrayList<>(SaboteurController.getInstance().getSaboteurDivisions());
            for (int i = saboteurDivisions.size() - 1; i >= 0; i--) {
                addUpdateToDB(saboteurDivisions.get(i));
            }

            List<Savable> invasions = new ArrayList<>(InvasionController.getInstance().getInvasions());
            for (int i = invasions.size() - 1; i >= 0; i--) {
                addUpdateToDB(invasions.get(i));
            }

            List<Savable> storages = new ArrayList<>(StorageController.getInstance().getStorages());
            for (int i = storages.size() - 1; i >= 0; i--) {
                addUpdateToDB(storages.get(i));
            }

            List<Savable> researchQueue = new ArrayList<>(ResearchController.getInstance().getResearchQueue());
            for (int i = researchQueue.size() - 1; i >= 0; i--) {
                addUpdateToDB(researchQueue.get(i));
            }

            addUpdateToDB(LawsController.getInstance().getLaws());

            List<Savable> religionList = new ArrayList<>(ReligionController.getInstance().getReligionList());
            for (int i = religionList.size() - 1; i >= 0; i--) {
                addUpdateToDB(religionList.get(i));
            }

            List<Savable> meetings = new ArrayList<>(MeetingsController.getInstance().getMeetings());
            for (int i = meetings.size() - 1; i >= 0; i--) {
                addUpdateToDB(meetings.get(i));
            }

            List<Savable> caravanList = new ArrayList<>(CaravanController.getInstance().getCaravanList());
            for (int i = caravanList.size() - 1; i >= 0; i--) {
                addUpdateToDB(caravanList.get(i));
            }

            List<Savable> partyList = new ArrayList<>(PartyController.getInstance().getPartyList());
            for (int i = partyList.size() - 1; i >= 0; i--) {
                addUpdateToDB(partyList.get(i));
            }

            addUpdateToDB(NewsController.getInstance());
            addUpdateToDB(ResearchController.getInstance().getResearch());

            List<Savable> armyBuildings = new ArrayList<>(playerCountry.getArmyBuildings());
            for (int i = armyBuildings.size() - 1; i >= 0; i--) {
                addUpdateToDB(armyBuildings.get(i));
            }

            List<Savable> fossilBuildings = new ArrayList<>(playerCountry.getFossilBuildings());
            for (int i = fossilBuildings.size() - 1; i >= 0; i--) {
                addUpdateToDB(fossilBuildings.get(i));
            }

            List<Savable> populationSegments = new ArrayList<>(playerCountry.getPopulationSegments());
            for (int i = populationSegments.size() - 1; i >= 0; i--) {
                addUpdateToDB(populationSegments.get(i));
            }

            List<Savable> domesticBuildings = new ArrayList<>(playerCountry.getDomesticBuildings());
            for (int i = domesticBuildings.size() - 1; i >= 0; i--) {
                addUpdateToDB(domesticBuildings.get(i));
            }

            List<ArmyUnit> armyUnitList = new ArrayList<>(playerCountry.getArmyUnits());
            for (int i = armyUnitList.size() - 1; i >= 0; i--) {
                addUpdateToDB(armyUnitList.get(i));
            }

            List<Savable> diplomacyAssets = new ArrayList<>(DiplomacyController.getInstance().getDiplomacyAssets());
            for (int i = diplomacyAssets.size() - 1; i >= 0; i--) {
                addUpdateToDB(diplomacyAssets.get(i));
            }

            List<Savable> armyOfficers = new ArrayList<>(OfficersController.getInstance().getOfficers());
            for (int i = armyOfficers.size() - 1; i >= 0; i--) {
                addUpdateToDB(armyOfficers.get(i));
            }

            List<Savable> tradeDeals = new ArrayList<>(TradeController.getInstance().getTradeDeals());
            for (int i = tradeDeals.size() - 1; i >= 0; i--) {
                addUpdateToDB(tradeDeals.get(i));
            }

            List<Savable> annexedCountries = new ArrayList<>(AnnexationController.getInstance().getAnnexedCountries());
            for (int i = annexedCountries.size() - 1; i >= 0; i--) {
                addUpdateToDB(annexedCountries.get(i));
            }

            if (fastSave) {
                addUpdateToDB(AchievementController.getInstance().getLocalAchievements());
            }
            addUpdateToDB(EventController.getInstance().getEvents());

            List<Savable> activeNews = new ArrayList<>(NewspaperController.getInstance().getNewspaperActiveNewsList());
            for (int i = activeNews.size() - 1; i >= 0; i--) {
                addUpdateToDB(activeNews.get(i));
            }

            List<Colony> colonies = ColoniesController.getInstance().getColonies();
            for (int i = colonies.size() - 1; i >= 0; i--) {
                addUpdateToDB(colonies.get(i));
            }
            List<Colonization> colonizations = ColoniesController.getInstance().getColonizations();
            for (int i = colonizations.size() - 1; i >= 0; i--) {
                addUpdateToDB(colonizations.get(i));
            }

            // A bandit group with no unit list gets an empty one, which changes the live object.
            // Each group is queued before its units.
            List<Bandits> bandits = BanditsController.getInstance().getBanditsList();
            for (int i = 0; i < bandits.size(); i++) {
                Bandits banditElement = bandits.get(i);
                addUpdateToDB(banditElement);
                if (banditElement.getArmyUnits() == null) {
                    banditElement.setArmyUnits(new ArrayList<>());
                }
                List<Savable> armyUnitBandits = new ArrayList<>(banditElement.getArmyUnits());
                for (int k = armyUnitBandits.size() - 1; k >= 0; k--) {
                    addUpdateToDB(armyUnitBandits.get(k));
                }
            }

            List<Savable> mercenariesList = new ArrayList<>(MercenariesController.getInstance().getMercenariesList());
            for (int i = mercenariesList.size() - 1; i >= 0; i--) {
                addUpdateToDB(mercenariesList.get(i));
            }

            List<Savable> alliedArmies = new ArrayList<>(AlliedArmyController.getInstance().getAlliedArmies());
            for (int i = alliedArmies.size() - 1; i >= 0; i--) {
                addUpdateToDB(alliedArmies.get(i));
            }

            List<String> giantSql = new ArrayList<>();

            // Countries are only saved on a fast save. A country flagged as having changed armies
            // is queued whole and its units as raw SQL, then the flag is cleared. Every other
            // country only gets its relationship update string, so a later save writes just the
            // relationship until its army changes again.
            if (fastSave) {
                List<Country> countries = new ArrayList<>(CountriesController.getInstance().getCountryNonSort());
                for (int i = countries.size() - 1; i >= 0; i--) {
                    if (i < countries.size()) {
                        Country country = countries.get(i);
                        if (country != null) {
                            if (country.isUpateLastDateArmy()) {
                                addUpdateToDB(country);
                            } else {
                                giantSql.add(country.getUpdateRelationshipString());
                            }
                            if (country.isUpateLastDateArmy()) {
                                List<ArmyUnit> units = new ArrayList<>(country.getArmyUnits());
                                for (int k = units.size() - 1; k >= 0; k--) {
                                    giantSql.add(units.get(k).getUpdateStringForCountry());
                                }
                                country.setUpateLastDateArmy(false);
                            }
                        }
                    }
                }
                KievanLog.log((System.currentTimeMillis() - currentTimeMillis) / 1000.0 + " seconds after country");
            }

            BigResearchController research = BigResearchController.getInstance();
            BigResearchType currentResearch = PlayerCountry.getInstance().getCurrentResearch();

            int researchDays = research.getDays(currentResearch);

            // Locale.US keeps %d in ASCII digits whatever the device locale. The research type
            // goes in through its toString inside the quotes.
            String rawSql = String.format(Locale.US,
                    "UPDATE BIG_RESEARCH SET  DAYS_RESEARCH = %d WHERE BIG_RESEARCH_TYPE = '%s'",
                    researchDays,
                    currentResearch);
            giantSql.add(rawSql);
            // Time spent building statements before any database call. databaseTime is the time for
            // the two database calls. For example, with 1500 ms in total, 300 before the calls and
            // 1200 in them, the log reads "1.5 all seconds // 1.2 seconds for BD / 0.3 seconds for
            // create SQL".
            long createSqlTime = System.currentTimeMillis() - currentTimeMillis;
            // The raw statements run before the buffered writes, so the relationship and unit
            // updates are applied first.
            DatabaseHelper.update(giantSql);
            executeUpdateToDB();
            long databaseTime = System.currentTimeMillis() - currentTimeMillis - createSqlTime;
            KievanLog.log((System.currentTimeMillis() - currentTimeMillis) / 1000.0 + " all seconds // " + databaseTime / 1000.0 + " seconds for BD / " + (System.currentTimeMillis() - currentTimeMillis - databaseTime) / 1000.0 + " seconds for create SQL");
            KievanLog.main("GameEngineController - game saved");
        }
    }

    public static void setMainToolBarIsVisible(boolean mainToolBarIsVisible) {
        GameEngineController.mainToolBarIsVisible = mainToolBarIsVisible;
    }

    public static int sizeBackStack() {
        return backstack.size();
    }

    /**
     * Copied to a local first, so a concurrent change of the static field between the null check
     * and the call cannot make the call hit null.
     */
    public void addLoadingProgress(Integer progress) {
        RestartLoadingListener currentLoadingListener = GameEngineController.currentLoadingListener;
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(progress);
        }
    }

    /**
     * Duplicates are found through equals, so registering the same controller twice leaves a
     * single entry and a single day event.
     */
    public void addObserver(GameControllerObserver observer) {
        if (!observers.contains(observer)) {
            KievanLog.main("GameEngineController -> added observer: " + observer.toString());
            observers.add(observer);
        }
    }

    /**
     * Disposes the 3D save controller without a null check, so it must be set when this runs. Both
     * fields are cleared, and the next getter calls create them anew.
     */
    public void clearSave() {
        save3DGameController.dispose();
        save3DGameController = null;
        save3DRepository = null;
    }

    /**
     * The context must be a BaseActivity, because it is cast without a check. The continue keeps
     * the DialogFragment branch from running for a fragment already dismissed as a BaseDialog.
     */
    public void closeAllDialogs() {
        for (Fragment fragment : ((BaseActivity) mContext).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseDialog) {
                ((BaseDialog) fragment).dismiss();
                continue;
            }
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    /**
     * Does nothing unless the current context is a BaseActivity. Touches are blocked and the
     * population screens told to refresh on the calling thread. The defeat is stored, written
     * straight to the database rather than through the buffers, and raised on the UI thread.
     */
    public void gameOverByPopulation() {
        if (mContext instanceof BaseActivity) {
            disableClicks();
            UpdatesListener.update(PopulationUpdated.class);
            runOnUiThread(() -> {
                // apply writes asynchronously. The stored cause separates a population defeat
                // from a rating defeat.
                getContext().getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).edit()
                        .putString("DefeatCause", "POPULATION").apply();
                CalendarController.getInstance().getGameTime().setIsDefeated(1);
                new GameTimeRepository().update(CalendarController.getInstance().getGameTime());
                // The true flag marks a population defeat; gameOverByRating sends false.
                onEvent(EventType.DEFEAT, new BundleUtil().bool(true).get());
            });
        }
    }

    /**
     * Same sequence as gameOverByPopulation, except that the rating display is refreshed first so
     * it shows the value that caused the defeat.
     */
    public void gameOverByRating() {
        if (mContext instanceof BaseActivity) {
            disableClicks();
            runOnUiThread(() -> {
                Context context = GameEngineController.mContext;
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).updateRatingUI();
                }
                getContext().getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).edit()
                        .putString("DefeatCause", "RATING").apply();
                CalendarController.getInstance().getGameTime().setIsDefeated(1);
                new GameTimeRepository().update(CalendarController.getInstance().getGameTime());
                onEvent(EventType.DEFEAT, new BundleUtil().bool(false).get());
            });
        }
    }

    /**
     * Recreates the controller and marks the restart, but unlike most getters it does not rebuild
     * the observer list. The annexation getter below works the same way.
     */
    public AchievementController getAchievementController() {
        if (achievementController == null) {
            controllersRestarted = true;
            achievementController = AchievementController.getInstance();
        }
        return achievementController;
    }

    public AnnexationController getAnnexationController() {
        if (annexationController == null) {
            controllersRestarted = true;
            annexationController = AnnexationController.getInstance();
        }
        return annexationController;
    }

    /**
     * Finding this field null recreates the controller and then rebuilds the whole observer list
     * with addAllObservers(false), which refetches and caches every controller at once. Most
     * getters below follow this pattern.
     */
    public ArmyBuildingController getArmyBuildingController() {
        if (armyBuildingController == null) {
            controllersRestarted = true;
            armyBuildingController = ArmyBuildingController.getInstance();
            addAllObservers(false);
        }
        return armyBuildingController;
    }

    public CaravanController getCaravanController() {
        if (caravanController == null) {
            controllersRestarted = true;
            caravanController = CaravanController.getInstance();
            addAllObservers(false);
        }
        return caravanController;
    }

    public ColoniesController getColoniesController() {
        if (coloniesController == null) {
            KievanLog.log("GameEngineController -> coloniesController == null");
            controllersRestarted = true;
            coloniesController = ColoniesController.getInstance();
            addAllObservers(false);
        }
        return coloniesController;
    }

    public CountriesController getCountriesController() {
        if (countriesController == null) {
            controllersRestarted = true;
            countriesController = CountriesController.getInstance();
            addAllObservers(false);
        }
        return countriesController;
    }

    public DomesticBuildingController getDomesticBuildingController() {
        if (domesticBuildingController == null) {
            controllersRestarted = true;
            domesticBuildingController = DomesticBuildingController.getInstance();
            addAllObservers(false);
        }
        return domesticBuildingController;
    }

    public DomesticResourcesController getDomesticResourcesController() {
        if (domesticResourcesController == null) {
            controllersRestarted = true;
            domesticResourcesController = DomesticResourcesController.getInstance();
            addAllObservers(false);
        }
        return domesticResourcesController;
    }

    public DraftController getDraftController() {
        if (draftController == null) {
            controllersRestarted = true;
            draftController = DraftController.getInstance();
            addAllObservers(false);
        }
        return draftController;
    }

    public DrillLevelController getDrillLevelController() {
        if (drillLevelController == null) {
            controllersRestarted = true;
            drillLevelController = DrillLevelController.getInstance();
            addAllObservers(false);
        }
        return drillLevelController;
    }

    public FossilBuildingController getFossilBuildingController() {
        if (fossilBuildingController == null) {
            controllersRestarted = true;
            fossilBuildingController = FossilBuildingController.getInstance();
            addAllObservers(false);
        }
        return fossilBuildingController;
    }

    public FossilResourcesController getFossilResourcesController() {
        if (fossilResourcesController == null) {
            controllersRestarted = true;
            fossilResourcesController = FossilResourcesController.getInstance();
            addAllObservers(false);
        }
        return fossilResourcesController;
    }

    /**
     * The only getter that refills its field without marking controllersRestarted or rebuilding
     * observers.
     */
    public InAppShopController getInAppShopController() {
        if (inAppShopController == null) {
            inAppShopController = InAppShopController.getInstance();
        }
        return inAppShopController;
    }

    public InvasionController getInvasionController() {
        if (invasionController == null) {
            controllersRestarted = true;
            invasionController = InvasionController.getInstance();
            addAllObservers(false);
        }
        return invasionController;
    }

    public LawsController getLawsController() {
        if (lawsController == null) {
            controllersRestarted = true;
            lawsController = LawsController.getInstance();
            addAllObservers(false);
        }
        return lawsController;
    }

    public int getMap3DTooltip() {
        return map3DTooltip;
    }

    public MapController getMapController() {
        if (mapController == null) {
            controllersRestarted = true;
            mapController = MapController.getInstance();
            addAllObservers(false);
        }
        return mapController;
    }

    public int getMapTooltip() {
        return mapTooltip;
    }

    public MeetingsController getMeetingsController() {
        if (meetingsController == null) {
            controllersRestarted = true;
            meetingsController = MeetingsController.getInstance();
            addAllObservers(false);
        }
        return meetingsController;
    }

    public MessagesController getMessagesController() {
        if (messagesController == null) {
            controllersRestarted = true;
            messagesController = MessagesController.getInstance();
            addAllObservers(false);
        }
        return messagesController;
    }

    public MilitaryResourcesController getMilitaryResourcesController() {
        if (militaryResourcesController == null) {
            controllersRestarted = true;
            militaryResourcesController = MilitaryResourcesController.getInstance();
            addAllObservers(false);
        }
        return militaryResourcesController;
    }

    /**
     * Rebuilds the observers but, unlike the other rebuilding getters, does not set
     * controllersRestarted.
     */
    public NewsController getNewsController() {
        if (newsController == null) {
            newsController = NewsController.getInstance();
            addAllObservers(false);
        }
        return newsController;
    }

    public NewspaperController getNewspaperController() {
        if (newspaperController == null) {
            controllersRestarted = true;
            newspaperController = NewspaperController.getInstance();
            addAllObservers(false);
        }
        return newspaperController;
    }

    public PartyController getPartyController() {
        if (partyController == null) {
            controllersRestarted = true;
            partyController = PartyController.getInstance();
            addAllObservers(false);
        }
        return partyController;
    }

    public PopulationController getPopulationController() {
        if (populationController == null) {
            controllersRestarted = true;
            populationController = PopulationController.getInstance();
            addAllObservers(false);
        }
        return populationController;
    }

    public ReligionController getReligionController() {
        if (religionController == null) {
            controllersRestarted = true;
            religionController = ReligionController.getInstance();
            addAllObservers(false);
        }
        return religionController;
    }

    public ResearchController getResearchController() {
        if (researchController == null) {
            controllersRestarted = true;
            researchController = ResearchController.getInstance();
            addAllObservers(false);
        }
        return researchController;
    }

    public SaboteurController getSaboteurController() {
        if (saboteurController == null) {
            controllersRestarted = true;
            saboteurController = SaboteurController.getInstance();
            addAllObservers(false);
        }
        return saboteurController;
    }

    public SpiesController getSpiesController() {
        if (spiesController == null) {
            controllersRestarted = true;
            spiesController = SpiesController.getInstance();
            addAllObservers(false);
        }
        return spiesController;
    }

    public StorageController getStorageController() {
        if (storageController == null) {
            controllersRestarted = true;
            storageController = StorageController.getInstance();
            addAllObservers(false);
        }
        return storageController;
    }

    public TradeController getTradeController() {
        if (tradeController == null) {
            controllersRestarted = true;
            tradeController = TradeController.getInstance();
            addAllObservers(false);
        }
        return tradeController;
    }

    public TributeController getTributeController() {
        if (tributeController == null) {
            controllersRestarted = true;
            tributeController = TributeController.getInstance();
            addAllObservers(false);
        }
        return tributeController;
    }

    public EnumMap<FossilBuildingType, Boolean> getUnavailableFossilResourcesAfterUpdate() {
        return unavailableFossilResources;
    }

    public String getVersionName() {
        return versionName;
    }

    public void interstitialAdShown() {
        adShownTime = System.currentTimeMillis();
    }

    // True once ten minutes have passed since the app started
    public boolean isAppRunsTenMins() {
        return System.currentTimeMillis() - appRunTime >= 600000L;
    }

    public boolean isBackPressedActive() {
        return backPressedActive;
    }

    public boolean isCloudRestartInProcess() {
        return cloudRestartInProcess;
    }

    /**
     * True for the three locale strings "ar", "zh" and "ja"; isRtl is true only for "ar".
     */
    public boolean isEast() {
        String currentLocale = getContext().getString(R.string.curent_locale);
        return currentLocale.equals("ar") || currentLocale.equals("zh") || currentLocale.equals("ja");
    }

    public boolean isMapActive() {
        return mapActive;
    }

    public boolean isMapLoading() {
        return mapLoading;
    }

    public boolean isNewStart() {
        return newStart;
    }

    // An interstitial ad may be shown at most once every five minutes
    public boolean isShowInterstitialAd() {
        return System.currentTimeMillis() - adShownTime >= 300000L;
    }

    /**
     * Reads under the instance lock, while updateGameData sets the field directly without it.
     */
    public synchronized boolean isUpdatingGameState() {
        return updatingGameState;
    }

    /**
     * Replaces the local game with a cloud save. The game is paused, every table drop is queued,
     * each JSON section is parsed, migrations run from the save's version to the current one, the
     * inserts are queued, everything runs in one transaction, and then all controllers are reset
     * and the game restarts. A save that cannot be read keeps the local game.
     */
    public void loadGameFromCloud(RestartLoadingListener listener, JSONObject cloudSaveJson) {
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() START");
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() -> cloudSaveJson " + cloudSaveJson.toString());
        CalendarController calendarController = CalendarController.getInstance();
        // The calendar is paused first so no game day can change the state while it is replaced.
        calendarController.pauseGame();
        TimerController.getInstance().startLoadingDialog(listener);
        // A missing versionName key throws JSONException, which is printed here, and the version
        // stays "". It then becomes "0.1", which is not in the migration list. "0.1".substring(2,
        // 3) is "1", not "0", so the index jumps to the current version and no migration runs.
        String cloudSaveVersionCode = "";
        try {
            cloudSaveVersionCode = cloudSaveJson.getString("versionName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Cloud save app version code = " + cloudSaveVersionCode);

        if(cloudSaveVersionCode.equals("")){
            cloudSaveVersionCode = "0.1";
        }

        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Add drop statements to Transaction");
        SocialVisitedRepository socialVisitedRepository = new SocialVisitedRepository();
        // The social-visited drop is queued separately, and the merged row is inserted again
        // with the other inserts.
        databaseQueryHelper.addToStatementList(socialVisitedRepository.createDropStatement());
        // This also empties the four update buffers, so nothing queued by the running game before
        // this point can be written over the loaded save.
        addDropStatementsToTransaction();
        // Unknown properties are ignored and unknown enum names become null, so a save written by
        // another app version still parses when fields or enum values differ.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(
                DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL,
                true
        );
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Loading data from JSON and adding SQLite statements to Transaction");
        // If parsing fails this becomes the local game's playerCountryId again.
        int id = 0;
        try {
            // Each value in the save is itself a JSON string, so every section is parsed on its
            // own. The four resource objects are taken from the parsed player country, and later
            // steps change them in place before they are inserted.
            PlayerCountry playerCountry = objectMapper.readValue(cloudSaveJson.getString("playerCountry"), PlayerCountry.class);
            MainResources mainResources = playerCountry.getMainResources();
            MilitaryResources militaryResources = playerCountry.getMilitaryResources();
            DomesticResources domesticResources = playerCountry.getDomesticResources();
            FossilResources fossilResources = playerCountry.getFossilResources();
            InAppShopPurchases inAppShopPurchases = objectMapper.readValue(cloudSaveJson.getString("purchases"), InAppShopPurchases.class);
            GameTime gameTime = objectMapper.readValue(cloudSaveJson.getString("time"), GameTime.class);
            // The loaded time is marked as paused, so the game resumes paused after loading.
            gameTime.setCheckedButton(R.id.pauseButton);
            Research research = objectMapper.readValue(cloudSaveJson.getString("research"), Research.class);
            Laws laws = objectMapper.readValue(cloudSaveJson.getString("laws"), Laws.class);
            Events events = objectMapper.readValue(cloudSaveJson.getString("events"), Events.class);
            // JSONObject.isNull is true both for a missing key and for a JSON null, so either way
            // these two stay null and the steps that test them skip them.
            Religion religion = cloudSaveJson.isNull("religion") ? null : objectMapper.readValue(cloudSaveJson.getString("religion"), Religion.class);
            Achievements achievements = cloudSaveJson.isNull("achievements") ? null : objectMapper.readValue(cloudSaveJson.getString("achievements"), Achievements.class);

            SharedPreferences preferences = getContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The victory flags are replaced by the save's values, false when absent, not merged
            // with the local ones.
            boolean religionVictory = !cloudSaveJson.isNull("ReligionVictory") && cloudSaveJson.getBoolean("ReligionVictory");
            editor.putBoolean("ReligionVictory", religionVictory);
            boolean militaryVictory = !cloudSaveJson.isNull("MilitaryVictory") && cloudSaveJson.getBoolean("MilitaryVictory");
            editor.putBoolean("MilitaryVictory", militaryVictory);


            // Each tutorial flag is merged as an OR: a flag already true locally is left alone,
            // otherwise the save's value is written. Local false with cloud true gives true; local
            // true with cloud false stays true.
            boolean tutorial = preferences.getBoolean("DiplomacyTutorialFinished", false);
            if (!tutorial) {
                tutorial = !cloudSaveJson.isNull("DiplomacyTutorialFinished") && cloudSaveJson.getBoolean("DiplomacyTutorialFinished");
                editor.putBoolean("DiplomacyTutorialFinished", tutorial);
            }

            tutorial = preferences.getBoolean("AnnexedTutorialFinished", false);
            if (!tutorial) {
                tutorial = !cloudSaveJson.isNull("AnnexedTutorialFinished") && cloudSaveJson.getBoolean("AnnexedTutorialFinished");
                editor.putBoolean("AnnexedTutorialFinished", tutorial);
            }
            tutorial = preferences.getBoolean("AttackTutorialFinished", false);
            if (!tutorial) {
                tutorial = !cloudSaveJson.isNull("AttackTutorialFinished") && cloudSaveJson.getBoolean("AttackTutorialFinished");
                editor.putBoolean("AttackTutorialFinished", tutorial);
            }
            tutorial = preferences.getBoolean("MeetingsTutorialFinished", false);
            if (!tutorial) {
                tutorial = !cloudSaveJson.isNull("MeetingsTutorialFinished") && cloudSaveJson.getBoolean("MeetingsTutorialFinished");
                editor.putBoolean("MeetingsTutorialFinished", tutorial);
            }
            boolean firstLossWar = preferences.getBoolean("FirstLossWar", false);
            if (!firstLossWar) {
                firstLossWar = !cloudSaveJson.isNull("FirstLossWar") && cloudSaveJson.getBoolean("FirstLossWar");
                editor.putBoolean("FirstLossWar", firstLossWar);
            }
            // The 3D tutorial flag follows the same rule, but through the user settings
            // controller: only an unfinished local tutorial takes the save's value.
            if (!UserSettingsController.getInstance().is3DTutorialEnd()) {
                boolean isEndTutorial = !cloudSaveJson.isNull("isEndTutorial") && cloudSaveJson.getBoolean("isEndTutorial");
                UserSettingsController.getInstance().setSaveTutorialEnd(isEndTutorial);
            }

            // FirstPlayPress is always set to true after a cloud load, whatever the save holds.
            editor.putBoolean("FirstPlayPress", true);
            // apply updates the in-memory preferences at once, so the read of
            // "DiplomacyTutorialFinished" when the missions are inserted sees the value merged
            // here.
            editor.apply();

            // Optional, as are most lists below: a missing key leaves an empty list and nothing is
            // inserted for it.
            List<Religion> religionList = new ArrayList<>();
            if (!cloudSaveJson.isNull("religionList")) {
                religionList = objectMapper.readValue(cloudSaveJson.getString("religionList"), new TypeReference<List<Religion>>(){});
            }

            // These keys are required. If any is missing, a JSONException ends parsing, and none
            // of the statements queued so far are run.
            List<ResearchQueueItem> researchQueueList = objectMapper.readValue(cloudSaveJson.getString("researchQueue"), new TypeReference<List<ResearchQueueItem>>(){});
            List<ArmyUnitQueueItem> draftQueueList = objectMapper.readValue(cloudSaveJson.getString("draftQueue"), new TypeReference<List<ArmyUnitQueueItem>>(){});
            List<MilitaryQueueItem> militaryQueueList = objectMapper.readValue(cloudSaveJson.getString("militaryQueue"), new TypeReference<List<MilitaryQueueItem>>(){});
            List<FossilBuildingQueueItem> fossilBuildingQueueList = objectMapper.readValue(cloudSaveJson.getString("fossilBuildingQueue"), new TypeReference<List<FossilBuildingQueueItem>>(){});
            List<DomesticBuildingQueueItem> domesticBuildingQueueList = objectMapper.readValue(cloudSaveJson.getString("domesticBuildingQueue"), new TypeReference<List<DomesticBuildingQueueItem>>(){});
            List<DrillLevelQueueItem> drillLevelQueueItems = objectMapper.readValue(cloudSaveJson.getString("drillLevelQueue"), new TypeReference<List<DrillLevelQueueItem>>(){});
            List<ArmyBuildingQueueItem> armyBuildingQueueItems = objectMapper.readValue(cloudSaveJson.getString("armyBuildingQueue"), new TypeReference<List<ArmyBuildingQueueItem>>(){});

            // These are the player country's own lists, not copies, so the migrations below change
            // them in place and the inserts read the changed values.
            List<ArmyBuilding> armyBuildings = playerCountry.getArmyBuildings();
            List<ArmyUnit> armyUnits = playerCountry.getArmyUnits();
            List<DomesticBuilding> domesticBuildings = playerCountry.getDomesticBuildings();
            List<FossilBuilding> fossilBuildings = playerCountry.getFossilBuildings();
            List<PopulationSegment> populationSegments = playerCountry.getPopulationSegments();

            // The plain key is tried first and the decoder key only when the plain one is absent.
            // saveGameToCloud writes only the decoder form, so current saves take the else branch.
            List<DiplomacyAssets> diplomacyAssets = new ArrayList<>();
            List<DiplomacyAssetsDecoder> diplomacyAssetsDecoderList = new ArrayList<>();
            if (!cloudSaveJson.isNull("diplomacyAssets")) {
                diplomacyAssets = objectMapper.readValue(cloudSaveJson.getString("diplomacyAssets"), new TypeReference<List<DiplomacyAssets>>(){});
            } else {
                if (!cloudSaveJson.isNull("diplomacyAssetsDecoder")) {
                    diplomacyAssetsDecoderList = objectMapper.readValue(cloudSaveJson.getString("diplomacyAssetsDecoder"), new TypeReference<List<DiplomacyAssetsDecoder>>(){});
                }
            }

            // Required like the queue lists above: a missing key ends parsing through
            // JSONException.
            List<Officer> officers = objectMapper.readValue(cloudSaveJson.getString("officers"), new TypeReference<List<Officer>>(){});
            List<Division> spies = objectMapper.readValue(cloudSaveJson.getString("spyDivisions"), new TypeReference<List<Division>>(){});
            List<Division> saboteurs = objectMapper.readValue(cloudSaveJson.getString("saboteurDivisions"), new TypeReference<List<Division>>(){});
            List<Invasion> invasions = objectMapper.readValue(cloudSaveJson.getString("invasions"), new TypeReference<List<Invasion>>(){});
            List<Caravan> caravans = objectMapper.readValue(cloudSaveJson.getString("caravans"), new TypeReference<List<Caravan>>(){});
            List<TradeDeal> tradeDeals = objectMapper.readValue(cloudSaveJson.getString("tradeDeals"), new TypeReference<List<TradeDeal>>(){});
            List<Meeting> meetings = objectMapper.readValue(cloudSaveJson.getString("meetings"), new TypeReference<List<Meeting>>(){});

            List<MeetingHistory> meetingHistoryList = new ArrayList<>();
            List<MeetingHistoryDecoder> meetingHistoryDecoderList = new ArrayList<>();
            if (!cloudSaveJson.isNull("meetingsHistory")) {
                meetingHistoryList = objectMapper.readValue(cloudSaveJson.getString("meetingsHistory"), new TypeReference<List<MeetingHistory>>(){});
            } else {
                if (!cloudSaveJson.isNull("meetingsHistoryDecoder")) {
                    meetingHistoryDecoderList = objectMapper.readValue(cloudSaveJson.getString("meetingsHistoryDecoder"), new TypeReference<List<MeetingHistoryDecoder>>(){});
                }
            }

            List<AnnexedCountry> annexedCountries = objectMapper.readValue(cloudSaveJson.getString("annexedCountries"), new TypeReference<List<AnnexedCountry>>(){});
            List<Party> partyList = objectMapper.readValue(cloudSaveJson.getString("partys"), new TypeReference<List<Party>>(){});
            List<Storage> sharedStorages = objectMapper.readValue(cloudSaveJson.getString("storages"), new TypeReference<List<Storage>>(){});
            List<NewspaperNews> newspaperNewsList = objectMapper.readValue(cloudSaveJson.getString("newspaper"), new TypeReference<List<NewspaperNews>>(){});
            List<Message> simpleMessages = objectMapper.readValue(cloudSaveJson.getString("messagesSimple"), new TypeReference<List<Message>>(){});
            List<MessageWithLosses> messagesWithLosses = objectMapper.readValue(cloudSaveJson.getString("messagesWithLosses"), new TypeReference<List<MessageWithLosses>>(){});
            List<SpiesSucceedMessage> spiesMessages = objectMapper.readValue(cloudSaveJson.getString("messagesSpies"), new TypeReference<List<SpiesSucceedMessage>>(){});
            List<WarWinMessage> warWinMessages = new ArrayList<>();
            if (!cloudSaveJson.isNull("messagesWinReward")) {
                warWinMessages = objectMapper.readValue(cloudSaveJson.getString("messagesWinReward"), new TypeReference<List<WarWinMessage>>(){});
            }

            // A save without this key keeps a new object, which is later ORed with the local
            // flags.
            SocialVisited socialVisited = new SocialVisited();
            if (!cloudSaveJson.isNull("socialVisited")) {
                socialVisited = objectMapper.readValue(cloudSaveJson.getString("socialVisited"), SocialVisited.class);
            }

            List<CountryOnMap> countriesLibgdx = new ArrayList<>();
            List<CountryOnMapDecoder> countriesLibgdxDecoderList = new ArrayList<>();
            List<CountryOnGdx> countryOnGdxList = new ArrayList<>();
            List<CountryOnGdxDecoder> countryOnGdxDecoderList = new ArrayList<>();
            List<BorderOnMap> mapBorders = new ArrayList<>();
            List<BorderOnMapDecoder> mapBordersDecoderList = new ArrayList<>();
            List<Country> countries = new ArrayList<>();
            List<CountryDecoder> countriesDecoderList = new ArrayList<>();
            List<ColonyOnMap> mapColonies =  new ArrayList<>();
            List<Colony> colonies = new ArrayList<>();
            List<Colonization> colonizations = new ArrayList<>();
            // Neither key is written by saveGameToCloud, so for its saves both lists stay empty
            // and only the Gdx decoder list below supplies map countries.
            if (!cloudSaveJson.isNull("mapCountries")) {
                countriesLibgdx = objectMapper.readValue(cloudSaveJson.getString("mapCountries"), new TypeReference<List<CountryOnMap>>(){});
            } else {
                if (!cloudSaveJson.isNull("mapCountriesDecoder")) {
                    countriesLibgdxDecoderList = objectMapper.readValue(cloudSaveJson.getString("mapCountriesDecoder"), new TypeReference<List<CountryOnMapDecoder>>(){});
                }
            }
            // Read on its own rather than as a fallback, so its entries sit alongside any built
            // from map countries or colonies.
            if (!cloudSaveJson.isNull("mapCountriesGdxDecoder")) {
                countryOnGdxDecoderList = objectMapper.readValue(cloudSaveJson.getString("mapCountriesGdxDecoder"), new TypeReference<List<CountryOnGdxDecoder>>(){});
            }
            if (!cloudSaveJson.isNull("mapBorders")) {
                mapBorders = objectMapper.readValue(cloudSaveJson.getString("mapBorders"), new TypeReference<List<BorderOnMap>>(){});
            } else {
                if (!cloudSaveJson.isNull("mapBordersDecoder")) {
                    mapBordersDecoderList = objectMapper.readValue(cloudSaveJson.getString("mapBordersDecoder"), new TypeReference<List<BorderOnMapDecoder>>(){});
                }
            }

            if (!cloudSaveJson.isNull("countries")) {
                countries = objectMapper.readValue(cloudSaveJson.getString("countries"), new TypeReference<List<Country>>(){});
            } else {
                if (!cloudSaveJson.isNull("countriesDecoder")) {
                    countriesDecoderList = objectMapper.readValue(cloudSaveJson.getString("countriesDecoder"), new TypeReference<List<CountryDecoder>>(){});
                }
            }

            // saveGameToCloud writes no "mapColonies" key, so this stays empty for its saves,
            // while "colonies" and "colonizations" are written and read back.
            if (!cloudSaveJson.isNull("mapColonies")) {
                mapColonies = objectMapper.readValue(cloudSaveJson.getString("mapColonies"), new TypeReference<List<ColonyOnMap>>(){});
            }
            if (!cloudSaveJson.isNull("colonies")) {
                colonies = objectMapper.readValue(cloudSaveJson.getString("colonies"), new TypeReference<List<Colony>>(){});
            }
            if (!cloudSaveJson.isNull("colonizations")) {
                colonizations = objectMapper.readValue(cloudSaveJson.getString("colonizations"), new TypeReference<List<Colonization>>(){});
            }

            List<Bandits> banditsList = new ArrayList<>();
            if (!cloudSaveJson.isNull("banditsList")) {
                banditsList = objectMapper.readValue(cloudSaveJson.getString("banditsList"), new TypeReference<List<Bandits>>(){});
            }
            // Its values decide the storage refund in the 1.0.21 step, where a value of -1 for
            // certain research types changes the amount.
            HashMap<BigResearchType, Integer> bigResearchList = new HashMap<>();
            if (!cloudSaveJson.isNull("researchHashMap")) {
                bigResearchList = objectMapper.readValue(cloudSaveJson.getString("researchHashMap"), new TypeReference<HashMap<BigResearchType, Integer>>(){});
            }
            List<Mission> missionsList = new ArrayList<>();
            if (!cloudSaveJson.isNull("missions")) {
                missionsList = objectMapper.readValue(cloudSaveJson.getString("missions"), new TypeReference<List<Mission>>(){});
            }
            List<Mercenaries> mercenariesList = new ArrayList<>();
            if (!cloudSaveJson.isNull("mercenariesList")) {
                mercenariesList = objectMapper.readValue(cloudSaveJson.getString("mercenariesList"), new TypeReference<List<Mercenaries>>(){});
            }
            List<AlliedArmy> alliedArmyList = new ArrayList<>();
            if (!cloudSaveJson.isNull("alliedArmies")) {
                alliedArmyList = objectMapper.readValue(cloudSaveJson.getString("alliedArmies"), new TypeReference<List<AlliedArmy>>(){});
            }
            List<WarHistory> warHistoryList = new ArrayList<>();
            if (!cloudSaveJson.isNull("warHistory")) {
                warHistoryList = objectMapper.readValue(cloudSaveJson.getString("warHistory"), new TypeReference<List<WarHistory>>(){});
            }
            Map<HighscoreType, Integer> highScoreList = new HashMap<>();
            if (!cloudSaveJson.isNull("highScore")) {
                highScoreList = objectMapper.readValue(cloudSaveJson.getString("highScore"), new TypeReference<Map<HighscoreType, Integer>>(){});
            }

            // Convert data stored in the older decoder formats
            for (MeetingHistoryDecoder mhd : meetingHistoryDecoderList) {
                meetingHistoryList.add(new MeetingHistory(mhd));
            }
            for (DiplomacyAssetsDecoder dad : diplomacyAssetsDecoderList) {
                diplomacyAssets.add(new DiplomacyAssets(dad));
            }
            for (BorderOnMapDecoder bod : mapBordersDecoderList) {
                mapBorders.add(new BorderOnMap(bod));
            }
            for (CountryDecoder cd : countriesDecoderList) {
                countries.add(new Country(cd));
            }
            for (CountryOnGdxDecoder codg : countryOnGdxDecoderList) {
                countryOnGdxList.add(new CountryOnGdx(codg));
            }
            for (CountryOnMapDecoder comd : countriesLibgdxDecoderList) {
                countriesLibgdx.add(new CountryOnMap(comd));
            }
            // Legacy trade rates are copied into the new field, which is the one inserted with
            // each country.
            // Countries without legacy rates keep whatever the new field already holds.
            for (Country c : countries) {
                if (c.getTradeRates() != null) {
                    c.setTradeRatesNew(c.getTradeRates().getTrade());
                }
            }
            // Colonies and countries share countryOnGdxList and are told apart by the flag passed
            // here. The insert loop uses that flag to send each one to its own table.
            for (ColonyOnMap col : mapColonies) {
                CountryOnGdx colonyOnGdx = new CountryOnGdx(col.getColonyId(), true);
                colonyOnGdx.setAnnexedById(col.getColonizedById());
                colonyOnGdx.setStubUpdated(col.isStubUpdated());
                countryOnGdxList.add(colonyOnGdx);
            }
            for (CountryOnMap c : countriesLibgdx) {
                CountryOnGdx countryOnGdx = new CountryOnGdx(c.getCountryId(), false);
                countryOnGdx.setAnnexedById(c.getAnnexedById());
                countryOnGdxList.add(countryOnGdx);
            }

            // Migrations run only when the save's version differs from the current one. The list
            // ends with the current version, and each loop pass applies the step named at the
            // index, then moves on. Example: a "1.0.21" save on a later version starts at index 1
            // and applies the 1.0.21, 1.0.22, 1.0.26, 1.0.27 and 1.2.28 steps.
            if (!versionName.equals(cloudSaveVersionCode)) {
                // Apply the save migrations of every version between the cloud save and the current one
                List<String> versions = Arrays.asList("1.0.20", "1.0.21", "1.0.22", "1.0.26", "1.0.27", "1.2.28", versionName);
                int versionIndex = versions.indexOf(cloudSaveVersionCode);
                // A version missing from the list falls back by pattern. When its third character
                // is "0", the text from index 4 is read as a build number: "1.0.23" gives 23, so
                // the steps from 1.0.26 onward run, while "1.0.19" gives 19 and no step runs. Any
                // other unlisted version starts at the current one, so no step runs.
                if (versionIndex <= -1) {
                    if (cloudSaveVersionCode.substring(2, 3).equals("0")) {
                        int buildNumber = Integer.parseInt(cloudSaveVersionCode.substring(4));
                        if (buildNumber != 23 && buildNumber != 24 && buildNumber != 25) {
                            versionIndex = versions.indexOf(versionName);
                        } else {
                            versionIndex = versions.indexOf("1.0.26");
                        }
                    } else {
                        versionIndex = versions.indexOf(versionName);
                    }
                }
                // indexOf returns the first match, so if the current version equals one of the
                // listed entries the loop stops at that first position.
                while (versionIndex < versions.indexOf(versionName)) {
                    switch (versions.get(versionIndex)) {
                        // A save without achievements gets them rebuilt from its own data: gold
                        // amount, gold income, the count of countries annexed by the player, and a
                        // first-win achievement if any annexation or any WAR_WIN message with
                        // losses exists. This uses the cached achievementController field, which
                        // addAllObservers sets.
                        case "1.0.20": {
                            if (achievements == null) {
                                int annexedCount = 0;
                                for (AnnexedCountry annexedCountry : annexedCountries) {
                                    if (annexedCountry.getAnnexedById() == playerCountry.getId()) {
                                        annexedCount++;
                                    }
                                }
                                achievementController.resetLocalAchievements();
                                achievementController.checkAchievementsGoldAmount(mainResources.getBudget());
                                achievementController.checkAchievementsGoldIncome(mainResources.getBudgetGrowth());
                                achievementController.checkAchievementsAnnexation(annexedCount);
                                boolean hasWin = annexedCount > 0;
                                if (!hasWin) {
                                    for (MessageWithLosses message : messagesWithLosses) {
                                        if (message.getType().equals(MessageType.WAR_WIN)) {
                                            hasWin = true;
                                            break;
                                        }
                                    }
                                }
                                if (hasWin) {
                                    achievementController.applyAchievement(AchievementType.MILITARY_FIRST_WIN);
                                }
                                achievements = achievementController.getLocalAchievements();
                            }
                            // Each industry with a research level above 0 adds one level per
                            // queued item of its type with a positive amount, then charges j × 50
                            // for every level j from 1 up. Example: level 2 with one such queued
                            // item becomes level 3, so 50 + 100 + 150 = 300 is added to
                            // budgetMinus.
                            for (IndustryType industryType : IndustryType.values()) {
                                int level = research.getLevelForType(industryType);
                                if (level != 0) {
                                    BigDecimal researchCost = BigDecimal.ZERO;
                                    for (QueueItem item : researchQueueList) {
                                        if (item.getType().equals(industryType) && item.getAmount().compareTo(BigInteger.ZERO) > 0) {
                                            level++;
                                        }
                                    }
                                    for (int j = 1; j <= level; j++) {
                                        researchCost = researchCost.add(BigDecimal.valueOf(j).multiply(BigDecimal.valueOf(50L)).setScale(0, RoundingMode.HALF_EVEN));
                                    }
                                    mainResources.setBudgetMinus(mainResources.getBudgetMinus() + researchCost.longValue());
                                }
                            }
                            // Research items with days still left are emptied, so unfinished
                            // research is cancelled once its cost has been charged above.
                            for (QueueItem item : researchQueueList) {
                                if (item.getDaysLeft().compareTo(BigInteger.ZERO) > 0) {
                                    item.setAmount(BigInteger.ZERO);
                                    item.setDaysLeft(BigInteger.ZERO);
                                }
                            }
                            break;
                        }
                        // Rewards held in win-against-bandits messages are moved into caravans.
                        // Each caravan is sent through the caravan controller, the message's gold
                        // and resources are zeroed, and any simple message with the same id is
                        // linked to the new caravan's id.
                        case "1.0.21": {
                            getInstance().getCaravanController().resetCaravanList(caravans);
                            for (WarWinMessage message : warWinMessages) {
                                if (message.isBattleAgainstBandits) {
                                    FossilResources emptyFossilResources = new FossilResources();
                                    emptyFossilResources.dropResources();
                                    Caravan caravan = new Caravan();
                                    caravan.setDaysLeft(-1);
                                    caravan.setIsTrade(0);
                                    caravan.setCountryId(PlayerCountry.getInstance().getId());
                                    caravan.setGoldResources(message.goldReward);
                                    caravan.setGems(String.valueOf(message.gemsReward));
                                    caravan.setMilitaryResources(new MilitaryResources(message.militaryResources));
                                    caravan.setFossilResources(emptyFossilResources);
                                    caravan.setDomesticResources(new DomesticResources(message.domesticResources));
                                    caravan.setReturnedShips(message.returnedShipAmount);
                                    caravan.setLuck(message.luck);
                                    caravan.setBindToMessage(true);
                                    getInstance().getCaravanController().sendCaravan(caravan);
                                    MilitaryResources emptyMilitaryResources = new MilitaryResources();
                                    emptyMilitaryResources.dropResources();
                                    DomesticResources emptyDomesticResources = new DomesticResources();
                                    emptyDomesticResources.dropResources();
                                    message.militaryResources = emptyMilitaryResources;
                                    message.domesticResources = emptyDomesticResources;
                                    message.goldReward = BigDecimal.ZERO.toString();
                                    for (Message simpleMessage : simpleMessages) {
                                        if (simpleMessage.messageId == message.messageId) {
                                            simpleMessage.caravanId = caravan.getCaravanId();
                                        }
                                    }
                                }
                            }

                            // Walks sharedStorages by index from the number of StorageType values
                            // down to 0, so the save must hold at least that many storages. Each
                            // level n refunds 30 × n for the gold storage and 15 × n otherwise:
                            // gold at level 3 gives 30 + 60 + 90 = 180, another at level 2 gives
                            // 15 + 30 = 45. Every storage then returns to level 0 with no upgrade
                            // pending.
                            BigDecimal storageRefund = BigDecimal.ZERO;
                            for (int j = StorageType.values().length - 1; j >= 0; j--) {
                                Storage storage = sharedStorages.get(j);
                                int storageLevel = storage.getStorageLevel();
                                for (int level = 1; level <= storageLevel; level++) {
                                    storageRefund = storageRefund.add(new BigDecimal(storage.getStorageType().equals(StorageType.GOLD) ? 30 : 15).multiply(new BigDecimal(level)));
                                }
                                storage.setStorageLevel(0);
                                storage.setDaysToUpgrade(0);
                            }
                            // A value of -1 for ECONOMY_THREE_RENT_PAID cancels the refund.
                            // Otherwise -1 for ECONOMY_TWO_WAREHOUSING cuts it to 75 percent,
                            // rounded half-even: 225 becomes 168.75 and then 169.
                            if (bigResearchList.get(BigResearchType.ECONOMY_THREE_RENT_PAID) != null
                                    && bigResearchList.get(BigResearchType.ECONOMY_THREE_RENT_PAID).intValue() == -1) {
                                storageRefund = BigDecimal.ZERO;
                            } else if (bigResearchList.get(BigResearchType.ECONOMY_TWO_WAREHOUSING) != null
                                    && bigResearchList.get(BigResearchType.ECONOMY_TWO_WAREHOUSING).intValue() == -1) {
                                storageRefund = storageRefund.multiply(BigDecimal.valueOf(0.75)).setScale(0, RoundingMode.HALF_EVEN);
                            }
                            // The refund is added through the GOLD_PER_DAY resource type.
                            playerCountry.addResourcesByType(OtherResourceType.GOLD_PER_DAY, storageRefund);

                            // Forges are limited to 99, the excess is refunded as wood and stone
                            long forgeAmount = 0L;
                            // Only the last FORGE building in the list is checked, found by
                            // scanning from the end, and the forge count stays 0 when there is
                            // none.
                            long forgeExcess = 0L;
                            for (int j = armyBuildings.size() - 1; j >= 0; j--) {
                                if (armyBuildings.get(j).getType() == ArmyBuildType.FORGE) {
                                    forgeAmount = armyBuildings.get(j).getAmount();
                                    if (forgeAmount > 99L) {
                                        armyBuildings.get(j).setAmount(99L);
                                        forgeExcess = forgeAmount - 99L;
                                        forgeAmount = 99L;
                                    }
                                    break;
                                }
                            }
                            // Only the last FORGE queue item is checked, because the loop breaks
                            // at the first one found from the end. Example: 95 built and 10 queued
                            // gives 4 allowed and 6 excess. Days are scaled with integer division
                            // first: 25 days becomes 25 / 10 × 4 = 8.
                            for (int j = armyBuildingQueueItems.size() - 1; j >= 0; j--) {
                                ArmyBuildingQueueItem item = armyBuildingQueueItems.get(j);
                                if (item.getType() != ArmyBuildType.FORGE) {
                                    continue;
                                }
                                long queuedAmount = item.getAmount().longValue();
                                if (queuedAmount != 0L && forgeAmount + queuedAmount > 99L) {
                                    long allowedAmount = 99L - forgeAmount;
                                    forgeExcess += queuedAmount - allowedAmount;
                                    item.setAmount(BigInteger.valueOf(allowedAmount));
                                    item.setDaysLeft(new BigDecimal(item.getDaysLeft().longValue() / queuedAmount * allowedAmount).toBigInteger());
                                }
                                break;
                            }
                            // Each excess forge refunds 16000 to the SAWMILL resource and 12800 to
                            // the QUARRY resource: 6 excess forges give 96000 and 76800.
                            playerCountry.addResourcesByType(FossilBuildingType.SAWMILL, new BigDecimal(forgeExcess * 16000L));
                            playerCountry.addResourcesByType(FossilBuildingType.QUARRY, new BigDecimal(forgeExcess * 12800L));

                            // Each draft item's days are recomputed as amount × build time ÷ drill
                            // speed coefficient, to two decimals. The result is raised to at least
                            // amount × 0.01, set to 1 if at most 1, and stored as a whole number.
                            // Example: 100 units of time 3 at coefficient 1.5 gives 200, while 10
                            // units of time 1 at coefficient 20 gives 0.50 and so 1.
                            for (int j = draftQueueList.size() - 1; j >= 0; j--) {
                                ArmyUnitQueueItem item = draftQueueList.get(j);
                                BigDecimal daysLeft = new BigDecimal(item.getAmount())
                                        .multiply(new BigDecimal(ArmyUnitFactory.costBuild(item.getType()).getTime()))
                                        .divide(playerCountry.getDrillUnitSpeedCoeff(), 2, RoundingMode.HALF_EVEN)
                                        .setScale(2, RoundingMode.UP);
                                BigDecimal minDaysLeft = new BigDecimal(item.getAmount()).multiply(new BigDecimal(0.01));
                                if (daysLeft.compareTo(minDaysLeft) <= 0) {
                                    daysLeft = minDaysLeft.setScale(2, RoundingMode.UP);
                                }
                                if (daysLeft.compareTo(BigDecimal.ONE) <= 0) {
                                    daysLeft = BigDecimal.ONE;
                                }
                                item.setDaysLeft(daysLeft.toBigInteger());
                            }

                            // A clone of the current date is set to the save's day. Countries with
                            // no last gem reward date get that day, formatted the way country
                            // updates expect.
                            Calendar calendar = (Calendar) calendarController.getCurrentDate().clone();
                            calendar.set(gameTime.getYear(), gameTime.getMonth(), gameTime.getDay());
                            for (Country c : countries) {
                                if (c.getLastRewardGemsDate() == null) {
                                    c.setLastRewardGemsDate(DateFormatHelper.formatDateCountryUpdate(calendar.getTime()));
                                }
                            }
                            // Every BUY_WAR message gets its gem cost recomputed against the
                            // country it targets.
                            for (int j = simpleMessages.size() - 1; j >= 0; j--) {
                                if (simpleMessages.get(j).type == MessageType.BUY_WAR) {
                                    for (int k = countries.size() - 1; k >= 0; k--) {
                                        if (countries.get(k).getId() == simpleMessages.get(j).targetCountryId) {
                                            simpleMessages.get(j).cost = new BigDecimal(EventController.getInstance().calculateGemsMessage(countries.get(k), playerCountry));
                                        }
                                    }
                                }
                            }

                            // The stored population is rebuilt as the sum of all population
                            // segment counts.
                            BigDecimal population = BigDecimal.ZERO;
                            for (int j = playerCountry.getPopulationSegments().size() - 1; j >= 0; j--) {
                                population = population.add(playerCountry.getPopulationSegments().get(j).getCount());
                            }
                            playerCountry.getMainResources().setPopulation(population.toBigInteger());
                            break;
                        }
                        // The single religion of older saves becomes one entry of the religion
                        // list, tagged with the player's country id.
                        case "1.0.22": {
                            if (religion != null) {
                                religion.setCountryId(playerCountry.getId());
                                religionList.add(religion);
                            }
                            for (AnnexedCountry annexedCountry : annexedCountries) {
                                // An annexed country's religion comes from
                                // CountryConstants.religions indexed by its country id. Tension
                                // starts at 10, or 5 when that religion matches the player's
                                // current religion (a save without one matches none), and
                                // tribute is switched on.
                                ReligionType religionType = ReligionType.values()[CountryConstants.religions[annexedCountry.getCountryId()]];
                                annexedCountry.setReligionType(religionType);
                                annexedCountry.setPayingTribute(true);
                                annexedCountry.setTensityLevel(10 / (religion != null && religion.getCurrentReligion().equals(religionType) ? 2 : 1));
                            }
                            // Each colony gets a random religion drawn across all ReligionType
                            // values.
                            for (Colony colony : colonies) {
                                colony.setReligionType(ReligionType.values()[RandomHelper.randomBetween(0, ReligionType.values().length - 1)]);
                            }
                            // For every war involving the player, the relationship with the other
                            // side drops to 0, whether the player is the invader or the target.
                            for (Invasion invasion : invasions) {
                                if (invasion.getInvaderCountryId() == playerCountry.getId()) {
                                    for (Country c : countries) {
                                        if (c.getId() == invasion.getTargetCountryId()) {
                                            c.setRelationship(0.0);
                                        }
                                    }
                                } else if (invasion.getTargetCountryId() == playerCountry.getId()) {
                                    for (Country c : countries) {
                                        if (c.getId() == invasion.getInvaderCountryId()) {
                                            c.setRelationship(0.0);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // For each annexed country, the saved diplomacy assets are replaced by a
                        // fresh one: the live controller's asset for that country is reset and
                        // then read back. Its requested product amount doubles when tension is
                        // above 50.
                        case "1.0.26": {
                            for (AnnexedCountry annexedCountry : annexedCountries) {
                                for (int j = diplomacyAssets.size() - 1; j >= 0; j--) {
                                    if (diplomacyAssets.get(j).getCountryId() == annexedCountry.getCountryId()) {
                                        diplomacyAssets.remove(diplomacyAssets.get(j));
                                    }
                                }
                                DiplomacyController.getInstance().resetAnnexedDiplomacyAsset(annexedCountry.getCountryId());
                                DiplomacyAssets annexedAsset = DiplomacyController.getInstance().getDiplomacyAsset(annexedCountry.getCountryId());
                                if (annexedCountry.getTensityLevel() > 50.0) {
                                    annexedAsset.setRequestedProductAmount(annexedAsset.getRequestedProductAmount() * 2L);
                                }
                                diplomacyAssets.add(annexedAsset);
                            }
                            // Countries without sea access lose all warships and shipyards
                            if (!playerCountry.isSeaAccess()) {
                                // Walking backwards lets an invasion be removed without skipping
                                // the next one. Only defence and return actions lose their
                                // warships, and such an invasion is removed once its count is 0 or
                                // less.
                                for (int j = invasions.size() - 1; j >= 0; j--) {
                                    Invasion invasion = invasions.get(j);
                                    if (invasion.getMilitaryAction() == MilitaryActionType.DEFENCE
                                            || invasion.getMilitaryAction() == MilitaryActionType.RETURN) {
                                        invasion.setWarships(BigInteger.ZERO);
                                        if (invasion.getCount().compareTo(BigInteger.ZERO) <= 0) {
                                            invasions.remove(invasion);
                                        }
                                    }
                                }
                                // Each allied army loses its warships and is removed once its five
                                // remaining unit types add up to 0 or less.
                                for (int j = alliedArmyList.size() - 1; j >= 0; j--) {
                                    AlliedArmy army = alliedArmyList.get(j);
                                    army.setAmountByType(ArmyUnitType.WARSHIP, BigInteger.ZERO);
                                    if (army.getSwordsmen().add(army.getSpearmen()).add(army.getArchers())
                                            .add(army.getHorsemen()).add(army.getSiegeWeapon())
                                            .compareTo(BigInteger.ZERO) <= 0) {
                                        alliedArmyList.remove(army);
                                    }
                                }
                                // Maintenance is lowered by the current warship count before that
                                // count is zeroed; reversing these two calls would subtract
                                // nothing.
                                playerCountry.updateAddMaintenanceArmy(ArmyUnitType.WARSHIP,
                                        new BigDecimal(playerCountry.getArmyUnitByType(ArmyUnitType.WARSHIP).getAmount()).negate());
                                playerCountry.setArmyUnitByType(ArmyUnitType.WARSHIP, BigDecimal.ZERO);
                                ResourceCostAdapter warshipCostAdapter = new ResourceCostAdapter(getContext());
                                BigDecimal cancelledAmount = BigDecimal.ZERO;
                                // cancelledAmount sums the amounts of every WARSHIP queue item.
                                // The refund below is the unit cost from addResourceCancel times
                                // that sum, rounded down.
                                for (ArmyUnitQueueItem item : draftQueueList) {
                                    if (item.getType() == ArmyUnitType.WARSHIP) {
                                        cancelledAmount = cancelledAmount.add(new BigDecimal(item.getAmount()));
                                        item.setAmount(BigInteger.ZERO);
                                        item.setDaysLeft(BigInteger.ZERO);
                                    }
                                }
                                // The cancel cost of one warship is turned into per-resource
                                // amounts. Each is multiplied by the cancelled total and rounded
                                // down: a per-unit 12.5 for 3 cancelled gives 37.
                                warshipCostAdapter.addResourceCancel(ArmyUnitFactory.costBuild(ArmyUnitType.WARSHIP));
                                for (ResourceCostAdapter.ResourceCost cost : warshipCostAdapter.getResourceCosts()) {
                                    playerCountry.addResourcesByType(cost.type, cost.amount.multiply(cancelledAmount).setScale(0, RoundingMode.DOWN));
                                }
                                // Built shipyards are set to 0 without a refund; only queued
                                // shipyards are refunded, in the same way as the warships above.
                                playerCountry.getArmyBuildingByType(ArmyBuildType.SHIPYARD).setAmount(0L);
                                ResourceCostAdapter shipyardCostAdapter = new ResourceCostAdapter(getContext());
                                cancelledAmount = BigDecimal.ZERO;
                                for (ArmyBuildingQueueItem item : armyBuildingQueueItems) {
                                    if (item.getType() == ArmyBuildType.SHIPYARD) {
                                        cancelledAmount = cancelledAmount.add(new BigDecimal(item.getAmount()));
                                        item.setAmount(BigInteger.ZERO);
                                        item.setDaysLeft(BigInteger.ZERO);
                                    }
                                }
                                shipyardCostAdapter.addResourceCancel(ArmyBuildFactory.costBuild(ArmyBuildType.SHIPYARD));
                                for (ResourceCostAdapter.ResourceCost cost : shipyardCostAdapter.getResourceCosts()) {
                                    playerCountry.addResourcesByType(cost.type, cost.amount.multiply(cancelledAmount).setScale(0, RoundingMode.DOWN));
                                }
                            }
                            break;
                        }
                        case "1.0.27": {
                            // Each flag is written with its own edit. This runs after the editor
                            // that merged the tutorial flags was applied, so these values win
                            // over the ones merged there.
                            preferences.edit().putBoolean("DiplomacyTutorialFinished", true).apply();
                            preferences.edit().putBoolean("AnnexedTutorialFinished", true).apply();
                            preferences.edit().putBoolean("AttackTutorialFinished", true).apply();
                            preferences.edit().putBoolean("MeetingsTutorialFinished", true).apply();
                            preferences.edit().putInt("SelectCountryTimer", 0).apply();
                            break;
                        }
                        // Twelve mission types are added to the save's own mission list through
                        // the missions controller, each built with the same arguments apart from
                        // its type.
                        case "1.2.28": {
                            List<Mission> newMissions = new ArrayList<>();
                            MissionType[] newMissionTypes = {
                                    MissionType.STANDARD_NONAGRESSION,
                                    MissionType.STANDARD_TRADE_AGREEMENT,
                                    MissionType.DEFENCIVE_ALLIANCE,
                                    MissionType.RESEARCH_CONTRACT,
                                    MissionType.OFFEND_STATE,
                                    MissionType.MAKE_REVOLUTION,
                                    MissionType.SEND_ALLIED_ARMY,
                                    MissionType.MISSIONARY_WORK,
                                    MissionType.ROB_PROVINCE,
                                    MissionType.INTIMIDATE_PROVINCE,
                                    MissionType.SEND_MERCENARIES,
                                    MissionType.HELP_PROVINCE
                            };
                            for (MissionType missionType : newMissionTypes) {
                                newMissions.add(new Mission(0, missionType, missionType.toString(), 1));
                            }
                            MissionsController.getInstance().addMissionsToExternalList(missionsList, newMissions);

                            // Give spy and saboteur divisions unique random ids
                            List<Integer> divisionIds = new ArrayList<>();
                            // The numbers 0 to 999 are shuffled. Spies take the first positions
                            // and saboteurs the ones after them, so all ids differ as long as
                            // there are at most 1000 divisions. Example: with 3 spies, the
                            // saboteurs take positions 3 and 4.
                            for (int j = 0; j < 1000; j++) {
                                divisionIds.add(j);
                            }
                            Collections.shuffle(divisionIds);
                            for (int j = 0; j < spies.size(); j++) {
                                spies.get(j).setId(divisionIds.get(j));
                            }
                            for (int j = 0; j < saboteurs.size(); j++) {
                                saboteurs.get(j).setId(divisionIds.get(j + spies.size()));
                            }
                            // A null date for asking a bot for help becomes an empty string.
                            for (DiplomacyAssets asset : diplomacyAssets) {
                                if (asset.getDateAskHelpFromBot() == null) {
                                    asset.setDateAskHelpFromBot("");
                                }
                            }

                            // Old saves stored the produce flags as booleans; read the first letter of each value
                            String playerCountryJson = cloudSaveJson.getString("playerCountry");
                            // The flags are read from the raw player country text, between
                            // "militaryResources" and four characters before "seaAccess". Each
                            // offset is the key's length plus 4, which skips the key, its closing
                            // quote and the " : " separator written by the pretty printer. So
                            // "isProduceBows" : true yields "t" and the flag 1, and any other
                            // first letter gives 0.
                            String militaryJson = playerCountryJson.substring(playerCountryJson.indexOf("militaryResources"),
                                    playerCountryJson.indexOf("seaAccess") - 4);
                            boolean produceShields = militaryJson.substring(militaryJson.indexOf("isProduceShields") + 16 + 4,
                                    militaryJson.indexOf("isProduceShields") + 16 + 5).equals("t");
                            boolean produceHelmets = militaryJson.substring(militaryJson.indexOf("isProduceHelmets") + 16 + 4,
                                    militaryJson.indexOf("isProduceHelmets") + 16 + 5).equals("t");
                            boolean produceShips = militaryJson.substring(militaryJson.indexOf("isProduceShips") + 14 + 4,
                                    militaryJson.indexOf("isProduceShips") + 14 + 5).equals("t");
                            boolean produceBows = militaryJson.substring(militaryJson.indexOf("isProduceBows") + 13 + 4,
                                    militaryJson.indexOf("isProduceBows") + 13 + 5).equals("t");
                            boolean produceSpears = militaryJson.substring(militaryJson.indexOf("isProduceSpears") + 15 + 4,
                                    militaryJson.indexOf("isProduceSpears") + 15 + 5).equals("t");
                            boolean produceSwords = militaryJson.substring(militaryJson.indexOf("isProduceSwords") + 15 + 4,
                                    militaryJson.indexOf("isProduceSwords") + 15 + 5).equals("t");
                            militaryResources.setProduceStatusShields(produceShields ? 1 : 0);
                            militaryResources.setProduceStatusHelmets(produceHelmets ? 1 : 0);
                            militaryResources.setProduceStatusShips(produceShips ? 1 : 0);
                            militaryResources.setProduceStatusBows(produceBows ? 1 : 0);
                            militaryResources.setProduceStatusSpears(produceSpears ? 1 : 0);
                            militaryResources.setProduceStatusSwords(produceSwords ? 1 : 0);
                            break;
                        }
                        default:
                            break;
                    }
                    versionIndex++;
                }
            }

            // Purchase flags are merged as an OR with the local non-consumable purchases, so a
            // first purchase recorded on either side is kept.
            InAppShopPurchases nonConsumablePurchases = inAppShopController.getNonConsumablePurchases();
            inAppShopPurchases.setFirstPurchase(inAppShopPurchases.isFirstPurchase() || nonConsumablePurchases.isFirstPurchase());
            inAppShopPurchases.setFirstPurchaseGems(inAppShopPurchases.isFirstPurchaseGems() || nonConsumablePurchases.isFirstPurchaseGems());

            databaseQueryHelper.addToInsertStatementList(new PlayerCountryRepository().createInsertStatement(playerCountry));
            // The id is taken once the player country insert is queued; if a later step throws,
            // the catch replaces it with the local id.
            id = playerCountry.getId();
            databaseQueryHelper.addToInsertStatementList(new MainResourcesRepository().createInsertStatement(mainResources));
            databaseQueryHelper.addToInsertStatementList(new MilitaryResourcesRepository().createInsertStatement(militaryResources));
            databaseQueryHelper.addToInsertStatementList(new DomesticResourcesRepository().createInsertStatement(domesticResources));
            databaseQueryHelper.addToInsertStatementList(new FossilResourcesRepository().createInsertStatement(fossilResources));
            databaseQueryHelper.addToInsertStatementList(new InAppShopPurchasesRepository().createInsertStatement(inAppShopPurchases));
            databaseQueryHelper.addToInsertStatementList(new GameTimeRepository().createInsertStatement(gameTime));
            databaseQueryHelper.addToInsertStatementList(new ResearchRepository().createInsertStatement(research));
            databaseQueryHelper.addToInsertStatementList(new LawsRepository().createInsertStatement(laws));
            databaseQueryHelper.addToInsertStatementList(new EventRepository().createInsertStatement(events));
            // Achievements are inserted only when the save had them or the 1.0.20 step rebuilt
            // them.
            if (achievements != null) {
                databaseQueryHelper.addToInsertStatementList(new AchievementRepository().createInsertStatement(achievements));
            }
            for (Religion r : religionList) {
                databaseQueryHelper.addToInsertStatementList(new ReligionRepository().createInsertStatement(r));
            }

            // Every queue shares one table, told apart by the QueueItemType given with each
            // insert.
            QueueItemRepository queueItemRepository = new QueueItemRepository();
            for (QueueItem item : researchQueueList) {
                databaseQueryHelper.addToInsertStatementList(queueItemRepository.createInsertStatement(item, QueueItemType.RESEARCH));
            }
            for (QueueItem item : draftQueueList) {
                databaseQueryHelper.addToInsertStatementList(queueItemRepository.createInsertStatement(item, QueueItemType.ARMY_UNIT));
            }
            for (QueueItem item : militaryQueueList) {
                databaseQueryHelper.addToInsertStatementList(queueItemRepository.createInsertStatement(item, QueueItemType.MILITARY));
            }
            for (QueueItem item : fossilBuildingQueueList) {
                databaseQueryHelper.addToInsertStatementList(queueItemRepository.createInsertStatement(item, QueueItemType.FOSSIL_BUILDING));
            }
            for (QueueItem item : domesticBuildingQueueList) {
                databaseQueryHelper.addToInsertStatementList(queueItemRepository.createInsertStatement(item, QueueItemType.DOMESTIC_BUILDING));
            }
            for (QueueItem item : drillLevelQueueItems) {
                databaseQueryHelper.addToInsertStatementList(queueItemRepository.createInsertStatement(item, QueueItemType.DRILL_LEVEL));
            }
            for (QueueItem item : armyBuildingQueueItems) {
                databaseQueryHelper.addToInsertStatementList(queueItemRepository.createInsertStatement(item, QueueItemType.ARMY_BUILDING));
            }
            for (ArmyBuilding armyBuilding : armyBuildings) {
                databaseQueryHelper.addToInsertStatementList(new ArmyBuildingRepository().createInsertStatement(armyBuilding));
            }
            for (ArmyUnit armyUnit : armyUnits) {
                databaseQueryHelper.addToInsertStatementList(new ArmyUnitRepository().createInsertStatement(armyUnit));
            }
            for (DomesticBuilding domesticBuilding : domesticBuildings) {
                databaseQueryHelper.addToInsertStatementList(new DomesticBuildingRepository().createInsertStatement(domesticBuilding));
            }
            for (FossilBuilding fossilBuilding : fossilBuildings) {
                databaseQueryHelper.addToInsertStatementList(new FossilBuildingRepository().createInsertStatement(fossilBuilding));
            }
            for (PopulationSegment populationSegment : populationSegments) {
                databaseQueryHelper.addToInsertStatementList(new PopulationSegmentRepository().createInsertStatement(populationSegment));
            }
            for (DiplomacyAssets asset : diplomacyAssets) {
                databaseQueryHelper.addToInsertStatementList(new DiplomacyRepository().createInsertStatement(asset));
            }
            for (Officer officer : officers) {
                databaseQueryHelper.addToInsertStatementList(new OfficersRepository().createInsertStatement(officer));
            }
            for (Division spy : spies) {
                databaseQueryHelper.addToInsertStatementList(new DivisionRepository().createInsertStatement(spy));
            }
            for (Division saboteur : saboteurs) {
                databaseQueryHelper.addToInsertStatementList(new DivisionRepository().createInsertStatement(saboteur));
            }
            for (Invasion invasion : invasions) {
                databaseQueryHelper.addToInsertStatementList(new InvasionRepository().createInsertStatement(invasion));
            }
            for (Caravan caravan : caravans) {
                databaseQueryHelper.addToInsertStatementList(new CaravanRepository().createInsertStatement(caravan));
            }
            for (TradeDeal tradeDeal : tradeDeals) {
                databaseQueryHelper.addToInsertStatementList(new TradeDealsRepository().createInsertStatement(tradeDeal));
            }
            for (AlliedArmy alliedarmy : alliedArmyList) {
                databaseQueryHelper.addToInsertStatementList(new AlliedArmyRepository().createInsertStatement(alliedarmy));
            }
            for (Meeting meeting : meetings) {
                databaseQueryHelper.addToInsertStatementList(new MeetingsRepository().createInsertStatement(meeting));
            }
            for (MeetingHistory meetingHistory : meetingHistoryList) {
                databaseQueryHelper.addToInsertStatementList(new MeetingsHistoryRepository().createInsertStatement(meetingHistory));
            }
            for (AnnexedCountry annexedCountry : annexedCountries) {
                databaseQueryHelper.addToInsertStatementList(new AnnexationRepository().createInsertStatement(annexedCountry));
            }
            for (Party party : partyList) {
                databaseQueryHelper.addToInsertStatementList(new PartyRepository().createInsertStatement(party));
            }
            for (Storage sharedStorage : sharedStorages) {
                databaseQueryHelper.addToInsertStatementList(new StoragesRepository().createInsertStatement(sharedStorage));
            }
            for (NewspaperNews newspaper : newspaperNewsList) {
                databaseQueryHelper.addToInsertStatementList(new NewspaperRepository().createInsertStatement(newspaper));
            }
            for (Message message : simpleMessages) {
                databaseQueryHelper.addToInsertStatementList(new MessagesRepository().createInsertStatement(message));
            }
            // Casualties are stored one row per unit type: the player's side with code "1", the
            // country with "0", the allied army with "2". DESERTION messages keep only the
            // player's rows.
            for (MessageWithLosses message : messagesWithLosses) {
                if (message.playerCasualties != null) {
                    for (ArmyUnitType unitType : message.playerCasualties.keySet()) {
                        databaseQueryHelper.addToInsertStatementList(new MessagesRepository().createInsertStatement(String.valueOf(message.messageId), String.valueOf(unitType), "1", String.valueOf(message.playerCasualties.get(unitType))));
                    }
                }
                if (message.getType() == MessageType.DESERTION) {
                    continue;
                }
                for (ArmyUnitType unitType : message.countryCasualties.keySet()) {
                    databaseQueryHelper.addToInsertStatementList(new MessagesRepository().createInsertStatement(String.valueOf(message.messageId), String.valueOf(unitType), "0", message.countryCasualties.get(unitType).toString()));
                }

                if (message.alliedArmyCasualties != null) {
                    for (ArmyUnitType unitType : message.alliedArmyCasualties.keySet()) {
                        databaseQueryHelper.addToInsertStatementList(new MessagesRepository().createInsertStatement(String.valueOf(message.messageId), String.valueOf(unitType), "2", message.alliedArmyCasualties.get(unitType).toString()));
                    }
                }
            }
            // Each item of a spy report becomes its own row under the message id.
            for (SpiesSucceedMessage message : spiesMessages) {
                for (SpyReportItem itemReport : message.report) {
                    databaseQueryHelper.addToInsertStatementList(new MessagesRepository().createInsertStatement(message.messageId, itemReport));
                }
            }
            for (WarWinMessage message : warWinMessages) {
                databaseQueryHelper.addToInsertStatementList(new MessagesRepository().createInsertStatement(message));
            }

            for (CountryOnGdx c : countryOnGdxList) {
                if (c.isThisColony()) {
                    databaseQueryHelper.addToInsertStatementList(new MapColoniesRepository().createInsertStatement(c));
                } else {
                    databaseQueryHelper.addToInsertStatementList(new MapCountriesRepository().createInsertStatement(c));
                }
            }
            for (BorderOnMap b : mapBorders) {
                databaseQueryHelper.addToInsertStatementList(new MapBordersRepository().createInsertStatement(b));
            }

            // Each social flag is true when either the save or the local record has it; the merged
            // row is inserted into the table whose drop was queued first.
            SocialVisited localSocialVisited = InAppShopController.getInstance().getSocialVisited();
            SocialVisited mergedSocialVisited = new SocialVisited();
            mergedSocialVisited.setFacebookVisited(socialVisited.getFacebookVisited() || localSocialVisited.getFacebookVisited());
            mergedSocialVisited.setInstagramVisited(socialVisited.getInstagramVisited() || localSocialVisited.getInstagramVisited());
            mergedSocialVisited.setTwitterVisited(socialVisited.getTwitterVisited() || localSocialVisited.getTwitterVisited());
            mergedSocialVisited.setVkontakteVisited(socialVisited.getVkontakteVisited() || localSocialVisited.getVkontakteVisited());
            mergedSocialVisited.setFacebookInvited(socialVisited.getFacebookInvited() || localSocialVisited.getFacebookInvited());
            mergedSocialVisited.setTwitterInvited(socialVisited.getTwitterInvited() || localSocialVisited.getTwitterInvited());
            mergedSocialVisited.setVkontakteInvited(socialVisited.getVkontakteInvited() || localSocialVisited.getVkontakteInvited());
            databaseQueryHelper.addToInsertStatementList(new SocialVisitedRepository().createInsertStatement(mergedSocialVisited));

            for (Colony c : colonies) {
                databaseQueryHelper.addToInsertStatementList(new ColonyRepository().createInsertStatement(c));
            }
            for (Colonization col : colonizations) {
                databaseQueryHelper.addToInsertStatementList(new ColonizationRepository().createInsertStatement(col));
            }
            BanditsRepository banditsRepository = new BanditsRepository();
            // Each bandit group is inserted before its units, and a group with a null unit list
            // gets no unit rows.
            for (Bandits bandits : banditsList) {
                databaseQueryHelper.addToInsertStatementList(banditsRepository.createInsertStatement(bandits));

                if (bandits.getArmyUnits() != null) {
                    List<ArmyUnit> armyUnitsList = new ArrayList<>(bandits.getArmyUnits());
                    for (int index = armyUnitsList.size() - 1; index >= 0; index--) {
                        databaseQueryHelper.addToInsertStatementList(new ArmyUnitRepository().createInsertStatement(armyUnitsList.get(index)));
                    }
                }
            }

            for (Map.Entry<BigResearchType, Integer> entry : bigResearchList.entrySet()) {
                databaseQueryHelper.addToInsertStatementList(new BigResearchRepository().createInsertStatement(entry.getKey(), entry.getValue()));
            }

            MissionsRepository missionsRepository = new MissionsRepository();
            // An active diplomacy mission, while the merged diplomacy tutorial flag is set, is
            // replaced by the controller's completed missions of the same type; every other
            // mission is inserted as saved.
            for (Mission mission : missionsList) {
                if (mission.getMissionType().equals(MissionType.MISSION_DIPLOMACY) && mission.isActive() && preferences.getBoolean("DiplomacyTutorialFinished", false)) {
                    for (Mission oldMission : MissionsController.getInstance().getCompleteMissions()) {
                        if (oldMission.getMissionType().equals(mission.getMissionType())) {
                            databaseQueryHelper.addToInsertStatementList(missionsRepository.createInsertStatement(oldMission));
                        }
                    }
                    continue;
                }
                databaseQueryHelper.addToInsertStatementList(missionsRepository.createInsertStatement(mission));
            }

            WarHistoryRepository warHistoryRepository = new WarHistoryRepository();
            for (WarHistory warHistory : warHistoryList) {
                databaseQueryHelper.addToInsertStatementList(warHistoryRepository.createInsertStatement(warHistory));
            }

            for (Mercenaries mercenaries : mercenariesList) {
                databaseQueryHelper.addToInsertStatementList(new MercenariesRepository().createInsertStatement(mercenaries));
            }

            HighscoreRepository highscoreRepository = new HighscoreRepository();
            for (Map.Entry<HighscoreType, Integer> entry : highScoreList.entrySet()) {
                databaseQueryHelper.addToInsertStatementList(highscoreRepository.createInsertStatement(entry.getKey(), entry.getValue()));
            }

            // Each country inserts its four resource rows, the new trade rates filled from the
            // legacy field earlier, and its units, and only then the country row itself.
            CountryRepository countryRepository = new CountryRepository();
            for (Country country : countries) {
                MainResources countryMainResources = country.getMainResources();
                databaseQueryHelper.addToInsertStatementList(new MainResourcesRepository().createInsertStatement(countryMainResources));
                MilitaryResources countryMilitaryResources = country.getMilitaryResources();
                databaseQueryHelper.addToInsertStatementList(new MilitaryResourcesRepository().createInsertStatement(countryMilitaryResources));
                DomesticResources countryDomesticResources = country.getDomesticResources();
                databaseQueryHelper.addToInsertStatementList(new DomesticResourcesRepository().createInsertStatement(countryDomesticResources));
                FossilResources countryFossilResources = country.getFossilResources();
                databaseQueryHelper.addToInsertStatementList(new FossilResourcesRepository().createInsertStatement(countryFossilResources));
                TradeRates countryTradeRates = country.getTradeRatesNew();
                databaseQueryHelper.addToInsertStatementList(new TradeRatesRepository().createInsertStatement(countryTradeRates));

                for (ArmyUnit armyUnit : country.getArmyUnits()) {
                    databaseQueryHelper.addToInsertStatementList(new ArmyUnitRepository().createInsertStatement(armyUnit));
                }

                databaseQueryHelper.addToInsertStatementList(countryRepository.createInsertStatement(country));
            }
        } catch (IOException | JSONException e) {
            // A save that cannot be read whole replaces nothing: the queued drops and inserts are
            // discarded, and the local game starts again as it is stored.
            id = playerCountryId;
            databaseQueryHelper = new DatabaseQueryHelper();
            KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Error: " + e.getMessage());
            e.printStackTrace();
        }

        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Transaction list creation finished, executing transaction");
        // Runs whichever statements the helper holds. After a failed parse that is a new, empty
        // helper, so the stored tables are untouched.
        databaseQueryHelper.loadGameStateInTransaction();
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Transaction executed!");
        // Written after the transaction on both paths, so the local non-consumable purchases are
        // saved whatever the save held.
        new InAppShopPurchasesRepository().save(inAppShopController.getNonConsumablePurchases());

        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Reseting controllers");
        // Every controller is reset so that it reads its state from the database again.
        // PlayerCountry goes first so later resets cannot pick up the old player country object.
        PlayerCountry.dropPlayerCountry();
        CalendarController.getInstance().reset();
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
        backstack.clear();

        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Starting game");
        // After a failed parse this keeps the local game's country id.
        playerCountryId = id;
        // Stored through the application context, so the new id is saved even if the current
        // activity is finishing.
        getContext().getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).edit().putInt("LastPlayedCountryId", playerCountryId).apply();
        // Passed as a restart load, which skips the interrupted-start checks and the tutorial
        // reset in startGame and clears the restore flag there.
        startGame(listener, false, true);
    }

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
        // Stays true until startGame clears it, both at once and again 1.5 seconds later.
        SharedPreferences shared = getContext().getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
        shared.edit().putBoolean("RestartLoadingStatus", true).apply();
        // The first restart after choosing a country only swaps country data when the chosen id
        // differs from the stored one. restoreCountry gets the new id and deleteCountry the stored
        // one. Travel days and relationships are filled from tables indexed by playerCountryId,
        // which still holds the stored id here.
        if (!getShared().getBoolean("FirstLoadGameSelectCountry", false)) {
            getShared().edit().putBoolean("FirstLoadGameSelectCountry", true).apply();
            int countryId = PlayerCountry.getInstance().getId();
            if (countryId != playerCountryId) {
                MapController.getInstance().reset();
                CountriesController.getInstance().restoreCountry(countryId);
                CountriesController.getInstance().deleteCountry(playerCountryId);
                CountryRepository countryRepository = new CountryRepository();
                for (Country country : CountriesController.getInstance().getCountries()) {
                    country.setTravellingDays(CountryDistances.distances[playerCountryId][country.getId()]);
                    // Attitude -1 gives a relationship of 25, attitude 1 gives 75, and any other
                    // value gives 50.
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

                // Only these four tables are dropped, and they are run at once; the pending
                // buffered writes are then flushed.
                databaseQueryHelper.addToStatementList(new PlayerCountryRepository().createDropStatement());
                databaseQueryHelper.addToStatementList(new PopulationSegmentRepository().createDropStatement());
                databaseQueryHelper.addToStatementList(new DiplomacyRepository().createDropStatement());
                databaseQueryHelper.addToStatementList(new ReligionRepository().createDropStatement());
                databaseQueryHelper.executeInTransaction();
                GameEngineController.executeUpdateToDB();
            }
            // Both branches clear the observers; startGame rebuilds them.
            observers.clear();
        } else {
            currentLoadingListener = loadingListener;
            if (loadingListener != null) {
                loadingListener.addProgress(1);
            }
            KievanLog.main("GameEngineController -> restartGame()");

            CalendarController calendarController = CalendarController.getInstance();
            calendarController.pauseGame();
            observers.clear();
            // Unlike a cloud load, the drops run at once and the tables stay empty until
            // controllers repopulate them.
            addDropStatementsToTransaction();
            databaseQueryHelper.executeInTransaction();

            if (save3DGameController != null) {
                save3DGameController.dispose();
            }

            // The date becomes 1 January 1600. GameTime below takes the month zero-based, as
            // Calendar does, so 0 is January there.
            Calendar restartTime = Calendar.getInstance();
            restartTime.set(Calendar.YEAR, 1600);
            restartTime.set(Calendar.MONTH, Calendar.JANUARY);
            restartTime.set(Calendar.DAY_OF_MONTH, 1);
            calendarController.setCurrentDate(restartTime);
            calendarController.setTime(new GameTime(1600, 0, 1, R.id.playButton, 0));
            calendarController.setBugfixDoubleWin(false);
            // GameTime and the non-consumable purchases are saved at once, directly, so they
            // survive the drops just run.
            new GameTimeRepository().save(calendarController.getGameTime());
            InAppShopPurchases nonConsumablePurchases = inAppShopController.getNonConsumablePurchases();
            new InAppShopPurchasesRepository().save(nonConsumablePurchases);

            if (GameEngineController.currentLoadingListener != null) {
                GameEngineController.currentLoadingListener.addProgress(1);
            }

            // The game stays paused until the player starts it, whatever button the new GameTime
            // was created with.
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

            // The tutorial's started state is reset only on a full restart, not on the first
            // country selection.
            InteractiveController.getInstance().resetTutorialStartedState();

        }

        // The common tail: the backstack is emptied, diplomacy is marked as not yet initialised,
        // and the sell-out timers restart.
        backstack.clear();
        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.addProgress(2);
        }
        shared.edit().putBoolean("NewGameDiplomacyInitialised", false).apply();

        SellOutInfoController.getInstance().startRateGame = System.currentTimeMillis();
        SellOutInfoController.getInstance().sellOutTime = System.currentTimeMillis();

        // The new-start flag and its preference are set here; startGame reads the preference back
        // and clears both 1.5 seconds after it finishes.
        newStart = true;
        shared.edit().putBoolean("FirstStartStatus", newStart).apply();
        shared.edit().putBoolean("ReligionVictory", false).apply();
        shared.edit().putBoolean("MilitaryVictory", false).apply();
        shared.edit().putBoolean("FirstLossWar", false).apply();
        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.addProgress(1);
        }
        long clearTime = System.currentTimeMillis() - startTime;
        KievanLog.log((double) clearTime / 1000 + " seconds for clear gameDate and Controller");
        // Both branches restart with restoringFromStorage set, so addAllObservers reports its full
        // 85 progress steps.
        startGame(loadingListener, true, false);
    }

    /**
     * Builds the cloud save as one JSON object. Each value is a string that Jackson produced, so
     * the save is JSON nested inside JSON strings, and a reader has to parse every value a second
     * time. The key names are the saved format, so renaming one changes what is stored. Null
     * when any part fails to serialize.
     */
    public String saveGameToCloud() {
        KievanLog.main("GameEngineController -> saveGameToCloud() started");
        long startTime = System.currentTimeMillis();

        JSONObject allJson = new JSONObject();
        // Pretty-printed output puts " : " between each key and value, the same four-character gap
        // the 1.2.28 load step counts when it reads flags by position.
        ObjectWriter objectWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
        try {
            allJson.put("versionName", versionName);
            allJson.put("playerCountry", objectWriter.writeValueAsString(PlayerCountry.getInstance()));
            // Each size is the length of the whole object serialized so far, and each log shows
            // only the growth since the last one. Example: 1200 before and 1500 after gives 300.
            // Every measurement serializes the full object again.
            int size = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to PlayerCountry : " + size + " symbols");

            // Booleans are written as the strings "true" or "false". org.json's getBoolean accepts
            // such strings, which is how loadGameFromCloud reads these keys back.
            allJson.put("isEndTutorial", objectWriter.writeValueAsString(UserSettingsController.getInstance().is3DTutorialEnd()));
            allJson.put("purchases", objectWriter.writeValueAsString(InAppShopController.getInstance().getPurchases()));
            allJson.put("time", objectWriter.writeValueAsString(CalendarController.getInstance().getGameTime()));
            allJson.put("research", objectWriter.writeValueAsString(ResearchController.getInstance().getResearch()));
            allJson.put("laws", objectWriter.writeValueAsString(LawsController.getInstance().getLaws()));
            allJson.put("events", objectWriter.writeValueAsString(EventController.getInstance().getEvents()));
            allJson.put("socialVisited", objectWriter.writeValueAsString(InAppShopController.getInstance().getSocialVisited()));
            allJson.put("achievements", objectWriter.writeValueAsString(AchievementController.getInstance().getLocalAchievements()));
            int sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to Other models purchases, time, research, laws, religion, settings, events, socialVisited : " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("religionList", objectWriter.writeValueAsString(ReligionController.getInstance().getReligionList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON religionList: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("draftQueue", objectWriter.writeValueAsString(DraftController.getInstance().getArmyUnitQueueItems()));
            allJson.put("militaryQueue", objectWriter.writeValueAsString(MilitaryResourcesController.getInstance().getMilitaryQueueItems()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON militaryQueue, draftQueue: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("armyBuildingQueue", objectWriter.writeValueAsString(ArmyBuildingController.getInstance().getArmyBuildingQueueItems()));
            allJson.put("fossilBuildingQueue", objectWriter.writeValueAsString(FossilBuildingController.getInstance().getFossilBuildingQueueItems()));
            allJson.put("domesticBuildingQueue", objectWriter.writeValueAsString(DomesticBuildingController.getInstance().getDomesticBuildingQueueItems()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON armyBuildingQueue, fossilBuildingQueue, domesticBuildingQueue: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("drillLevelQueue", objectWriter.writeValueAsString(DrillLevelController.getInstance().getDrillLevelQueueItems()));
            allJson.put("researchQueue", objectWriter.writeValueAsString(ResearchController.getInstance().getResearchQueue()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON researchQueue, drillLevelQueue: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("spyDivisions", objectWriter.writeValueAsString(SpiesController.getInstance().getSpyDivisions()));
            allJson.put("saboteurDivisions", objectWriter.writeValueAsString(SaboteurController.getInstance().getSaboteurDivisions()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON spyDivisions, saboteurDivisions: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            // Only the decoder form is written here, so loadGameFromCloud takes its decoder branch
            // for diplomacy, meeting history, map borders and countries.
            allJson.put("diplomacyAssetsDecoder", objectWriter.writeValueAsString(DiplomacyController.getInstance().getDiplomacyAssetsDecoder()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON diplomacyAssetsDecoder: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("officers", objectWriter.writeValueAsString(OfficersController.getInstance().getOfficers()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON officers: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("invasions", objectWriter.writeValueAsString(InvasionController.getInstance().getInvasions()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON invasions: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("caravans", objectWriter.writeValueAsString(CaravanController.getInstance().getCaravanList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON caravans: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("tradeDeals", objectWriter.writeValueAsString(TradeController.getInstance().getTradeDeals()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON tradeDeals: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("meetings", objectWriter.writeValueAsString(MeetingsController.getInstance().getMeetings()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON meetings: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("meetingsHistoryDecoder", objectWriter.writeValueAsString(MeetingsController.getInstance().getMeetingsHistoryDecoder()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON meetingsHistoryDecoder: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("partys", objectWriter.writeValueAsString(PartyController.getInstance().getPartyList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON partys: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("storages", objectWriter.writeValueAsString(StorageController.getInstance().getStorages()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON storages: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("news", objectWriter.writeValueAsString(NewsController.getInstance().getNewsList()));
            allJson.put("newspaper", objectWriter.writeValueAsString(NewspaperController.getInstance().getNewspaperActiveNewsList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON news, newspaper: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("messagesSimple", objectWriter.writeValueAsString(MessagesController.getInstance().getSimpleMessages()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON messagesSimple: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("messagesWithLosses", objectWriter.writeValueAsString(MessagesController.getInstance().getMessagesWithLosses()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON messagesWithLosses: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("messagesWinReward", objectWriter.writeValueAsString(MessagesController.getInstance().getWarWinMessages()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON messagesWinReward: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("messagesSpies", objectWriter.writeValueAsString(MessagesController.getInstance().getMessagesSpiesSucceed()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON messagesSpies: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("mapCountriesGdxDecoder", objectWriter.writeValueAsString(MapController.getInstance().getCountriesOnGdxDecoder()));
            allJson.put("mapBordersDecoder", objectWriter.writeValueAsString(MapController.getInstance().getBordersOnMapDecoder()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to mapCountriesGdxDecoder and mapBordersDecoder : " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("colonies", objectWriter.writeValueAsString(ColoniesController.getInstance().getColonies()));
            allJson.put("colonizations", objectWriter.writeValueAsString(ColoniesController.getInstance().getColonizations()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to colonies and colonizations : " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("banditsList", objectWriter.writeValueAsString(BanditsController.getInstance().getBanditsList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to banditsList : " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("researchHashMap", objectWriter.writeValueAsString(BigResearchController.getInstance().getResearchHashMap()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to researchHashMap : " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("missions", objectWriter.writeValueAsString(MissionsController.getInstance().getAllMissions()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to missions : " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("mercenariesList", objectWriter.writeValueAsString(MercenariesController.getInstance().getMercenariesList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON mercenariesList: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("alliedArmies", objectWriter.writeValueAsString(AlliedArmyController.getInstance().getAlliedArmies()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON alliedArmies: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("warHistory", objectWriter.writeValueAsString(WarHistoryController.getInstance().getWarHistoryList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON warHistory: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("highScore", objectWriter.writeValueAsString(HighscoreController.getInstance().getHighscoreList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON highScore: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("annexedCountries", objectWriter.writeValueAsString(AnnexationController.getInstance().getAnnexedCountries()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON annexedCountries: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            allJson.put("countriesDecoder", objectWriter.writeValueAsString(CountriesController.getInstance().getCountriesDecoders()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to All Countries Decoder: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to after all : " + size + " symbols");


            // The preference flags are written last, after every model section has serialized
            // without error.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
            allJson.put("ReligionVictory", objectWriter.writeValueAsString(sharedPreferences.getBoolean("ReligionVictory", false)));
            allJson.put("MilitaryVictory", objectWriter.writeValueAsString(sharedPreferences.getBoolean("MilitaryVictory", false)));
            allJson.put("DiplomacyTutorialFinished", objectWriter.writeValueAsString(sharedPreferences.getBoolean("DiplomacyTutorialFinished", false)));
            allJson.put("AnnexedTutorialFinished", objectWriter.writeValueAsString(sharedPreferences.getBoolean("AnnexedTutorialFinished", false)));
            allJson.put("AttackTutorialFinished", objectWriter.writeValueAsString(sharedPreferences.getBoolean("AttackTutorialFinished", false)));
            allJson.put("MeetingsTutorialFinished", objectWriter.writeValueAsString(sharedPreferences.getBoolean("MeetingsTutorialFinished", false)));
            allJson.put("FirstLossWar", objectWriter.writeValueAsString(sharedPreferences.getBoolean("FirstLossWar", false)));

        } catch (JSONException | JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }

        // Only a save with every key reaches this point; a failed one returned null above, so a
        // partial save is never handed on.
        long endTime = System.currentTimeMillis();
        KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> game saved. Elapsed time : " + ((endTime - startTime) / 1000.0) + " seconds");
        // Returned in compact form; only the inner values were pretty-printed.
        return String.valueOf(allJson);
    }

    public void setUnavailableFossilResourcesAfterUpdate(EnumMap<FossilBuildingType, Boolean> unavailableFossilResourcesAfterUpdate) {
        this.unavailableFossilResources = unavailableFossilResourcesAfterUpdate;
    }

    /**
     * Read by updateGameData and isNotAvailableStartAnyDialog, which both stand down while it is
     * true.
     */
    public void setRestartInProcess(boolean restarted) {
        GameEngineController.restartInProcess = restarted;
    }

    /**
     * While true, every add*ToDB call drops its input.
     */
    public void setCloudRestartInProcess(boolean restarted) {
        GameEngineController.cloudRestartInProcess = restarted;
    }

    public void setMapLoading(boolean mapLoading) {
        this.mapLoading = mapLoading;
    }

    public void setControllerRestarted(boolean restarted) {
        GameEngineController.controllersRestarted = restarted;
    }

    public void setMapActive(boolean active) {
        this.mapActive = active;
    }

    public void setBackPressedActive(boolean active) {
        this.backPressedActive = active;
    }

    /**
     * Sets an absolute step, unlike addLoadingProgress, which adds to the current one; startGame
     * uses this for its starting value and for 97.
     */
    public void setLoadingProgress(Integer currentStep) {
        RestartLoadingListener listener = currentLoadingListener;
        if (listener != null) {
            listener.onLoadingProgressChanged(currentStep);
        }
    }

    /**
     * Brings a loaded or restarted game to life: flags and error checks, the observer list,
     * display setup, UI callbacks, then the listener's gameLoaded. restoringFromStorage only
     * decides the progress steps and whether the current day is announced, while restartLoading
     * marks a cloud load and skips the start-up checks.
     */
    public void startGame(RestartLoadingListener currentLoadingListener, boolean restoringFromStorage, boolean restartLoading) {
        SharedPreferences shared = getContext().getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
        KievanLog.main("GameEngineController -> startGame()");
        newStart = shared.getBoolean("FirstStartStatus", true);
        KievanLog.main("GameEngineController -> startGame() -> newStart = " + newStart);

        // Kept true for the whole start so other code can tell controllers are being rebuilt; it
        // is cleared at the end of this method.
        controllersRestarted = true;

        // Stored statically so addAllObservers and the progress helpers can report steps during
        // startup.
        GameEngineController.currentLoadingListener = currentLoadingListener;

        // A restored game starts the bar at 3, a plain start at 1, and a cloud load leaves it
        // where the loading dialog put it.
        if (restoringFromStorage) setLoadingProgress(3);
        else if (!restartLoading) setLoadingProgress(1);

        UserSettingsController.init();

        UserSettingsController.bugfixMusic = true;

        // Both interrupted-start checks run only on a plain start, neither restoring nor loading
        // from the cloud.
        if (!restoringFromStorage && !restartLoading)
            GameNewStartErrorController.getInstance().checkIfRestartLoadingInterrupted();

        if (!restoringFromStorage && !restartLoading)
            GameNewStartErrorController.getInstance().checkIfPlayerCountryLoadingInterrupted();

        // A failed tutorial reset puts the tutorial back at step 1 or, when the tutorial is off,
        // at step 0 with the easy-time clock started. A cloud load skips this.
        if (GameNewStartErrorController.getInstance().isTutorialResetFailed() && !restartLoading) {
            if (UserSettingsController.isLaunchTutorial()) {
                InteractiveController.getInstance().setStep(1);
            } else {
                InteractiveController.getInstance().setStep(0);
                SellOutInfoController.getInstance().setStartEasyTime();
            }
        }

        observers.clear();

        // The bar moves by 2 before the observers are built, then by whatever addAllObservers
        // adds.
        addLoadingProgress(2);
        addAllObservers(restoringFromStorage);

        // Built directly here, so unlike getDisplayMetrics this does not set controllersRestarted,
        // which is already true anyway.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetricsHelper();
        }

        InteractiveController.getInstance();
        HighlightController.getInstance();
        inAppShopController = InAppShopController.getInstance();
        // Database upgrades are committed only after every controller exists.
        PostDbUpgrade.commitUpgrades();

        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.addProgress(restoringFromStorage ? 3 : 0);
        }

        KievanLog.main("GameEngineController -> Controllers-Observers initialized");

        // A restored game announces its current date to an activity that listens for day changes,
        // so its date view starts correct.
        if (restoringFromStorage && mContext instanceof OnDayChanged)
            ((OnDayChanged) mContext).onDayChanged(DateFormatHelper.parseDate(CalendarController.getInstance().getCurrentDateString()));

        UpdatesListener.updateCalendarView(CalendarController.getInstance().getCurrentDateString());
        UpdatesListener.updateGameSpeedSwitch();

        // With the tutorial off, the activity is told at once that the tutorial is closed.
        if (mContext instanceof BaseActivity && !UserSettingsController.isLaunchTutorial()) {
            ((AppCompatActivity) mContext).runOnUiThread(() -> ((BaseActivity) mContext).tutorialClosed());
        }

        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.addProgress(restoringFromStorage ? 2 : 0);
        }

        KievanLog.main("CURRENT RESOURCE SET = " + mContext.getString(R.string.resource_set));

        // The final display corrections run before the helper's executor is recycled.
        getDisplayMetrics().finalCorrections();
        DisplayMetricsHelper.recycleExecutor();

        // The bar jumps to 97 before the loading dialog closes.
        if (GameEngineController.currentLoadingListener != null) {
            GameEngineController.currentLoadingListener.onLoadingProgressChanged(97);
        }

        TimerController.getInstance().cancelLoadingDialog();

        // Uses the parameter, not the static field, so the listener passed in must be non-null.
        // The field is cleared right after, making later progress calls do nothing.
        currentLoadingListener.gameLoaded();
        GameEngineController.currentLoadingListener = null;

        // Uses the calendar controller cached by addAllObservers above, so the game always comes
        // up paused with its time saved.
        calendarController.setCheckedButton(R.id.pauseButton);
        calendarController.saveTime();

        // The restore flag is cleared after a restore that set it or after any cloud load, along
        // with any recorded new-game start error.
        if ((restoringFromStorage && shared.getBoolean("RestoreLoadingStatus", false)) || restartLoading) {
            shared.edit().putBoolean("RestoreLoadingStatus", false).apply();

            if (GameNewStartErrorController.getInstance().isNewGameStartError())
                GameNewStartErrorController.getInstance().setNewGameStartError(false);
        }
        // The restart flag is cleared both at once and again after 1.5 seconds, and newStart drops
        // to false only at that later point. This happens only when the current context is a
        // BaseActivity.
        if (mContext instanceof BaseActivity) {
            ((AppCompatActivity) mContext).runOnUiThread(() -> TimerController.postDelayed(() -> {
                if (shared.getBoolean("RestartLoadingStatus", false)) {
                    shared.edit().putBoolean("RestartLoadingStatus", false).apply();
                }
                if (newStart) {
                    newStart = false;
                    shared.edit().putBoolean("FirstStartStatus", newStart).apply();
                }
            }, 1500));
            if (shared.getBoolean("RestartLoadingStatus", false)) {
                shared.edit().putBoolean("RestartLoadingStatus", false).apply();
            }
        }

        // A restore or cloud load clears the notification update flag; a plain start leaves it
        // unchanged.
        if (restoringFromStorage || (restartLoading)) {
            getShared().edit().putBoolean("NotificationUpdate", false).apply();
        }
        controllersRestarted = false;
    }

    /**
     * Delivers one day to every observer in registration order, then, unless a restart is running,
     * refreshes military actions and checks defeat. The population check wins when both conditions
     * hold.
     */
    public void updateGameData(Date days) {
        updatingGameState = true;

        KievanLog.timer("GameEngineController -> updateGameData()");

        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).dayChangedEvent(days);
        }

        if (!restartInProcess) {
            UpdatesListener.update(MilitaryActionsUpdated.class);

            // The limit is the country's starting population divided by 15. A country that started
            // with 300000 people loses once it no longer has 20000.
            if (!PlayerCountry.getInstance().getHaveResourcesByType(
                    OtherResourceType.POPULATION, BigDecimal.valueOf(CountryConstants.getPopulations(PlayerCountry.getInstance().getId()) / 15d))) {
                KievanLog.timer("GameEngineController -> game over, low population");
                gameOverByPopulation();
            } else if (PlayerCountry.getInstance().getMainResources().getRating() < 1) {
                KievanLog.timer("GameEngineController -> game over, low rating");
                gameOverByRating();
            }
        }

        updatingGameState = false;
    }
}
