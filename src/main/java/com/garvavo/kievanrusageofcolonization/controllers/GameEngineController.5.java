package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.adapters.ResourceCostAdapter;
import com.garvavo.kievanrusageofcolonization.enums.AchievementType;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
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
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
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
import com.garvavo.kievanrusageofcolonization.repository.NewspaperRepository;
import com.garvavo.kievanrusageofcolonization.repository.OfficersRepository;
import com.garvavo.kievanrusageofcolonization.repository.PartyRepository;
import com.garvavo.kievanrusageofcolonization.repository.PlayerCountryRepository;
import com.garvavo.kievanrusageofcolonization.repository.PopulationSegmentRepository;
import com.garvavo.kievanrusageofcolonization.repository.QueueItemRepository;
import com.garvavo.kievanrusageofcolonization.repository.ReligionRepository;
import com.garvavo.kievanrusageofcolonization.repository.ResearchRepository;
import com.garvavo.kievanrusageofcolonization.repository.SocialVisitedRepository;
import com.garvavo.kievanrusageofcolonization.repository.StoragesRepository;
import com.garvavo.kievanrusageofcolonization.repository.TradeDealsRepository;
import com.garvavo.kievanrusageofcolonization.repository.TradeRatesRepository;
import com.garvavo.kievanrusageofcolonization.repository.WarHistoryRepository;
import com.garvavo.kievanrusageofcolonization.utils.DatabaseQueryHelper;
import com.garvavo.kievanrusageofcolonization.utils.DateFormatHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.RandomHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the player country id, the app version name and the screen backstack as static state that
 * is shared across the game.
 */
public class GameEngineController {

    public static int playerCountryId;
    private static String versionName;
    private static final List<StackElement> backstack = new ArrayList<>();

    /**
     * This must be set before loadGameFromCloud runs, since every queued statement goes through
     * it.
     */
    private DatabaseQueryHelper databaseQueryHelper;
    /**
     * Used during save migrations and purchase merging, so it must be set before a cloud load.
     */
    private static AchievementController achievementController;
    private static InAppShopController inAppShopController;

