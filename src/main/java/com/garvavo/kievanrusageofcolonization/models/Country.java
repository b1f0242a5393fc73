/*
 * Holds one country as a mutable bean that Jackson reads and writes, and as a row of COUNTRY that
 * getUpdateString and getUpdateArgs rewrite with a bound UPDATE keyed by id. The CountryDecoder
 * constructor copies a decoded country field by field, leaving the old trade rates null and the
 * army date flag false. The bound update writes only the country's own columns, including the four
 * resource set ids. It writes none of the resource sets, trade rates or army units.
 * getUpdateRelationshipString builds a separate statement that has its values formatted into the
 * text.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.interfaces.ResourcesCountry;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Another country of the game, one row of COUNTRY, with its resources, trade rates and army. Its id
 * is the country's index in the CountryConstants tables. The cloud save holds countries as
 * CountryDecoder; tradeRates is only read from older saves, whose rates a load moves to
 * tradeRatesNew.
 */
public class Country implements Savable, ResourcesCountry {

    private int id;
    /**
     * The four resource ids and tradeRatesId are plain ints written to COUNTRY, while the resource
     * objects held below are not part of that update.
     */
    private int domesticResourcesId;
    private int fossilResourcesId;
    private int mainResourcesId;
    private int militaryResourcesId;
    private String name;
    private ReligionType religion;
    private String capital;
    private int area;
    private int populationGrowth;
    /**
     * A double, bound as a number by getUpdateArgs and printed into the SQL text by
     * getUpdateRelationshipString.
     */
    private double relationship;
    /**
     * Saved to SEA_ACCESS as 1 or 0.
     */
    private boolean seaAccess;
    private int travellingDays;
    private int votes;
    /**
     * An int flag, bound as it is, unlike seaAccess.
     */
    private int isBarbarian;
    private int tradeRatesId;
    /**
     * The three dates are plain strings written unchanged; nothing here parses or compares them.
     */
    private String lastUpdateDateResources;
    private String lastUpdateDateArmy;
    private String lastRewardGemsDate;
    /**
     * These five counters are plain ints, written unchanged by the bound update.
     */
    private int relationshipCooldown;
    private int surrenderDemands;
    private int robberies;
    private int upholdAmount;
    private int sendAttack;
    /**
     * Each resource set starts as an empty object and the army list as an empty list, so a country
     * from the no-arg constructor has none of these null; the decoder constructor replaces them
     * with whatever the decoder returns.
     */
    private MainResources mainResources = new MainResources();
    private MilitaryResources militaryResources = new MilitaryResources();
    private FossilResources fossilResources = new FossilResources();
    private DomesticResources domesticResources = new DomesticResources();
    private TradeRates tradeRatesNew = new TradeRates();
    private List<ArmyUnit> armyUnits = new ArrayList<>();
    /**
     * Has no default object, unlike tradeRatesNew.
     */
    private OldTradeRates tradeRates;
    /**
     * Both accessors are marked JsonIgnore, so this flag lives only in memory: it is in neither
     * the cloud save nor the UPDATE.
     */
    private boolean upateLastDateArmy;

    public Country() {
    }

