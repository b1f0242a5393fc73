package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.Context;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.controllers3DBattle.Save3DGameController;
import com.garvavo.kievanrusageofcolonization.dialogs.BaseDialog;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.models.StackElement;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.GameTimeRepository;
import com.garvavo.kievanrusageofcolonization.repository.Save3DRepository;
import com.garvavo.kievanrusageofcolonization.updated.PopulationUpdated;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * Central access point to the game's controllers. Controllers live in static fields so they
 * outlive any one engine instance, and each getter creates its controller on first use or again
 * after the field has been cleared.
 */
public class GameEngineController {
    /**
     * Shared by all instances; sizeBackStack reports its current length.
     */
    private static final List<StackElement> backstack = new ArrayList<>();
    private static boolean updatingGameState;
    private static boolean mainToolBarIsVisible = true;
    private static SpiesController spiesController;
    private static PartyController partyController;
    private static ColoniesController coloniesController;
    private static LawsController lawsController;
    private static MapController mapController;
    private static DraftController draftController;
    private static MeetingsController meetingsController;
    private static NewspaperController newspaperController;
    private static MessagesController messagesController;
    private static DomesticBuildingController domesticBuildingController;
    private static TradeController tradeController;
    private static PopulationController populationController;
    private static AnnexationController annexationController;
    private static DomesticResourcesController domesticResourcesController;
    private static ArmyBuildingController armyBuildingController;
    private static InvasionController invasionController;
    private static TributeController tributeController;
    private static CaravanController caravanController;
    private static DrillLevelController drillLevelController;
    private static MilitaryResourcesController militaryResourcesController;
    private static AchievementController achievementController;
    private static ResearchController researchController;
    private static FossilBuildingController fossilBuildingController;
    private static CountriesController countriesController;
    private static FossilResourcesController fossilResourcesController;
    private static NewsController newsController;
    private static StorageController storageController;
    private static SaboteurController saboteurController;
    private static ReligionController religionController;
    private static InAppShopController inAppShopController;
    private static boolean cloudRestartInProcess;
    private static String versionName;
    /**
     * Public and static; may be null, which addLoadingListener tolerates.
     */
    public static RestartLoadingListener currentLoadingListener;
    private static Context mContext;
    private static Save3DGameController save3DGameController;
    private static Save3DRepository save3DRepository;

    /**
     * Stays null until assigned, so getUnavailableFossilResourcesAfterUpdate can return null.
     */
    private EnumMap<FossilBuildingType, Boolean> unavailableFossilResources;
    private final ArrayList<GameControllerObserver> observers = new ArrayList<>();
    private final long appRunTime;

    private boolean newStart;
    private boolean mapActive;
    private boolean mapLoading;
    private boolean backPressedActive;
    private int mapTooltip;
    private int map3DTooltip;
    /**
     * Zero until the first interstitial is shown.
     */
    private long adShownTime;

    /**
     * Set to true whenever a getter that tracks restarts finds its controller null and recreates
     * it.
     */
    private static boolean controllersRestarted = false;

    public static void setMainToolBarIsVisible(boolean mainToolBarIsVisible) {
        GameEngineController.mainToolBarIsVisible = mainToolBarIsVisible;
    }

    public static int sizeBackStack() {
        return backstack.size();
    }

    public void addLoadingListener(Integer progress) {
        // The static listener is read once into a local so the null check and the call use the
        // same reference, even if the field is replaced in between.
        RestartLoadingListener currentLoadingListener = GameEngineController.currentLoadingListener;
        if (currentLoadingListener != null) {
            currentLoadingListener.addProgress(progress);
        }
    }

    public void addObserver(GameControllerObserver observer) {
        // contains uses equals, so adding an equal observer twice keeps one entry and logs only
        // once.
        if (!observers.contains(observer)) {
            KievanLog.main("GameEngineController -> added observer: " + observer.toString());
            observers.add(observer);
        }
    }

