/*
 * Gives DiplomacyAssets a type of its own for the cloud save. It adds no fields, so Jackson
 * handles it through the inherited getters and setters, while the update methods stay hidden as
 * they are in the parent.
 */
package com.garvavo.kievanrusageofcolonization.models;

/**
 * The cloud save form of DiplomacyAssets (key "diplomacyAssetsDecoder"): the same values as plain
 * properties.
 */
public class DiplomacyAssetsDecoder extends DiplomacyAssets {

    /**
     * Needed by Jackson to create the object before it sets the properties from the save.
     */
    public DiplomacyAssetsDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public DiplomacyAssetsDecoder(DiplomacyAssets model) {
        // Copies all fields, id included, through the inherited setters; a field added to
        // DiplomacyAssets needs a line here and one in its decoder constructor, or it is dropped
        // on the way to the save or back.
        setId(model.getId());
        setCountryId(model.getCountryId());
        setHasEmbassy(model.getHasEmbassy());
        setEmbassyBuildDays(model.getEmbassyBuildDays());
        setPeaceTreatyTerm(model.getPeaceTreatyTerm());
        setPeaceTreatyRequestDays(model.getPeaceTreatyRequestDays());
        setHasTradeAgreement(model.getHasTradeAgreement());
        setTradeAgreementRequestDays(model.getTradeAgreementRequestDays());
        setPeaceTreatyTotalDays(model.getPeaceTreatyTotalDays());
        setTradeAgreementTotalDays(model.getTradeAgreementTotalDays());
        setRequestedProductType(model.getRequestedProductType());
        setRequestedProductAmount(model.getRequestedProductAmount());
        setRequiredMilitaryProduct(model.getRequiredMilitaryProduct());
        setRequiredFossilProduct(model.getRequiredFossilProduct());
        setRequiredDomesticProduct(model.getRequiredDomesticProduct());
        setAngryCountry(model.getAngryCountry());
        setEndDayParley(model.getEndDayParley());
        setHasDefensiveAlliance(model.getHasDefensiveAlliance());
        setDefensiveAllianceRequestDays(model.getDefensiveAllianceRequestDays());
        setDefensiveAllianceTotalDays(model.getDefensiveAllianceTotalDays());
        setHasResearchContract(model.getHasResearchContract());
        setDateAskHelpFromBot(model.getDateAskHelpFromBot());
    }
}
