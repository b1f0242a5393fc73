package com.garvavo.kievanrusageofcolonization.controllers;
import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.RestartLoadingListener;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import java.util.EnumMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEngineController {
    /**
     * These static flags outlive any single instance and are written through instance setters, so
     * they reflect the last call from any instance.
     */
    private static boolean restartInProcess = false;
    private static boolean cloudRestartInProcess;
    private static boolean controllersRestarted = false;
    private static String versionName;

    private EnumMap<FossilBuildingType, Boolean> unavailableFossilResources;

    private boolean mapLoading;
    private boolean mapActive;
    private boolean backPressedActive;


    /**
     * This is a public static field, so any code can replace or clear it. setLoadingListener
     * allows for it being null.
     */
    public static RestartLoadingListener currentLoadingListener;

    /**
     * Builds the cloud save as one JSON object. Each value is a string that Jackson produced, so
     * the save is JSON nested inside JSON strings, and a reader has to parse every value a second
     * time. The key names are the saved format, so renaming one changes what is stored.
     */
    public String saveGameToCloud() {
        KievanLog.main("GameEngineController -> saveGameToCloud() started");
        long t0 = System.currentTimeMillis();

        JSONObject allJson = new JSONObject();
        // The pretty printer adds line breaks and indentation inside every value. That whitespace
        // counts toward the logged sizes and the stored length.
        ObjectWriter objectWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
        try {
            // The static versionName may still be null. With org.json, putting a null value
            // removes the key rather than storing null, so the key is then absent from the save.
            allJson.put("versionName", versionName);
            allJson.put("playerCountry", objectWriter.writeValueAsString(PlayerCountry.getInstance()));
            // Each measurement serializes the whole object again. The difference between two
            // measurements is the size added by the keys put in between. For example, 12000
            // symbols here and 15500 at the next measurement logs 3500 for that group. Because the
            // whole object is rebuilt each time, the cost of these logs grows with the size of the
            // save.
            int size = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to PlayerCountry : " + (size - 0) + " symbols");

            // A boolean passed through the writer becomes the string "true" or "false", not a JSON
            // boolean. The same holds for the SharedPreferences flags below.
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

            // Religions are measured on their own, so the log above covers only the keys put since
            // the player country was measured.
            allJson.put("religionList", objectWriter.writeValueAsString(ReligionController.getInstance().getReligionList()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON religionList: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            // The two queues are measured together, so the log gives their combined size.
            allJson.put("draftQueue", objectWriter.writeValueAsString(DraftController.getInstance().getArmyUnitQueueItems()));
            allJson.put("militaryQueue", objectWriter.writeValueAsString(MilitaryResourcesController.getInstance().getMilitaryQueueItems()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON militaryQueue, draftQueue: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            // The three building queues are logged as one combined size.
            allJson.put("armyBuildingQueue", objectWriter.writeValueAsString(ArmyBuildingController.getInstance().getArmyBuildingQueueItems()));
            allJson.put("fossilBuildingQueue", objectWriter.writeValueAsString(FossilBuildingController.getInstance().getFossilBuildingQueueItems()));
            allJson.put("domesticBuildingQueue", objectWriter.writeValueAsString(DomesticBuildingController.getInstance().getDomesticBuildingQueueItems()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON armyBuildingQueue, fossilBuildingQueue, domesticBuildingQueue: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            // The drill level queue and research queue are logged as one combined size.
            allJson.put("drillLevelQueue", objectWriter.writeValueAsString(DrillLevelController.getInstance().getDrillLevelQueueItems()));
            allJson.put("researchQueue", objectWriter.writeValueAsString(ResearchController.getInstance().getResearchQueue()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON researchQueue, drillLevelQueue: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            // Spy and saboteur divisions are logged as one combined size.
            allJson.put("spyDivisions", objectWriter.writeValueAsString(SpiesController.getInstance().getSpyDivisions()));
            allJson.put("saboteurDivisions", objectWriter.writeValueAsString(SaboteurController.getInstance().getSaboteurDivisions()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON spyDivisions, saboteurDivisions: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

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

            // News and newspaper lists are logged as one combined size.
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

            // Both map decoders are measured together, so the log gives their combined size, not
            // the size of each.
            allJson.put("mapCountriesGdxDecoder", objectWriter.writeValueAsString(MapController.getInstance().getCountriesOnGdxDecoder()));
            allJson.put("mapBordersDecoder", objectWriter.writeValueAsString(MapController.getInstance().getBordersOnMapDecoder()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to mapCountriesGdxDecoder and mapBordersDecoder : " + (sizeAfter - size) + " symbols");
            size = sizeAfter;

            // Colonies and colonizations come from the same controller and are logged as one
            // combined size.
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

            // The countries decoder is put last among the controller data, so its log line is the
            // final per-group measurement before the total.
            allJson.put("countriesDecoder", objectWriter.writeValueAsString(CountriesController.getInstance().getCountriesDecoders()));
            sizeAfter = String.valueOf(allJson).length();
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to All Countries Decoder: " + (sizeAfter - size) + " symbols");
            size = sizeAfter;
            // This total is taken before the SharedPreferences flags are added, so it is smaller
            // than the length of the returned string.
            KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> size to JSON to after all : " + size + " symbols");


            // These flags come from preferences, not from a controller. A key that was never
            // written is saved as false because of the default passed to getBoolean.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
            allJson.put("ReligionVictory", objectWriter.writeValueAsString(sharedPreferences.getBoolean("ReligionVictory", false)));
            allJson.put("MilitaryVictory", objectWriter.writeValueAsString(sharedPreferences.getBoolean("MilitaryVictory", false)));
            allJson.put("DiplomacyTutorialFinished", objectWriter.writeValueAsString(sharedPreferences.getBoolean("DiplomacyTutorialFinished", false)));
            allJson.put("AnnexedTutorialFinished", objectWriter.writeValueAsString(sharedPreferences.getBoolean("AnnexedTutorialFinished", false)));
            allJson.put("AttackTutorialFinished", objectWriter.writeValueAsString(sharedPreferences.getBoolean("AttackTutorialFinished", false)));
            allJson.put("MeetingsTutorialFinished", objectWriter.writeValueAsString(sharedPreferences.getBoolean("MeetingsTutorialFinished", false)));
            allJson.put("FirstLossWar", objectWriter.writeValueAsString(sharedPreferences.getBoolean("FirstLossWar", false)));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // This point is reached even after an exception. The returned string then holds only the
        // keys put before the failing step, and there is no error flag, so a caller cannot tell a
        // partial save from a full one.
        long t1 = System.currentTimeMillis();
        // The time is shown in seconds with fractions. For example, 2350 ms is logged as 2.35.
        KievanLog.google("GoogleCloudSave GameEngineController -> saveGameToCloud() -> game saved. Elapsed time : " + ((t1 - t0) / 1000.0) + " seconds");
        return String.valueOf(allJson);
    }

    /**
     * This stores the caller's map itself, so later changes the caller makes to that map are
     * visible here.
     */
    public void setUnavailableFossilResourcesAfterUpdate(EnumMap<FossilBuildingType, Boolean> unavailableFossilResourcesAfterUpdate) {
        this.unavailableFossilResources = unavailableFossilResourcesAfterUpdate;
    }

    /**
     * This is an instance method, but it writes a static field, so the value is shared by every
     * instance of this class.
     */
    public void setRestartInProcess(boolean restarted) {
        GameEngineController.restartInProcess = restarted;
    }

    /**
     * This writes a static flag shared across all instances, as with setRestartInProcess.
     */
    public void setCloudRestartInProcess(boolean restarted) {
        GameEngineController.cloudRestartInProcess = restarted;
    }

    public void setMapLoading(boolean mapLoading) {
        this.mapLoading = mapLoading;
    }

    /**
     * This writes a static flag shared across all instances, as with setRestartInProcess.
     */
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
     * The listener is read once into a local, so a concurrent reset of the static field to null
     * between the check and the call cannot cause a NullPointerException. With no listener, the
     * progress step is dropped.
     */
    public void setLoadingListener(Integer currentStep) {
        RestartLoadingListener listener = currentLoadingListener;
        if (listener != null) {
            listener.onLoadingProgressChanged(currentStep);
        }
    }
}