    public void clearSave() {
        // Disposes before dropping the references. A second call after the fields are nulled
        // throws NullPointerException, so this needs a live save controller.
        save3DGameController.dispose();
        save3DGameController = null;
        save3DRepository = null;
    }

    public void closeAllDialogs() {
        // Requires mContext to be a BaseActivity; any other context makes the cast throw
        // ClassCastException.
        for (Fragment fragment : ((BaseActivity) mContext).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseDialog) {
                ((BaseDialog) fragment).dismiss();
                // Skips the DialogFragment check, so a BaseDialog is dismissed only once even if
                // it also matches that type.
                continue;
            }
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    public void gameOverByPopulation() {
        // Does nothing unless mContext is a BaseActivity, so no defeat is recorded without an
        // activity.
        if (mContext instanceof BaseActivity) {
            // Clicks are disabled before the UI work is queued, so no input lands between this
            // call and the defeat event.
            disableClicks();
            UpdatesListener.update(PopulationUpdated.class);
            runOnUiThread(() -> {
                // Mode 0 is Context.MODE_PRIVATE, and apply writes asynchronously. The stored
                // cause separates a population defeat from a rating defeat.
                getContext().getApplicationContext().getSharedPreferences("SharedPrefs", 0).edit()
                        .putString("DefeatCause", "POPULATION").apply();
                // The defeat flag is set and persisted before the DEFEAT event fires, so handlers
                // see a saved defeated state.
                CalendarController.getInstance().getGameTime().setIsDefeated(1);
                new GameTimeRepository().update(CalendarController.getInstance().getGameTime());
                // The bundled boolean is true for a population defeat and false for a rating
                // defeat.
                onEvent(EventType.DEFEAT, new BundleUtil().bool(true).get());
            });
        }
    }

    public void gameOverByRating() {
        if (mContext instanceof BaseActivity) {
            disableClicks();
            runOnUiThread(() -> {
                // mContext is read again inside the runnable because it can change between posting
                // and running.
                Context context = GameEngineController.mContext;
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).updateRatingUI();
                }
                getContext().getApplicationContext().getSharedPreferences("SharedPrefs", 0).edit()
                        .putString("DefeatCause", "RATING").apply();
                CalendarController.getInstance().getGameTime().setIsDefeated(1);
                new GameTimeRepository().update(CalendarController.getInstance().getGameTime());
                onEvent(EventType.DEFEAT, new BundleUtil().bool(false).get());
            });
        }
    }

    /**
     * Recreating this controller marks controllersRestarted but does not call addAllObservers.
     */
    public AchievementController getAchievementController() {
        if (achievementController == null) {
            controllersRestarted = true;
            achievementController = AchievementController.getInstance();
        }
        return achievementController;
    }

    /**
     * Like the achievement getter, this marks controllersRestarted without re-registering
     * observers.
     */
    public AnnexationController getAnnexationController() {
        if (annexationController == null) {
            controllersRestarted = true;
            annexationController = AnnexationController.getInstance();
        }
        return annexationController;
    }

    /**
     * A null field means the controller was never created or was released. The getter then takes
     * the shared instance, marks controllersRestarted and re-registers observers with
     * addAllObservers(false). Most getters below follow this pattern.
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
     * Recreating the shop controller neither marks controllersRestarted nor re-registers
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
     * Recreating this controller re-registers observers but leaves controllersRestarted untouched.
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

    public boolean isEast() {
        String currentLocale = getContext().getString(R.string.curent_locale);
        // Only these three exact strings count. Any other value, including a regional variant,
        // returns false.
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
        // adShownTime starts at 0, so this returns true until interstitialAdShown runs once.
        // 300000 ms is 5 × 60 × 1000.
        return System.currentTimeMillis() - adShownTime >= 300000L;
    }

    public synchronized boolean isUpdatingGameState() {
        return updatingGameState;
    }
}
