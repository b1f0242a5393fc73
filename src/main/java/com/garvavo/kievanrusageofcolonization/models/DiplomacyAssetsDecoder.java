package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;

/**
 * The cloud save form of DiplomacyAssets (key "diplomacyAssetsDecoder"): the same values as plain
 * properties.
 */
public class DiplomacyAssetsDecoder {

    private int id;
    private int countryId;
    private int hasEmbassy;
    private int embassyBuildDays;
    private int peaceTreatyTerm;
    private int peaceTreatyRequestDays;
    private int hasTradeAgreement;
    private int tradeAgreementRequestDays;
    private int peaceTreatyTotalDays;
    private int tradeAgreementTotalDays;
    private int requestedProductType;
    private long requestedProductAmount;
    private MilitaryBuildingType requiredMilitaryProduct;
    private FossilBuildingType requiredFossilProduct;
    private DomesticBuildingType requiredDomesticProduct;
    private int angryCountry;
    private String endDayParley;
    private int hasDefensiveAlliance;
    private int defensiveAllianceRequestDays;
    private int defensiveAllianceTotalDays;
    private int hasResearchContract;
    private String dateAskHelpFromBot;

    public DiplomacyAssetsDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public DiplomacyAssetsDecoder(DiplomacyAssets model) {
        this.id = model.getId();
        this.countryId = model.getCountryId();
        this.hasEmbassy = model.getHasEmbassy();
        this.embassyBuildDays = model.getEmbassyBuildDays();
        this.peaceTreatyTerm = model.getPeaceTreatyTerm();
        this.peaceTreatyRequestDays = model.getPeaceTreatyRequestDays();
        this.hasTradeAgreement = model.getHasTradeAgreement();
        this.tradeAgreementRequestDays = model.getTradeAgreementRequestDays();
        this.peaceTreatyTotalDays = model.getPeaceTreatyTotalDays();
        this.tradeAgreementTotalDays = model.getTradeAgreementTotalDays();
        this.requestedProductType = model.getRequestedProductType();
        this.requestedProductAmount = model.getRequestedProductAmount();
        this.requiredMilitaryProduct = model.getRequiredMilitaryProduct();
        this.requiredFossilProduct = model.getRequiredFossilProduct();
        this.requiredDomesticProduct = model.getRequiredDomesticProduct();
        this.angryCountry = model.getAngryCountry();
        this.endDayParley = model.getEndDayParley();
        this.hasDefensiveAlliance = model.getHasDefensiveAlliance();
        this.defensiveAllianceRequestDays = model.getDefensiveAllianceRequestDays();
        this.defensiveAllianceTotalDays = model.getDefensiveAllianceTotalDays();
        this.hasResearchContract = model.getHasResearchContract();
        this.dateAskHelpFromBot = model.getDateAskHelpFromBot();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getHasEmbassy() {
        return hasEmbassy;
    }

    public void setHasEmbassy(int hasEmbassy) {
        this.hasEmbassy = hasEmbassy;
    }

    public int getEmbassyBuildDays() {
        return embassyBuildDays;
    }

    public void setEmbassyBuildDays(int embassyBuildDays) {
        this.embassyBuildDays = embassyBuildDays;
    }

    public int getPeaceTreatyTerm() {
        return peaceTreatyTerm;
    }

    public void setPeaceTreatyTerm(int peaceTreatyTerm) {
        this.peaceTreatyTerm = peaceTreatyTerm;
    }

    public int getPeaceTreatyRequestDays() {
        return peaceTreatyRequestDays;
    }

    public void setPeaceTreatyRequestDays(int peaceTreatyRequestDays) {
        this.peaceTreatyRequestDays = peaceTreatyRequestDays;
    }

    public int getHasTradeAgreement() {
        return hasTradeAgreement;
    }

    public void setHasTradeAgreement(int hasTradeAgreement) {
        this.hasTradeAgreement = hasTradeAgreement;
    }

    public int getTradeAgreementRequestDays() {
        return tradeAgreementRequestDays;
    }

    public void setTradeAgreementRequestDays(int tradeAgreementRequestDays) {
        this.tradeAgreementRequestDays = tradeAgreementRequestDays;
    }

    public int getPeaceTreatyTotalDays() {
        return peaceTreatyTotalDays;
    }

    public void setPeaceTreatyTotalDays(int peaceTreatyTotalDays) {
        this.peaceTreatyTotalDays = peaceTreatyTotalDays;
    }

    public int getTradeAgreementTotalDays() {
        return tradeAgreementTotalDays;
    }

    public void setTradeAgreementTotalDays(int tradeAgreementTotalDays) {
        this.tradeAgreementTotalDays = tradeAgreementTotalDays;
    }

    public int getRequestedProductType() {
        return requestedProductType;
    }

    public void setRequestedProductType(int requestedProductType) {
        this.requestedProductType = requestedProductType;
    }

    public long getRequestedProductAmount() {
        return requestedProductAmount;
    }

    public void setRequestedProductAmount(long requestedProductAmount) {
        this.requestedProductAmount = requestedProductAmount;
    }

    public MilitaryBuildingType getRequiredMilitaryProduct() {
        return requiredMilitaryProduct;
    }

    public void setRequiredMilitaryProduct(MilitaryBuildingType requiredMilitaryProduct) {
        this.requiredMilitaryProduct = requiredMilitaryProduct;
    }

    public FossilBuildingType getRequiredFossilProduct() {
        return requiredFossilProduct;
    }

    public void setRequiredFossilProduct(FossilBuildingType requiredFossilProduct) {
        this.requiredFossilProduct = requiredFossilProduct;
    }

    public DomesticBuildingType getRequiredDomesticProduct() {
        return requiredDomesticProduct;
    }

    public void setRequiredDomesticProduct(DomesticBuildingType requiredDomesticProduct) {
        this.requiredDomesticProduct = requiredDomesticProduct;
    }

    public int getAngryCountry() {
        return angryCountry;
    }

    public void setAngryCountry(int angryCountry) {
        this.angryCountry = angryCountry;
    }

    public String getEndDayParley() {
        return endDayParley;
    }

    public void setEndDayParley(String endDayParley) {
        this.endDayParley = endDayParley;
    }

    public int getHasDefensiveAlliance() {
        return hasDefensiveAlliance;
    }

    public void setHasDefensiveAlliance(int hasDefensiveAlliance) {
        this.hasDefensiveAlliance = hasDefensiveAlliance;
    }

    public int getDefensiveAllianceRequestDays() {
        return defensiveAllianceRequestDays;
    }

    public void setDefensiveAllianceRequestDays(int defensiveAllianceRequestDays) {
        this.defensiveAllianceRequestDays = defensiveAllianceRequestDays;
    }

    public int getDefensiveAllianceTotalDays() {
        return defensiveAllianceTotalDays;
    }

    public void setDefensiveAllianceTotalDays(int defensiveAllianceTotalDays) {
        this.defensiveAllianceTotalDays = defensiveAllianceTotalDays;
    }

    public int getHasResearchContract() {
        return hasResearchContract;
    }

    public void setHasResearchContract(int hasResearchContract) {
        this.hasResearchContract = hasResearchContract;
    }

    public String getDateAskHelpFromBot() {
        return dateAskHelpFromBot;
    }

    public void setDateAskHelpFromBot(String dateAskHelpFromBot) {
        this.dateAskHelpFromBot = dateAskHelpFromBot;
    }
}
