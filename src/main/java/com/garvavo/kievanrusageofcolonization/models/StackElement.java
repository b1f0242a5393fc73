package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryActionType;
import com.garvavo.kievanrusageofcolonization.enums.MissionType;

import java.math.BigDecimal;

/**
 * One screen of the engine's back stack: the screen's class, its intent flag and the extras that
 * GameEngineController.getIntentFromBackstack reads to open it again. Only the flag is ever set;
 * an id, the flag and the last speed below -1, and a tab id below 0, mean "not set" and stay out of
 * the intent, as do null values.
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

    public boolean isCreateCaravan() {
        return createCaravan;
    }

    public int getActionId() {
        return actionId;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getInvasionId() {
        return invasionId;
    }

    public int getLastSpeed() {
        return lastSpeed;
    }

    public int getTabId() {
        return tabId;
    }

    public MilitaryActionType getActionType() {
        return actionType;
    }

    public BigDecimal getCoefTrade() {
        return coefTrade;
    }

    public MissionType getMission() {
        return mission;
    }

    public String getResourcesOffer() {
        return resourcesOffer;
    }

    public BanditType getBanditsType() {
        return banditsType;
    }

    public BigResearchType getBigResearchGdxType() {
        return bigResearchGdxType;
    }

    public String getCountryType() {
        return countryType;
    }

    public String getDialogType() {
        return dialogType;
    }
}
