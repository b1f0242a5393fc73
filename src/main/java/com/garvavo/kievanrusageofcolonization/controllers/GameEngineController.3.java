package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.activities.Map3DActivity;
import com.garvavo.kievanrusageofcolonization.controllers3DBattle.Save3DGameController;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnit;
import com.garvavo.kievanrusageofcolonization.models.Bandits;
import com.garvavo.kievanrusageofcolonization.models.Colonization;
import com.garvavo.kievanrusageofcolonization.models.Colony;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.StackElement;
import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;
import com.garvavo.kievanrusageofcolonization.repository.Save3DRepository;
import com.garvavo.kievanrusageofcolonization.utils.DisplayMetricsHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static holder for the current context and the screen backstack. The backstack keeps its top
 * element at index 0.
 */
public class GameEngineController {

    private static Context mContext;
    private static final List<StackElement> backstack = new ArrayList<>();
    private static boolean restartInProcess = false;
    private static boolean controllersRestarted = false;
    private static boolean mainToolBarIsVisible = true;
    private static boolean isRtl = false;

    private static Save3DGameController save3DGameController;
    private static Save3DRepository save3DRepository;

    private static DisplayMetricsHelper displayMetrics = null;

    public static Intent getIntentFromBackstack() {
        StackElement stackElement = getTopActivity();
        Intent intent = null;
        if (stackElement != null) {
            // The top element is matched by its Class.toString() form, which carries the "class "
            // prefix. For this dialog no intent is built and null is returned.
            if (stackElement.getName().toString().equals("class com.garvavo.kievanrusageofcolonization.dialogs.PlayerCountryInfoDialog"))
                return null;
            intent = new Intent(getContext(), stackElement.getName());
            // Every id, the flag and LastSpeed are added when they are -1 or greater. Only values
            // below -1 are left out of the intent.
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
            // tabId uses a stricter bound than the other ids: a value of -1 is not added.
            if (stackElement.getTabId() >= 0) {
                intent.putExtra("tabId", stackElement.getTabId());
            }
        }
        return intent;
    }

    public static Save3DGameController getSave3DGameController() {
        if (save3DGameController == null) {
            save3DGameController = Save3DGameController.ourInstance();
        }
        return save3DGameController;
    }

    /**
     * Created on first call and reused afterwards.
     */
    public static Save3DRepository getSave3DRepository() {
        if (save3DRepository == null) {
            save3DRepository = new Save3DRepository();
        }
        return save3DRepository;
    }

    /**
     * Game data and user settings live in two separate private preference files.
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
     * Returns null on an empty backstack.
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
     * Returns false when there is no ConnectivityManager or no active network. It returns true
     * only for a connected active network.
     */
    public static boolean isNetworkAvailable() {
        final boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            return netInfo != null && netInfo.isConnected();
        } else {
            return result;
        }
    }

    /**
     * Any single condition is enough to block a dialog. The last one defaults to false, so dialogs
     * stay blocked until "FirstLoadGameSelectCountry" has been stored as true.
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
     * Reads the field rather than getSave3DRepository(), so it is true until some caller has
     * created the repository. It is also true when the map is not open or the current context is
     * the 3D map.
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
     * Events are dropped when the current context is not a BaseActivity.
     */
    public static void onEvent(EventType eventType, Bundle args) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).onEvent(eventType, args);
        }
    }

    /**
     * Matches by class, not by instance, and removes only the first match from the top. Deeper
     * elements of the same class stay on the stack.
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
     * Does nothing on an empty backstack.
     */
    public static void removeTopActivity() {
        if (backstack.size() > 0) {
            backstack.remove(0);
        }
    }

    public static void resetDisplayMetricsHelper() {
        displayMetrics = null;
    }

    /**
     * The runnable is dropped, not run, when the current context is not an AppCompatActivity.
     */
    public static void runOnUiThread(Runnable runnable) {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).runOnUiThread(runnable);
        }
    }
    /**
     * Writes the whole game state while holding the class lock, so two saves never interleave. A
     * fast save also writes purchases, local achievements and every country; a normal save skips
     * these three. Most collections are copied into a new list first, so the loops walk a fixed
     * snapshot even if a controller's list changes during the save.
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

            // Colonies and colonizations are also walked on the live lists, not on copies.
            List<Colony> colonies = ColoniesController.getInstance().getColonies();
            for (int i = colonies.size() - 1; i >= 0; i--) {
                addUpdateToDB(colonies.get(i));
            }
            List<Colonization> colonizations = ColoniesController.getInstance().getColonizations();
            for (int i = colonizations.size() - 1; i >= 0; i--) {
                addUpdateToDB(colonizations.get(i));
            }

            // Unlike the other lists, the bandits list is used directly and walked forward, not
            // copied. A bandit with null army units gets an empty list assigned, so saving changes
            // that model.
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

            // Holds raw SQL statements that are run together after the object updates are
            // collected.
            if (fastSave) {
                List<Country> countries = new ArrayList<>(CountriesController.getInstance().getCountryNonSort());
                for (int i = countries.size() - 1; i >= 0; i--) {
                    if (i < countries.size()) {
                        Country country = countries.get(i);
                        if (country != null) {
                            // A country flagged with isUpateLastDateArmy gets its full row plus
                            // one raw update per army unit, and the flag is then cleared. Later
                            // fast saves write only its relationship string until the flag is set
                            // again.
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
            // The days for the current big research are written as a raw statement, not as an
            // object update.
            BigResearchType currentResearch = PlayerCountry.getInstance().getCurrentResearch();

            int worksDays = research.getDays(currentResearch);

            // Locale.US keeps %d in ASCII digits whatever the device locale is. For example, 12
            // days gives "... DAYS_RESEARCH = 12 WHERE BIG_RESEARCH_TYPE = '<type>'", where the
            // type is the enum's string form inside quotes.
            String rawSql = String.format(Locale.US,
                    "UPDATE BIG_RESEARCH SET  DAYS_RESEARCH = %d WHERE BIG_RESEARCH_TYPE = '%s'",
                    worksDays,
                    currentResearch);
            giantSql.add(rawSql);
            // Time spent building statements before any database call. bd is the time for the two
            // database calls. For example, with 1500 ms in total, 300 before the calls and 1200 in
            // them, the log reads "1.5 all seconds // 1.2 seconds for BD / 0.3 seconds for create
            // SQL".
            long sql = System.currentTimeMillis() - currentTimeMillis;
            // The collected raw statements go to DatabaseHelper.update before executeUpdateToDB
            // runs.
            DatabaseHelper.update(giantSql);
            executeUpdateToDB();
            long bd = System.currentTimeMillis() - currentTimeMillis - sql;
            KievanLog.log((System.currentTimeMillis() - currentTimeMillis) / 1000.0 + " all seconds // " + bd / 1000.0 + " seconds for BD / " + (System.currentTimeMillis() - currentTimeMillis - bd) / 1000.0 + " seconds for create SQL");
            KievanLog.main("GameEngineController - game saved");
        }
    }
}
