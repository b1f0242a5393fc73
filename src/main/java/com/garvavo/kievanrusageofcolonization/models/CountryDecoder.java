/*
 * Gives a Country a JSON form for the cloud save. The copy constructor moves each value across
 * through Country's own getters and setters, and Jackson then writes and reads this subclass
 * through the same inherited accessors, with the tradeRates property left out both when writing
 * and when reading.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A country as the cloud save holds it: the same data as Country, read back with new Country(decoder).
 * It leaves out the older trade rates, which were never part of this form.
 */
@JsonIgnoreProperties({"tradeRates"})
public class CountryDecoder extends Country {

    // Used by Jackson, which needs a no-argument constructor to create the object before it sets
    // the properties from the save.
    public CountryDecoder() {
    }

    // Copies value by value, so a field later added to Country stays at its default in the save
    // until a line is added here; tradeRates is not copied, while tradeRatesId and tradeRatesNew
    // are.
    public CountryDecoder(Country country) {
        setId(country.getId());
        setDomesticResourcesId(country.getDomesticResourcesId());
        setFossilResourcesId(country.getFossilResourcesId());
        setMainResourcesId(country.getMainResourcesId());
        setMilitaryResourcesId(country.getMilitaryResourcesId());
        setName(country.getName());
        setReligion(country.getReligion());
        setCapital(country.getCapital());
        setArea(country.getArea());
        setPopulationGrowth(country.getPopulationGrowth());
        setRelationship(country.getRelationship());
        setSeaAccess(country.isSeaAccess());
        setTravellingDays(country.getTravellingDays());
        setVotes(country.getVotes());
        setIsBarbarian(country.getIsBarbarian());
        setTradeRatesId(country.getTradeRatesId());
        setLastUpdateDateResources(country.getLastUpdateDateResources());
        setLastUpdateDateArmy(country.getLastUpdateDateArmy());
        setLastRewardGemsDate(country.getLastRewardGemsDate());
        setRelationshipCooldown(country.getRelationshipCooldown());
        setSurrenderDemands(country.getSurrenderDemands());
        setRobberies(country.getRobberies());
        setUpholdAmount(country.getUpholdAmount());
        setSendAttack(country.getSendAttack());
        setMainResources(country.getMainResources());
        setMilitaryResources(country.getMilitaryResources());
        setFossilResources(country.getFossilResources());
        setDomesticResources(country.getDomesticResources());
        setTradeRatesNew(country.getTradeRatesNew());
        setArmyUnits(country.getArmyUnits());
    }
}
