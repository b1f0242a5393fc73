/*
 * Holds the player's diplomatic state with one country and turns it into a parameterized SQL
 * UPDATE of the DIPLOMACY table. getUpdateString gives the statement and getUpdateArgs the values
 * in the same order, with the country id last for the WHERE clause. Both are hidden from Jackson,
 * so the JSON form carries only the data fields. DiplomacyAssetsDecoder is the subclass used for
 * the cloud save, and the constructor that takes a decoder copies its values back into a plain
 * model.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * The player's diplomatic standing with one country: embassy, peace treaty, trade agreement,
 * defensive alliance and research contract with their request days, and the product that country
 * asks for.
 */
public class DiplomacyAssets implements Savable {

    /**
     * Not part of the update, which finds the row by countryId instead; the decoder copies carry
     * it in both directions.
     */
    private int id;
    /**
     * Bound to the final placeholder of the UPDATE, the WHERE clause, rather than set as a column.
     */
    private int countryId;
    /**
     * Flags and day counts in this class are plain ints with no range check here; each is written
     * to its column as given.
     */
    private int hasEmbassy;
    private int embassyBuildDays;
    private int peaceTreatyTerm;
    private int peaceTreatyRequestDays;
    private int hasTradeAgreement;
    private int tradeAgreementRequestDays;
    /**
     * The peace treaty and the trade agreement keep their total-day counts apart from their
     * request-day counts, and all four go to separate columns.
     */
    private int peaceTreatyTotalDays;
    private int tradeAgreementTotalDays;
    /**
     * Written to REQUESTED_PRODUCT_TYPE as an int; nothing in this class links it to the three
     * enum fields below.
     */
    private int requestedProductType;
    /**
     * A long, so amounts above the int range fit; it is boxed to Long in the update values.
     */
    private long requestedProductAmount;
    /**
     * Three nullable product enums; the update writes each as its constant name, or SQL NULL when
     * it is unset.
     */
    private MilitaryBuildingType requiredMilitaryProduct;
    private FossilBuildingType requiredFossilProduct;
    private DomesticBuildingType requiredDomesticProduct;
    private int angryCountry;
    /**
     * Kept as a String and written as given, with no date parsing or format check in this class;
     * the same holds for dateAskHelpFromBot.
     */
    private String endDayParley;
    /**
     * The alliance follows the same pattern as the peace treaty and the trade agreement: a state
     * int, a request-days count and a total-days count.
     */
    private int hasDefensiveAlliance;
    private int defensiveAllianceRequestDays;
    private int defensiveAllianceTotalDays;
    /**
     * Written to HAS_RESEARCH_CONTRACT; unlike the treaty, trade agreement and alliance fields, it
     * has no request or total day counter beside it.
     */
    private int hasResearchContract;
    private String dateAskHelpFromBot;

    /**
     * No-argument constructor, which Jackson uses when reading; every field keeps its Java
     * default, 0 for numbers and null for the enums and strings.
     */
    public DiplomacyAssets() {
    }

    /**
     * The model of a save written in the decoder format.
     */
    public DiplomacyAssets(DiplomacyAssetsDecoder decoder) {
        // Reads through getters the decoder inherits from this class, so the copy holds the same
        // values, with the enums and strings shared as the same objects.
        this.id = decoder.getId();
        this.countryId = decoder.getCountryId();
        this.hasEmbassy = decoder.getHasEmbassy();
        this.embassyBuildDays = decoder.getEmbassyBuildDays();
        this.peaceTreatyTerm = decoder.getPeaceTreatyTerm();
        this.peaceTreatyRequestDays = decoder.getPeaceTreatyRequestDays();
        this.hasTradeAgreement = decoder.getHasTradeAgreement();
        this.tradeAgreementRequestDays = decoder.getTradeAgreementRequestDays();
        this.peaceTreatyTotalDays = decoder.getPeaceTreatyTotalDays();
        this.tradeAgreementTotalDays = decoder.getTradeAgreementTotalDays();
        this.requestedProductType = decoder.getRequestedProductType();
        this.requestedProductAmount = decoder.getRequestedProductAmount();
        this.requiredMilitaryProduct = decoder.getRequiredMilitaryProduct();
        this.requiredFossilProduct = decoder.getRequiredFossilProduct();
        this.requiredDomesticProduct = decoder.getRequiredDomesticProduct();
        this.angryCountry = decoder.getAngryCountry();
        this.endDayParley = decoder.getEndDayParley();
        this.hasDefensiveAlliance = decoder.getHasDefensiveAlliance();
        this.defensiveAllianceRequestDays = decoder.getDefensiveAllianceRequestDays();
        this.defensiveAllianceTotalDays = decoder.getDefensiveAllianceTotalDays();
        this.hasResearchContract = decoder.getHasResearchContract();
        this.dateAskHelpFromBot = decoder.getDateAskHelpFromBot();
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

    /**
     * A row is known by its country id, one per country.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        // Column order here fixes the order of getUpdateArgs: a new column needs its value at the
        // same position there, before the countryId that fills the WHERE placeholder.
        return "UPDATE DIPLOMACY SET HAS_EMBASSY = ?, EMBASSY_BUILD_DAYS = ?, PEACE_TREATY_TERM = ?, "
                + "PEACE_TREATY_REQUEST_DAYS = ?, HAS_TRADE_AGREEMENT = ?, "
                + "TRADE_AGREEMENT_REQUEST_DAYS = ?, PEACE_TREATY_TOTAL_DAYS = ?, "
                + "TRADE_AGREEMENT_TOTAL_DAYS = ?, REQUESTED_PRODUCT_TYPE = ?, "
                + "REQUESTED_PRODUCT_AMOUNT = ?, REQUIRED_MILITARY_PRODUCT = ?, "
                + "REQUIRED_FOSSIL_PRODUCT = ?, REQUIRED_DOMESTIC_PRODUCT = ?, ANGRY_COUNTRY = ?, "
                + "END_DAY_PARLEY = ?, HAS_DEFENSIVE_ALLIANCE = ?, DEFENSIVE_ALLIANCE_REQUEST_DAYS = ?, "
                + "DEFENSIVE_ALLIANCE_TOTAL_DAYS = ?, HAS_RESEARCH_CONTRACT = ?, "
                + "DATE_ASK_HELP_FROM_BOT = ? WHERE COUNTRY_ID = ?";
    }

    /**
     * Like getUpdateString, kept out of Jackson's output, which would otherwise write it as an
     * updateArgs property of the save.
     */
    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // Fields go in the column order of getUpdateString, with the ints and the long boxed.
        // Example: requiredMilitaryProduct set and the other two enums null gives the military
        // constant's name at position 11 and null at positions 12 and 13, then angryCountry at 14,
        // and countryId at 21 for the WHERE clause.
        return new Object[]{hasEmbassy, embassyBuildDays, peaceTreatyTerm, peaceTreatyRequestDays,
                hasTradeAgreement, tradeAgreementRequestDays, peaceTreatyTotalDays,
                tradeAgreementTotalDays, requestedProductType, requestedProductAmount,
                requiredMilitaryProduct == null ? null : requiredMilitaryProduct.name(),
                requiredFossilProduct == null ? null : requiredFossilProduct.name(),
                requiredDomesticProduct == null ? null : requiredDomesticProduct.name(),
                angryCountry, endDayParley, hasDefensiveAlliance, defensiveAllianceRequestDays,
                defensiveAllianceTotalDays, hasResearchContract, dateAskHelpFromBot, countryId};
    }
}
