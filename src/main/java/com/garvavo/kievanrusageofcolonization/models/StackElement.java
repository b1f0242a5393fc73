package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryActionType;
import com.garvavo.kievanrusageofcolonization.enums.MissionType;

import java.math.BigDecimal;

/**
 * One screen of the engine's back stack: the screen's class and what its intent carried, so that
 * GameEngineController.getIntentFromBackstack can open it again as it was. An id, the flag and the
 * last speed below -1, and a tab id below 0, mean "not set" and stay out of the intent, as do null
 * values.
 */
public class StackElement {

    private final Class<?> name;
    private int flag = -2;
    private boolean banditsInfluence;
    private boolean createCaravan;
    private int actionId = -2;
    private int countryId = -2;
    private int invasionId = -2;
    private int lastSpeed = -2;
    private int tabId = -1;
    private MilitaryActionType actionType;
    private BigDecimal coefTrade;
    private MissionType mission;
    private String resourcesOffer;
    private BanditType banditsType;
    private BigResearchType bigResearchGdxType;
    private String countryType;
    private String dialogType;

    public StackElement(Class<?> name) {
        this.name = name;
    }

    public Class<?> getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isBanditsInfluence() {
        return banditsInfluence;
    }

    public void setBanditsInfluence(boolean banditsInfluence) {
        this.banditsInfluence = banditsInfluence;
    }

    public boolean isCreateCaravan() {
        return createCaravan;
    }

    public void setCreateCaravan(boolean createCaravan) {
        this.createCaravan = createCaravan;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getInvasionId() {
        return invasionId;
    }

    public void setInvasionId(int invasionId) {
        this.invasionId = invasionId;
    }

    public int getLastSpeed() {
        return lastSpeed;
    }

    public void setLastSpeed(int lastSpeed) {
        this.lastSpeed = lastSpeed;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public MilitaryActionType getActionType() {
        return actionType;
    }

    public void setActionType(MilitaryActionType actionType) {
        this.actionType = actionType;
    }

    public BigDecimal getCoefTrade() {
        return coefTrade;
    }

    public void setCoefTrade(BigDecimal coefTrade) {
        this.coefTrade = coefTrade;
    }

    public MissionType getMission() {
        return mission;
    }

    public void setMission(MissionType mission) {
        this.mission = mission;
    }

    public String getResourcesOffer() {
        return resourcesOffer;
    }

    public void setResourcesOffer(String resourcesOffer) {
        this.resourcesOffer = resourcesOffer;
    }

    public BanditType getBanditsType() {
        return banditsType;
    }

    public void setBanditsType(BanditType banditsType) {
        this.banditsType = banditsType;
    }

    public BigResearchType getBigResearchGdxType() {
        return bigResearchGdxType;
    }

    public void setBigResearchGdxType(BigResearchType bigResearchGdxType) {
        this.bigResearchGdxType = bigResearchGdxType;
    }

    public String getCountryType() {
        return countryType;
    }

    public void setCountryType(String countryType) {
        this.countryType = countryType;
    }

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }
}