    /**
     * Copies each saved field in declaration order; a field added to Country must also be copied
     * here, or a country rebuilt from a save loses it.
     */
    public Country(CountryDecoder decoder) {
        this.id = decoder.getId();
        this.domesticResourcesId = decoder.getDomesticResourcesId();
        this.fossilResourcesId = decoder.getFossilResourcesId();
        this.mainResourcesId = decoder.getMainResourcesId();
        this.militaryResourcesId = decoder.getMilitaryResourcesId();
        this.name = decoder.getName();
        this.religion = decoder.getReligion();
        this.capital = decoder.getCapital();
        this.area = decoder.getArea();
        this.populationGrowth = decoder.getPopulationGrowth();
        this.relationship = decoder.getRelationship();
        this.seaAccess = decoder.isSeaAccess();
        this.travellingDays = decoder.getTravellingDays();
        this.votes = decoder.getVotes();
        this.isBarbarian = decoder.getIsBarbarian();
        this.tradeRatesId = decoder.getTradeRatesId();
        this.lastUpdateDateResources = decoder.getLastUpdateDateResources();
        this.lastUpdateDateArmy = decoder.getLastUpdateDateArmy();
        this.lastRewardGemsDate = decoder.getLastRewardGemsDate();
        this.relationshipCooldown = decoder.getRelationshipCooldown();
        this.surrenderDemands = decoder.getSurrenderDemands();
        this.robberies = decoder.getRobberies();
        this.upholdAmount = decoder.getUpholdAmount();
        this.sendAttack = decoder.getSendAttack();
        this.mainResources = decoder.getMainResources();
        this.militaryResources = decoder.getMilitaryResources();
        this.fossilResources = decoder.getFossilResources();
        this.domesticResources = decoder.getDomesticResources();
        this.tradeRatesNew = decoder.getTradeRatesNew();
        this.armyUnits = decoder.getArmyUnits();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDomesticResourcesId() {
        return domesticResourcesId;
    }

    public void setDomesticResourcesId(int domesticResourcesId) {
        this.domesticResourcesId = domesticResourcesId;
    }

    public int getFossilResourcesId() {
        return fossilResourcesId;
    }

    public void setFossilResourcesId(int fossilResourcesId) {
        this.fossilResourcesId = fossilResourcesId;
    }

    public int getMainResourcesId() {
        return mainResourcesId;
    }

    public void setMainResourcesId(int mainResourcesId) {
        this.mainResourcesId = mainResourcesId;
    }

    public int getMilitaryResourcesId() {
        return militaryResourcesId;
    }

    public void setMilitaryResourcesId(int militaryResourcesId) {
        this.militaryResourcesId = militaryResourcesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ReligionType getReligion() {
        return religion;
    }

    public void setReligion(ReligionType religion) {
        this.religion = religion;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getPopulationGrowth() {
        return populationGrowth;
    }

    public void setPopulationGrowth(int populationGrowth) {
        this.populationGrowth = populationGrowth;
    }

    public double getRelationship() {
        return relationship;
    }

    public void setRelationship(double relationship) {
        this.relationship = relationship;
    }

    public boolean isSeaAccess() {
        return seaAccess;
    }

    public void setSeaAccess(boolean seaAccess) {
        this.seaAccess = seaAccess;
    }

    public int getTravellingDays() {
        return travellingDays;
    }

    public void setTravellingDays(int travellingDays) {
        this.travellingDays = travellingDays;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public int getIsBarbarian() {
        return isBarbarian;
    }

    public void setIsBarbarian(int isBarbarian) {
        this.isBarbarian = isBarbarian;
    }

    public int getTradeRatesId() {
        return tradeRatesId;
    }

    public void setTradeRatesId(int tradeRatesId) {
        this.tradeRatesId = tradeRatesId;
    }

    public String getLastUpdateDateResources() {
        return lastUpdateDateResources;
    }

    public void setLastUpdateDateResources(String lastUpdateDateResources) {
        this.lastUpdateDateResources = lastUpdateDateResources;
    }

    public String getLastUpdateDateArmy() {
        return lastUpdateDateArmy;
    }

    public void setLastUpdateDateArmy(String lastUpdateDateArmy) {
        this.lastUpdateDateArmy = lastUpdateDateArmy;
    }

    public String getLastRewardGemsDate() {
        return lastRewardGemsDate;
    }

    public void setLastRewardGemsDate(String lastRewardGemsDate) {
        this.lastRewardGemsDate = lastRewardGemsDate;
    }

    public int getRelationshipCooldown() {
        return relationshipCooldown;
    }

    public void setRelationshipCooldown(int relationshipCooldown) {
        this.relationshipCooldown = relationshipCooldown;
    }

    public int getSurrenderDemands() {
        return surrenderDemands;
    }

    public void setSurrenderDemands(int surrenderDemands) {
        this.surrenderDemands = surrenderDemands;
    }

    public int getRobberies() {
        return robberies;
    }

    public void setRobberies(int robberies) {
        this.robberies = robberies;
    }

    public int getUpholdAmount() {
        return upholdAmount;
    }

    public void setUpholdAmount(int upholdAmount) {
        this.upholdAmount = upholdAmount;
    }

    public int getSendAttack() {
        return sendAttack;
    }

    public void setSendAttack(int sendAttack) {
        this.sendAttack = sendAttack;
    }

    public MainResources getMainResources() {
        return mainResources;
    }

    public void setMainResources(MainResources mainResources) {
        this.mainResources = mainResources;
    }

    public MilitaryResources getMilitaryResources() {
        return militaryResources;
    }

    public void setMilitaryResources(MilitaryResources militaryResources) {
        this.militaryResources = militaryResources;
    }

    public FossilResources getFossilResources() {
        return fossilResources;
    }

    public void setFossilResources(FossilResources fossilResources) {
        this.fossilResources = fossilResources;
    }

    public DomesticResources getDomesticResources() {
        return domesticResources;
    }

    public void setDomesticResources(DomesticResources domesticResources) {
        this.domesticResources = domesticResources;
    }

    public TradeRates getTradeRatesNew() {
        return tradeRatesNew;
    }

    public void setTradeRatesNew(TradeRates tradeRatesNew) {
        this.tradeRatesNew = tradeRatesNew;
    }

    public List<ArmyUnit> getArmyUnits() {
        return armyUnits;
    }

    /**
     * Replaces the list reference; given null, the country holds no list at all, unlike the empty
     * default.
     */
    public void setArmyUnits(List<ArmyUnit> armyUnits) {
        this.armyUnits = armyUnits;
    }

    public OldTradeRates getTradeRates() {
        return tradeRates;
    }

    public void setTradeRates(OldTradeRates tradeRates) {
        this.tradeRates = tradeRates;
    }

    @JsonIgnore
    public boolean isUpateLastDateArmy() {
        return upateLastDateArmy;
    }

    @JsonIgnore
    public void setUpateLastDateArmy(boolean upateLastDateArmy) {
        this.upateLastDateArmy = upateLastDateArmy;
    }

    @Override
    public String getUpdateString() {
        // Twenty-three SET columns, then the id; getUpdateArgs must list its values in this exact
        // order.
        return "UPDATE COUNTRY SET DOMESTIC_RESOURCES_ID = ?, FOSSIL_RESOURCES_ID = ?, MAIN_RESOURCES_ID = ?, MILITARY_RESOURCES_ID = ?, NAME = ?, RELIGION = ?, CAPITAL = ?, AREA = ?, POPULATION_GROWTH = ?, RELATIONSHIP = ?, SEA_ACCESS = ?, TRAVELLING_DAYS = ?, VOTES = ?, IS_BARBARIAN = ?, TRADE_RATES_ID = ?, LAST_UPDATE_DATE_RESOURCES = ?, LAST_UPDATE_DATE_ARMY = ?, LAST_REWARD_GEMS_DATE = ?, RELATIONSHIP_COOLDOWN = ?, SURRENDER_DEMANDS = ?, ROBBERIES = ?, UPHOLD_AMOUNT = ?, SEND_ATTACK = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // The religion goes in as its enum name, or NULL when unset, and seaAccess as 1 or 0; for
        // example, a country with sea access and no religion binds 1 for SEA_ACCESS and NULL for
        // RELIGION.
        return new Object[]{
                getDomesticResourcesId(),
                getFossilResourcesId(),
                getMainResourcesId(),
                getMilitaryResourcesId(),
                getName(),
                getReligion() == null ? null : getReligion().name(),
                getCapital(),
                getArea(),
                getPopulationGrowth(),
                getRelationship(),
                (isSeaAccess() ? 1 : 0),
                getTravellingDays(),
                getVotes(),
                getIsBarbarian(),
                getTradeRatesId(),
                getLastUpdateDateResources(),
                getLastUpdateDateArmy(),
                getLastRewardGemsDate(),
                getRelationshipCooldown(),
                getSurrenderDemands(),
                getRobberies(),
                getUpholdAmount(),
                getSendAttack(),
                id
        };
    }

    /**
     * The relationship update that a fast save runs among its plain statements, which take no
     * bound values; its values are numbers.
     */
    @JsonIgnore
    public String getUpdateRelationshipString() {
        // Locale.US keeps the %d digits in ASCII whatever the default locale, and %s prints the
        // double through its own toString; for example, relationship 12.5 and id 3 give UPDATE
        // COUNTRY SET RELATIONSHIP = 12.5 WHERE ID = 3.
        return String.format(Locale.US, "UPDATE COUNTRY SET RELATIONSHIP = %s WHERE ID = %d", relationship, id);
    }

    /**
     * Trade rates as older saves held them.
     */
    public static class OldTradeRates {

        /**
         * The single property is named trade, so Jackson reads an older save's rates from a field
         * of that name into this nested object.
         */
        private TradeRates trade;

        public TradeRates getTrade() {
            return trade;
        }

        public void setTrade(TradeRates trade) {
            this.trade = trade;
        }
    }
}
