package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.SharedPreferences;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.AchievementType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryActionType;
import com.garvavo.kievanrusageofcolonization.enums.MissionType;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssets;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssetsDecoder;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.DiplomacyRepository;
import com.garvavo.kievanrusageofcolonization.updated.RelationsUpdated;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.ResByName;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The player's diplomacy with each other country, one DiplomacyAssets per country (DIPLOMACY).
 * restartGame clears "NewGameDiplomacyInitialised", so the first controller built for a new game
 * gives every country a fresh asset; later ones load the stored rows. Each day an embassy under
 * construction comes one day closer to being finished, and a peace treaty one day closer to its
 * end.
 */
public class DiplomacyController implements GameControllerObserver {

    /**
     * Gold per day that an embassy costs. A plain value.
     */
    private static final int EMBASSY_GOLD_COST = 10;

    private static DiplomacyController ourInstance;

    private final List<DiplomacyAssets> diplomacyAssets;

    @SuppressWarnings("unchecked")
    private DiplomacyController() {
        SharedPreferences shared = GameEngineController.getShared();
        DiplomacyRepository repository = new DiplomacyRepository();
        if (shared.getBoolean("NewGameDiplomacyInitialised", false)) {
            diplomacyAssets = (List<DiplomacyAssets>) repository.listAll();
        } else {
            diplomacyAssets = new ArrayList<>();
            for (Country country : CountriesController.getInstance().getCountries()) {
                DiplomacyAssets asset = createAsset(country.getId());
                diplomacyAssets.add(asset);
                repository.save(asset);
            }
            // The rows are written at once, so that the dialogs' updates find them. Without
            // countries yet, the next controller built tries again.
            GameEngineController.executeUpdateToDB();
            if (!diplomacyAssets.isEmpty()) {
                shared.edit().putBoolean("NewGameDiplomacyInitialised", true).apply();
            }
        }
    }

    public static DiplomacyController getInstance() {
        if (ourInstance == null) {
            ourInstance = new DiplomacyController();
        }
        return ourInstance;
    }

    /**
     * An asset with no embassy, treaty or agreement yet.
     */
    private static DiplomacyAssets createAsset(int countryId) {
        DiplomacyAssets asset = new DiplomacyAssets();
        asset.setCountryId(countryId);
        asset.setDateAskHelpFromBot("");
        return asset;
    }

    /**
     * The asset of the country, or null when the player has none with it.
     */
    public DiplomacyAssets getDiplomacyAsset(int countryId) {
        for (DiplomacyAssets asset : diplomacyAssets) {
            if (asset.getCountryId() == countryId) {
                return asset;
            }
        }
        return null;
    }

    public List<DiplomacyAssets> getDiplomacyAssets() {
        return diplomacyAssets;
    }

    /**
     * The assets in the decoder format that the cloud save stores.
     */
    public List<DiplomacyAssetsDecoder> getDiplomacyAssetsDecoder() {
        List<DiplomacyAssetsDecoder> decoders = new ArrayList<>();
        for (DiplomacyAssets asset : diplomacyAssets) {
            decoders.add(new DiplomacyAssetsDecoder(asset));
        }
        return decoders;
    }

    /**
     * Puts a fresh asset in place of the annexed country's one. Only the list held here changes;
     * the caller stores the new asset.
     */
    public void resetAnnexedDiplomacyAsset(int countryId) {
        for (int i = diplomacyAssets.size() - 1; i >= 0; i--) {
            if (diplomacyAssets.get(i).getCountryId() == countryId) {
                diplomacyAssets.remove(i);
            }
        }
        diplomacyAssets.add(createAsset(countryId));
    }

    public int getEmbassyGoldCost() {
        return EMBASSY_GOLD_COST;
    }

    /**
     * The date the peace treaty with the country ends: its term in days from today.
     */
    public String getPeaceTreatyEndDate(int countryId) {
        return CalendarController.getInstance().getFormatTime(getDiplomacyAsset(countryId).getPeaceTreatyTerm());
    }

    /**
     * An envoy carrying the asset's request sets out; the map redraws its movements, which the
     * asset's request days now include.
     */
    public void addNewActionOnMap(DiplomacyAssets asset, MilitaryActionType actionType) {
        KievanLog.main("DiplomacyController -> " + actionType + " sent to country " + asset.getCountryId());
        CalendarController.getInstance().updateMovementOnMapDialog();
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        for (int i = diplomacyAssets.size() - 1; i >= 0; i--) {
            DiplomacyAssets asset = diplomacyAssets.get(i);
            if (asset.getHasEmbassy() == 1 && asset.getEmbassyBuildDays() > 0) {
                asset.setEmbassyBuildDays(asset.getEmbassyBuildDays() - 1);
                GameEngineController.addUpdateToDB(asset);
                if (asset.getEmbassyBuildDays() == 0) {
                    embassyFinished(asset);
                }
            }
            // A peace treaty's term falls by a day; at 0 the treaty has ended.
            if (asset.getPeaceTreatyTerm() > 0) {
                asset.setPeaceTreatyTerm(asset.getPeaceTreatyTerm() - 1);
                GameEngineController.addUpdateToDB(asset);
            }
            // An envoy with a treaty request travels its days on the map and then leaves it.
            if (asset.getPeaceTreatyRequestDays() > 0) {
                asset.setPeaceTreatyRequestDays(asset.getPeaceTreatyRequestDays() - 1);
                GameEngineController.addUpdateToDB(asset);
                if (asset.getPeaceTreatyRequestDays() == 0) {
                    CalendarController.getInstance().updateMovementOnMapDialog();
                }
            }
        }
    }

    /**
     * An embassy finished over time brings what DiplomacyEmbassyDialog gives one built at once:
     * the budget bonus, the mission progress, the achievement and the news.
     */
    private void embassyFinished(DiplomacyAssets asset) {
        KievanLog.main("DiplomacyController -> embassy built in country " + asset.getCountryId());
        PlayerCountry.getInstance().getMainResources().addBudgetBonus(10L);
        UpdatesListener.update(RelationsUpdated.class);
        MissionsController.getInstance().checkMissionForCompletion(MissionType.BUILD_EMBASSY, MissionType.BUILD_EMBASSY.toString(), 1);
        AchievementController achievementController = AchievementController.getInstance();
        if (achievementController.getLocalAchievements().getAmbassador() == 0) {
            achievementController.applyAchievement(AchievementType.AMBASSADOR);
        }
        NewsController.getInstance().addNews(GameEngineController.getString(R.string.news_embassy_built,
                ResByName.stringById(asset.getCountryId())), 107);
    }

    /**
     * The next getInstance loads the assets again.
     */
    public void reset() {
        ourInstance = null;
    }
}