    /**
     * Replaces the local game with a cloud save. The game is paused, every table drop is queued,
     * each JSON section is parsed, migrations run from the save's version to the current one, the
     * inserts are queued, everything runs in one transaction, and then all controllers are reset
     * and the game restarts.
     */
    public void loadGameFromCloud(RestartLoadingListener listener, JSONObject cloudSaveJson) {
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() START");
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() -> cloudSaveJson " + cloudSaveJson.toString());
        CalendarController calendarController = CalendarController.getInstance();
        // The calendar is paused first so no game day passes while the tables are dropped and
        // rebuilt.
        calendarController.pauseGame();
        TimerController.getInstance().startLoadingDialog(listener);
        String cloudSaveVersionCode = "";
        try {
            cloudSaveVersionCode = cloudSaveJson.getString("versionName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Cloud save app version code = " + cloudSaveVersionCode);

        // A missing or unreadable "versionName" leaves the string empty, and it is then treated as
        // "0.1". That value is not listed and its middle character is not '0', so no migration
        // runs.
        if(cloudSaveVersionCode.equals("")){
            cloudSaveVersionCode = "0.1";
        }

        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Add drop statements to Transaction");
        SocialVisitedRepository socialVisitedRepository = new SocialVisitedRepository();
        // The social-visited drop is queued separately, and the merged row is inserted again at
        // 952.
        databaseQueryHelper.addToStatementList(socialVisitedRepository.createDropStatement());
        addDropStatementsToTransaction();
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored and unknown enum names become null, so data written by
        // other app versions still parses instead of failing the whole load.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(
                DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL,
                true
        );
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Loading data from JSON and adding SQLite statements to Transaction");
        // If parsing fails this stays 0, and it becomes playerCountryId at 1085.
        int id = 0;
        try {
            PlayerCountry playerCountry = objectMapper.readValue(cloudSaveJson.getString("playerCountry"), PlayerCountry.class);
            MainResources mainResources = playerCountry.getMainResources();
            mainResources.setBudget(mainResources.getBudget());
            MilitaryResources militaryResources = playerCountry.getMilitaryResources();
            DomesticResources domesticResources = playerCountry.getDomesticResources();
            FossilResources fossilResources = playerCountry.getFossilResources();
            InAppShopPurchases inAppShopPurchases = objectMapper.readValue(cloudSaveJson.getString("purchases"), InAppShopPurchases.class);
            GameTime gameTime = objectMapper.readValue(cloudSaveJson.getString("time"), GameTime.class);
            // The loaded game starts with the pause button selected, matching the paused calendar.
            gameTime.setCheckedButton(R.id.pauseButton);
            Research research = objectMapper.readValue(cloudSaveJson.getString("research"), Research.class);
            Laws laws = objectMapper.readValue(cloudSaveJson.getString("laws"), Laws.class);
            Events events = objectMapper.readValue(cloudSaveJson.getString("events"), Events.class);
            // org.json's isNull is true both for a missing key and for JSON null, so either one
            // leaves these objects null.
            Religion religion = cloudSaveJson.isNull("religion") ? null : objectMapper.readValue(cloudSaveJson.getString("religion"), Religion.class);
            Achievements achievements = cloudSaveJson.isNull("achievements") ? null : objectMapper.readValue(cloudSaveJson.getString("achievements"), Achievements.class);

            SharedPreferences preferences = getContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Victory flags are always taken from the save, and a missing key means false.
            boolean fromReligionMenu = cloudSaveJson.isNull("ReligionVictory") ? false : cloudSaveJson.getBoolean("ReligionVictory");
            editor.putBoolean("ReligionVictory", fromReligionMenu);
            boolean fromMilitaryMenu = cloudSaveJson.isNull("MilitaryVictory") ? false : cloudSaveJson.getBoolean("MilitaryVictory");
            editor.putBoolean("MilitaryVictory", fromMilitaryMenu);


            // Each tutorial flag can only go from false to true: a tutorial finished locally stays
            // finished, and otherwise the cloud value is taken.
            boolean tutorial = preferences.getBoolean("DiplomacyTutorialFinished", false);
            if (!tutorial) {
                tutorial = cloudSaveJson.isNull("DiplomacyTutorialFinished") ? false : cloudSaveJson.getBoolean("DiplomacyTutorialFinished");
                editor.putBoolean("DiplomacyTutorialFinished", tutorial);
            }

            tutorial = preferences.getBoolean("AnnexedTutorialFinished", false);
            if (!tutorial) {
                tutorial = cloudSaveJson.isNull("AnnexedTutorialFinished") ? false : cloudSaveJson.getBoolean("AnnexedTutorialFinished");
                editor.putBoolean("AnnexedTutorialFinished", tutorial);
            }
            tutorial = preferences.getBoolean("AttackTutorialFinished", false);
            if (!tutorial) {
                tutorial = cloudSaveJson.isNull("AttackTutorialFinished") ? false : cloudSaveJson.getBoolean("AttackTutorialFinished");
                editor.putBoolean("AttackTutorialFinished", tutorial);
            }
            tutorial = preferences.getBoolean("MeetingsTutorialFinished", false);
            if (!tutorial) {
                tutorial = cloudSaveJson.isNull("MeetingsTutorialFinished") ? false : cloudSaveJson.getBoolean("MeetingsTutorialFinished");
                editor.putBoolean("MeetingsTutorialFinished", tutorial);
            }
            boolean firstLossWar = preferences.getBoolean("FirstLossWar", false);
            if (!firstLossWar) {
                firstLossWar = cloudSaveJson.isNull("FirstLossWar") ? false : cloudSaveJson.getBoolean("FirstLossWar");
                editor.putBoolean("FirstLossWar", firstLossWar);
            }
            // As with the flags above, the 3D tutorial end is copied from the save only while it
            // is not yet ended locally.
            if (!UserSettingsController.getInstance().is3DTutorialEnd()) {
                boolean isEndTutorial = cloudSaveJson.isNull("isEndTutorial") ? false : cloudSaveJson.getBoolean("isEndTutorial");
                UserSettingsController.getInstance().setSaveTutorialEnd(isEndTutorial);
            }

            // Set to true on every cloud load.
            editor.putBoolean("FirstPlayPress", true);
            // apply updates the in-memory preferences at once, so the read of
            // "DiplomacyTutorialFinished" at 978 sees the value merged here.
            editor.apply();

            List<Religion> religionList = new ArrayList<>();
            if (!cloudSaveJson.isNull("religionList")) {
                religionList = objectMapper.readValue(cloudSaveJson.getString("religionList"), new TypeReference<List<Religion>>(){});
            }

            // These keys are required. If any is missing, a JSONException ends parsing, and only
            // the statements queued so far are run.
            List<ResearchQueueItem> researchQueueList = objectMapper.readValue(cloudSaveJson.getString("researchQueue"), new TypeReference<List<ResearchQueueItem>>(){});
            List<ArmyUnitQueueItem> draftQueueList = objectMapper.readValue(cloudSaveJson.getString("draftQueue"), new TypeReference<List<ArmyUnitQueueItem>>(){});
            List<MilitaryQueueItem> militaryQueueList = objectMapper.readValue(cloudSaveJson.getString("militaryQueue"), new TypeReference<List<MilitaryQueueItem>>(){});
            List<FossilBuildingQueueItem> fossilBuildingQueueList = objectMapper.readValue(cloudSaveJson.getString("fossilBuildingQueue"), new TypeReference<List<FossilBuildingQueueItem>>(){});
            List<DomesticBuildingQueueItem> domesticBuildingQueueList = objectMapper.readValue(cloudSaveJson.getString("domesticBuildingQueue"), new TypeReference<List<DomesticBuildingQueueItem>>(){});
            List<DrillLevelQueueItem> drillLevelQueueItems = objectMapper.readValue(cloudSaveJson.getString("drillLevelQueue"), new TypeReference<List<DrillLevelQueueItem>>(){});
            List<ArmyBuildingQueueItem> armyBuildingQueueItems = objectMapper.readValue(cloudSaveJson.getString("armyBuildingQueue"), new TypeReference<List<ArmyBuildingQueueItem>>(){});

            List<ArmyBuilding> armyBuildings = playerCountry.getArmyBuildings();
            List<ArmyUnit> armyUnits = playerCountry.getArmyUnits();
            List<DomesticBuilding> domesticBuildings = playerCountry.getDomesticBuildings();
            List<FossilBuilding> fossilBuildings = playerCountry.getFossilBuildings();
            List<PopulationSegment> populationSegments = playerCountry.getPopulationSegments();

            List<DiplomacyAssets> diplomacyAssets = new ArrayList<>();
            List<DiplomacyAssetsDecoder> diplomacyAssetsDecoderList = new ArrayList<>();
            // The current key wins. The older decoder key is read only when the current one is
            // missing or null, and it is converted after all reading is done.
            if (!cloudSaveJson.isNull("diplomacyAssets")) {
                diplomacyAssets = objectMapper.readValue(cloudSaveJson.getString("diplomacyAssets"), new TypeReference<List<DiplomacyAssets>>(){});
            } else {
                if (!cloudSaveJson.isNull("diplomacyAssetsDecoder")) {
                    diplomacyAssetsDecoderList = objectMapper.readValue(cloudSaveJson.getString("diplomacyAssetsDecoder"), new TypeReference<List<DiplomacyAssetsDecoder>>(){});
                }
            }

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
            if (!cloudSaveJson.isNull("mapCountries")) {
                countriesLibgdx = objectMapper.readValue(cloudSaveJson.getString("mapCountries"), new TypeReference<List<CountryOnMap>>(){});
            } else {
                if (!cloudSaveJson.isNull("mapCountriesDecoder")) {
                    countriesLibgdxDecoderList = objectMapper.readValue(cloudSaveJson.getString("mapCountriesDecoder"), new TypeReference<List<CountryOnMapDecoder>>(){});
                }
            }
            // The Gdx decoder list is read whatever other map keys are present, and it is added to
            // the countries and colonies built below.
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
            // Legacy trade rates are copied into the new field, which is the one inserted at 1013.
            // Countries without legacy rates keep whatever the new field already holds.
            for (Country c : countries) {
                if (c.getTradeRates() != null) {
                    c.setTradeRatesNew(c.getTradeRates().getTrade());
                }
            }
            // Colonies and countries share countryOnGdxList and are told apart by the flag passed
            // here. The insert loop at 932 uses that flag to send each one to its own table.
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

            // versionName must be set before this runs. A save from the same version skips every
            // migration.
            if (!versionName.equals(cloudSaveVersionCode)) {
                // Apply the save migrations of every version between the cloud save and the current one
                List<String> versions = Arrays.asList("1.0.20", "1.0.21", "1.0.22", "1.0.26", "1.0.27", "1.2.28", versionName);
                // A listed version must match exactly; "1.0.20" and "1.0.2" are different entries.
                int versionIndex = versions.indexOf(cloudSaveVersionCode);
                // A version not listed is parsed as "d.d.n": the character at index 2 is taken as
                // the middle number and everything from index 4 as the build. For example,
                // "1.0.24" gives build 24 and starts at the "1.0.26" entry, while "1.0.19",
                // "1.1.5" or "0.1" start at versionName, so no migration runs.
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
                // Migrations run in list order, from the save's own entry up to but not including
                // the first position holding versionName, because later steps work on data the
                // earlier ones have already changed. For example, a "1.0.22" save runs the entries
                // 1.0.22, 1.0.26, 1.0.27 and 1.2.28.
                while (versionIndex < versions.indexOf(versionName)) {
                    switch (versions.get(versionIndex)) {
                        case "1.0.20": {
                            // Achievements are rebuilt only for saves that have none. Annexations
                            // by the player are counted, and a first military win is granted if
                            // there is at least one annexation or any WAR_WIN message.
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
                            // Each researched industry adds 50 × j for j = 1 to its level to
                            // budgetMinus. Every queued item of that type with a positive amount
                            // raises the level by one first, so level 2 plus one queued gives 50 +
                            // 100 + 150 = 300. Levels of 0 add nothing.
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
                            // This runs after the cost loop, which needs the queued amounts that
                            // are zeroed here. Once zeroed, those items no longer count toward the
                            // level above.
                            for (QueueItem item : researchQueueList) {
                                if (item.getDaysLeft().compareTo(BigInteger.ZERO) > 0) {
                                    item.setAmount(BigInteger.ZERO);
                                    item.setDaysLeft(BigInteger.ZERO);
                                }
                            }
                            break;
                        }
                        case "1.0.21": {
                            // Bandit war-win rewards move into a caravan bound to its message,
                            // with daysLeft -1. The message's gold, military and domestic rewards
                            // are then emptied so the reward is held only once, and simple
                            // messages with the same messageId are given the caravan's id.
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

                            // sharedStorages is read by position, one entry per StorageType value,
                            // so the saved list must have at least that many entries. Each storage
                            // refunds level × 30 gold per level for GOLD and level × 15 for the
                            // others. For example, GOLD at level 3 gives 30 + 60 + 90 = 180, and
                            // another storage at level 2 gives 15 + 30 = 45. Every storage then
                            // drops to level 0 with no upgrade pending.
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
                            // When ECONOMY_THREE_RENT_PAID holds -1, the refund is cancelled.
                            // Otherwise, when ECONOMY_TWO_WAREHOUSING holds -1, it is cut to 75%
                            // and rounded half-even, so 225 becomes 168.75 and then 169. A missing
                            // key counts as not -1.
                            if (bigResearchList.get(BigResearchType.ECONOMY_THREE_RENT_PAID) != null
                                    && bigResearchList.get(BigResearchType.ECONOMY_THREE_RENT_PAID).intValue() == -1) {
                                storageRefund = BigDecimal.ZERO;
                            } else if (bigResearchList.get(BigResearchType.ECONOMY_TWO_WAREHOUSING) != null
                                    && bigResearchList.get(BigResearchType.ECONOMY_TWO_WAREHOUSING).intValue() == -1) {
                                storageRefund = storageRefund.multiply(BigDecimal.valueOf(0.75)).setScale(0, RoundingMode.HALF_EVEN);
                            }
                            playerCountry.addResourcesByType(OtherResourceType.GOLD_PER_DAY, storageRefund);

                            // Forges are limited to 99, the excess is refunded as wood and stone
                            long forgeAmount = 0L;
                            long forgeExcess = 0L;
                            // Only the last FORGE building in the list is clamped. For example,
                            // 120 forges become 99 with forgeExcess 21. If no FORGE is found,
                            // forgeAmount stays 0 and the whole queue counts against the cap of
                            // 99.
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
                            // Only the last FORGE queue item is looked at; the break ends the loop
                            // after it, trimmed or not. With 95 built and 10 queued, allowedAmount
                            // is 4, 6 goes to forgeExcess and daysLeft 20 becomes 20 / 10 * 4 = 8.
                            // Integer division comes first, so daysLeft 15 becomes 1 * 4 = 4. A
                            // zero amount is skipped, which also keeps the division away from
                            // zero.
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
                            // Each forge over the cap is paid back as 16000 SAWMILL and 12800
                            // QUARRY resources. An excess of 21 gives 336000 and 268800.
                            playerCountry.addResourcesByType(FossilBuildingType.SAWMILL, new BigDecimal(forgeExcess * 16000L));
                            playerCountry.addResourcesByType(FossilBuildingType.QUARRY, new BigDecimal(forgeExcess * 12800L));

                            // Queued draft time is rebuilt as amount × build time / drill speed
                            // coefficient, at two decimals. For example, 10 units of time 3 at
                            // coefficient 1.5 gives 20.00. The result is raised to at least amount
                            // × 0.01 and at least 1. toBigInteger then drops the fraction, so
                            // 20.75 is stored as 20.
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

                            // The calendar is cloned so that setting it to the save's date leaves
                            // the controller's current date alone. Countries with no last gem
                            // reward date get the save's game date.
                            Calendar calendar = (Calendar) calendarController.getCurrentDate().clone();
                            calendar.set(gameTime.getYear(), gameTime.getMonth(), gameTime.getDay());
                            for (Country c : countries) {
                                if (c.getLastRewardGemsDate() == null) {
                                    c.setLastRewardGemsDate(DateFormatHelper.formatDateCountryUpdate(calendar.getTime()));
                                }
                            }
                            // The cost of each BUY_WAR message is worked out again against its
                            // target country and the loaded player country.
                            for (int j = simpleMessages.size() - 1; j >= 0; j--) {
                                if (simpleMessages.get(j).type == MessageType.BUY_WAR) {
                                    for (int k = countries.size() - 1; k >= 0; k--) {
                                        if (countries.get(k).getId() == simpleMessages.get(j).targetCountryId) {
                                            simpleMessages.get(j).cost = new BigDecimal(EventController.getInstance().calculateGemsMessage(countries.get(k), playerCountry));
                                        }
                                    }
                                }
                            }

                            // Population is rebuilt as the sum of all segment counts, with any
                            // fraction dropped.
                            BigDecimal population = BigDecimal.ZERO;
                            for (int j = playerCountry.getPopulationSegments().size() - 1; j >= 0; j--) {
                                population = population.add(playerCountry.getPopulationSegments().get(j).getCount());
                            }
                            playerCountry.getMainResources().setPopulation(population.toBigInteger());
                            break;
                        }
                        case "1.0.22": {
                            // The single saved religion joins religionList under the player's id,
                            // so it is inserted with the rest later.
                            if (religion != null) {
                                religion.setCountryId(playerCountry.getId());
                                religionList.add(religion);
                            }
                            for (AnnexedCountry annexedCountry : annexedCountries) {
                                // An annexed country's religion comes from
                                // CountryConstants.religions indexed by its country id. Tension
                                // starts at 10, or 5 when that religion matches the player's
                                // current religion, and tribute is switched on.
                                ReligionType religionType = ReligionType.values()[CountryConstants.religions[annexedCountry.getCountryId()]];
                                annexedCountry.setReligionType(religionType);
                                annexedCountry.setPayingTribute(true);
                                annexedCountry.setTensityLevel(10 / (religion.getCurrentReligion().equals(religionType) ? 2 : 1));
                            }
                            for (Colony colony : colonies) {
                                colony.setReligionType(ReligionType.values()[RandomHelper.randomBetween(0, ReligionType.values().length - 1)]);
                            }
                            // An invasion in either direction between the player and another
                            // country resets that country's relationship to 0.0.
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
                        case "1.0.26": {
                            for (AnnexedCountry annexedCountry : annexedCountries) {
                                // This walks backwards so that removing an entry does not skip the
                                // next one. Every asset of an annexed country is dropped, and one
                                // reset asset from DiplomacyController takes its place. A tension
                                // level above 50 doubles the requested product amount.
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
                                // This walks backwards because entries are removed during the
                                // loop. Only DEFENCE and RETURN invasions lose their warships, and
                                // one left with a count of zero or less is removed.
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
                                for (int j = alliedArmyList.size() - 1; j >= 0; j--) {
                                    AlliedArmy army = alliedArmyList.get(j);
                                    army.setAmountByType(ArmyUnitType.WARSHIP, BigInteger.ZERO);
                                    // An allied army with no swordsmen, spearmen, archers,
                                    // horsemen or siege weapons left after losing its warships is
                                    // removed.
                                    if (army.getSwordsmen().add(army.getSpearmen()).add(army.getArchers())
                                            .add(army.getHorsemen()).add(army.getSiegeWeapon())
                                            .compareTo(BigInteger.ZERO) <= 0) {
                                        alliedArmyList.remove(army);
                                    }
                                }
                                // Warship upkeep is lowered by the current warship amount before
                                // that amount is set to zero; in the other order nothing would be
                                // subtracted.
                                playerCountry.updateAddMaintenanceArmy(ArmyUnitType.WARSHIP,
                                        new BigDecimal(playerCountry.getArmyUnitByType(ArmyUnitType.WARSHIP).getAmount()).negate());
                                playerCountry.setArmyUnitByType(ArmyUnitType.WARSHIP, BigDecimal.ZERO);
                                ResourceCostAdapter warshipCostAdapter = new ResourceCostAdapter(getContext());
                                BigDecimal cancelledAmount = BigDecimal.ZERO;
                                // cancelledAmount is assigned, not added to, so it holds the
                                // amount of the last WARSHIP queue item. The refund below is the
                                // unit cost from addResourceCancel times that amount, rounded
                                // down.
                                for (ArmyUnitQueueItem item : draftQueueList) {
                                    if (item.getType() == ArmyUnitType.WARSHIP) {
                                        cancelledAmount = new BigDecimal(item.getAmount());
                                        item.setAmount(BigInteger.ZERO);
                                        item.setDaysLeft(BigInteger.ZERO);
                                    }
                                }
                                warshipCostAdapter.addResourceCancel(ArmyUnitFactory.costBuild(ArmyUnitType.WARSHIP));
                                for (ResourceCostAdapter.ResourceCost cost : warshipCostAdapter.getResourceCosts()) {
                                    playerCountry.addResourcesByType(cost.type, cost.amount.multiply(cancelledAmount).setScale(0, RoundingMode.DOWN));
                                }
                                playerCountry.getArmyBuildingByType(ArmyBuildType.SHIPYARD).setAmount(0L);
                                ResourceCostAdapter shipyardCostAdapter = new ResourceCostAdapter(getContext());
                                cancelledAmount = BigDecimal.ZERO;
                                // The same cancel-and-refund is done for the SHIPYARD queue, using
                                // the shipyard build cost.
                                for (ArmyBuildingQueueItem item : armyBuildingQueueItems) {
                                    if (item.getType() == ArmyBuildType.SHIPYARD) {
                                        cancelledAmount = new BigDecimal(item.getAmount());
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
                            // at 254 was applied, so these values win over the ones merged there.
                            preferences.edit().putBoolean("DiplomacyTutorialFinished", true).apply();
                            preferences.edit().putBoolean("AnnexedTutorialFinished", true).apply();
                            preferences.edit().putBoolean("AttackTutorialFinished", true).apply();
                            preferences.edit().putBoolean("MeetingsTutorialFinished", true).apply();
                            preferences.edit().putInt("SelectCountryTimer", 0).apply();
                            break;
                        }
                        case "1.0.28": {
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
                            MissionsController.getController().addMissionsToExternalList(missionsList, newMissions);

                            // Give spy and saboteur divisions unique random ids
                            List<Integer> divisionIds = new ArrayList<>();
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
                            for (DiplomacyAssets asset : diplomacyAssets) {
                                // Null help-request dates become an empty string.
                                if (asset.getDateAskHelpFromBot() == null) {
                                    asset.setDateAskHelpFromBot("");
                                }
                            }

                            // Old saves stored the produce flags as booleans; read the first letter of each value
                            String playerCountryJson = cloudSaveJson.getString("playerCountry");
                            // The military slice runs from the "militaryResources" key to four
                            // characters before "seaAccess". This relies on "militaryResources"
                            // coming before "seaAccess" in the raw playerCountry text; if the
                            // order were reversed, substring would throw.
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

            // The first-purchase flags are combined with OR against the local non-consumable
            // purchases, so loading a cloud save never clears a flag that either side has set.
            InAppShopPurchases nonConsumablePurchases = inAppShopController.getNonConsumablePurchases();
            inAppShopPurchases.setFirstPurchase(inAppShopPurchases.isFirstPurchase() || nonConsumablePurchases.isFirstPurchase());
            inAppShopPurchases.setFirstPurchaseGems(inAppShopPurchases.isFirstPurchaseGems() || nonConsumablePurchases.isFirstPurchaseGems());

            databaseQueryHelper.addToInsertStatementList(new PlayerCountryRepository().createInsertStatement(playerCountry));
            // id is set only after parsing and every migration have succeeded, so any failure
            // before this point leaves it at 0.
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
            if (achievements != null) {
                databaseQueryHelper.addToInsertStatementList(new AchievementRepository().createInsertStatement(achievements));
            }
            for (Religion r : religionList) {
                databaseQueryHelper.addToInsertStatementList(new ReligionRepository().createInsertStatement(r));
            }

            // All queue kinds share one repository, and each row is tagged with its QueueItemType.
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
            // Casualty rows are tagged "1" for the player, "0" for the country and "2" for the
            // allied army. Player and allied casualties may be null; country casualties are read
            // for every type except DESERTION, which skips them and the allied rows.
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
                    databaseQueryHelper.addToInsertStatementList(new MessagesRepository().createInsertStatement(String.valueOf(message.messageId), String.valueOf(unitType), "0", String.valueOf(message.countryCasualties.get(unitType).toString())));
                }

                if (message.alliedArmyCasualties != null) {
                    for (ArmyUnitType unitType : message.alliedArmyCasualties.keySet()) {
                        databaseQueryHelper.addToInsertStatementList(new MessagesRepository().createInsertStatement(String.valueOf(message.messageId), String.valueOf(unitType), "2", String.valueOf(message.alliedArmyCasualties.get(unitType).toString())));
                    }
                }
            }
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

            // Each social flag is true if the cloud save or the local data has it, so merging
            // never clears a visit or invite.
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
            for (Bandits bandits : banditsList) {
                databaseQueryHelper.addToInsertStatementList(banditsRepository.createInsertStatement(bandits));

                // Each bandit's units are inserted after its own row, in reverse list order, from
                // a copy of the list.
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
            for (Mission mission : missionsList) {
                // When the diplomacy tutorial is finished, an active MISSION_DIPLOMACY from the
                // save is dropped and the locally completed missions of the same type are inserted
                // in its place.
                if (mission.getMissionType().equals(MissionType.MISSION_DIPLOMACY) && mission.isActive() && preferences.getBoolean("DiplomacyTutorialFinished", false)) {
                    for (Mission oldMission : MissionsController.getController().getCompleteMissions()) {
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

            CountryRepository countryRepository = new CountryRepository();
            // For each country, its resources, trade rates and units are queued before the country
            // row itself.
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
            id = 0;
            KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Error: " + e.getMessage());
            e.printStackTrace();
        }

        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Transaction list creation finished, executing transaction");
        // Every queued drop and insert runs in a single transaction.
        databaseQueryHelper.loadGameStateInTransaction();
        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Transaction executed!");
        // The local non-consumable purchases are written after the transaction, so the drop
        // statements cannot remove them.
        new InAppShopPurchasesRepository().save(inAppShopController.getNonConsumablePurchases());

        KievanLog.google("GoogleCloudSave GameEngineController -> loadGameFromCloud() Reseting controllers");
        // The player singleton is dropped and every controller is reset so that each one reloads
        // from the new tables; the screen backstack is cleared with them.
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
        // After a failed parse this stores 0 as the last played country id.
        playerCountryId = id;
        getContext().getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).edit().putInt("LastPlayedCountryId", playerCountryId).apply();
        startGame(listener, false, true);
    }

}
