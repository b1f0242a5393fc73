package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.ReligionType;

import java.util.ArrayList;
import java.util.List;

/**
 * A country as the cloud save holds it: the same data as Country, read back with new Country(decoder).
 */
public class CountryDecoder {

    private int id;
    private int domesticResourcesId;
    private int fossilResourcesId;
    private int mainResourcesId;
    private int militaryResourcesId;
    private String name;
    private ReligionType religion;
    private String capital;
    private int area;
    private int populationGrowth;
    private double relationship;
    private boolean seaAccess;
    private int travellingDays;
    private int votes;
    private int isBarbarian;
    private int tradeRatesId;
    private String lastUpdateDateResources;
    private String lastUpdateDateArmy;
    private String lastRewardGemsDate;
    private int relationshipCooldown;
    private int surrenderDemands;
    private int robberies;
    private int upholdAmount;
    private int sendAttack;
    private MainResources mainResources = new MainResources();
    private MilitaryResources militaryResources = new MilitaryResources();
    private FossilResources fossilResources = new FossilResources();
    private DomesticResources domesticResources = new DomesticResources();
    private TradeRates tradeRatesNew = new TradeRates();
    private List<ArmyUnit> armyUnits = new ArrayList<>();

    public CountryDecoder() {
    }

    public CountryDecoder(Country country) {
        this.id = country.getId();
        this.domesticResourcesId = country.getDomesticResourcesId();
        this.fossilResourcesId = country.getFossilResourcesId();
        this.mainResourcesId = country.getMainResourcesId();
        this.militaryResourcesId = country.getMilitaryResourcesId();
        this.name = country.getName();
        this.religion = country.getReligion();
        this.capital = country.getCapital();
        this.area = country.getArea();
        this.populationGrowth = country.getPopulationGrowth();
        this.relationship = country.getRelationship();
        this.seaAccess = country.isSeaAccess();
        this.travellingDays = country.getTravellingDays();
        this.votes = country.getVotes();
        this.isBarbarian = country.getIsBarbarian();
        this.tradeRatesId = country.getTradeRatesId();
        this.lastUpdateDateResources = country.getLastUpdateDateResources();
        this.lastUpdateDateArmy = country.getLastUpdateDateArmy();
        this.lastRewardGemsDate = country.getLastRewardGemsDate();
        this.relationshipCooldown = country.getRelationshipCooldown();
        this.surrenderDemands = country.getSurrenderDemands();
        this.robberies = country.getRobberies();
        this.upholdAmount = country.getUpholdAmount();
        this.sendAttack = country.getSendAttack();
        this.mainResources = country.getMainResources();
        this.militaryResources = country.getMilitaryResources();
        this.fossilResources = country.getFossilResources();
        this.domesticResources = country.getDomesticResources();
        this.tradeRatesNew = country.getTradeRatesNew();
        this.armyUnits = country.getArmyUnits();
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

    public void setArmyUnits(List<ArmyUnit> armyUnits) {
        this.armyUnits = armyUnits;
    }
}
