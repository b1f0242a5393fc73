package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.CountryDistances;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.factories.TradeRatesFactory;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnit;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.CountryDecoder;
import com.garvavo.kievanrusageofcolonization.models.TradeRates;
import com.garvavo.kievanrusageofcolonization.repository.ArmyUnitRepository;
import com.garvavo.kievanrusageofcolonization.repository.CountryRepository;
import com.garvavo.kievanrusageofcolonization.utils.DateFormatHelper;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.RandomHelper;
import com.garvavo.kievanrusageofcolonization.utils.ResByName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The countries other than the player's, as the database holds them.
 */
public class CountriesController {

    private static CountriesController ourInstance;

    private List<Country> countries;

    @SuppressWarnings("unchecked")
    private CountriesController() {
        countries = (List<Country>) new CountryRepository().listAll();
    }

    public static CountriesController getInstance() {
        if (ourInstance == null) {
            ourInstance = new CountriesController();
        }
        return ourInstance;
    }

    /**
     * Sets up and saves every country but the player's, when the database holds none yet.
     */
    void createCountries(int playerCountryId) {
        if (!countries.isEmpty()) {
            return;
        }
        CountryRepository repository = new CountryRepository();
        // No transaction here: DatabaseHelper.getInstance() waits while the database is locked by
        // this thread, and each save goes through it.
        for (int countryId = 0; countryId < CountryConstants.COUNTRIES_COUNT; countryId++) {
            if (countryId != playerCountryId) {
                Country country = createCountry(countryId, playerCountryId);
                repository.save(country);
                countries.add(country);
            }
        }
        KievanLog.main("CountriesController -> created " + countries.size() + " countries");
    }

    /**
     * A country as a new game starts it: its resources as PlayerCountryController gives every
     * country, its army, religion and attitude towards the player from CountryConstants, and its
     * distance from CountryDistances, its trade rates from TradeRatesFactory. An attitude of -1
     * gives relationship 25, 1 gives 75 and any other 50, as a restart sets them.
     */
    private Country createCountry(int countryId, int playerCountryId) {
        Country country = new Country();
        country.setId(countryId);
        country.setName(ResByName.stringById(countryId));
        country.setReligion(ReligionType.values()[CountryConstants.religions[countryId]]);
        country.setSeaAccess(PlayerCountryController.START_SEA_ACCESS);
        country.setTravellingDays(CountryDistances.distances[playerCountryId][countryId]);
        if (CountryConstants.attitudes[playerCountryId][countryId] == -1) {
            country.setRelationship(25.0);
        } else if (CountryConstants.attitudes[playerCountryId][countryId] == 1) {
            country.setRelationship(75.0);
        } else {
            country.setRelationship(50.0);
        }
        country.setLastRewardGemsDate(DateFormatHelper.formatDateCountryUpdate(
                CalendarController.getInstance().getCurrentDate().getTime()));
        country.setMainResources(PlayerCountryController.createMainResources(countryId));
        country.setMilitaryResources(PlayerCountryController.createMilitaryResources(countryId));
        country.setFossilResources(PlayerCountryController.createFossilResources(countryId));
        country.setDomesticResources(PlayerCountryController.createDomesticResources(countryId));
        TradeRates tradeRates = new TradeRatesFactory().createTradeRates();
        tradeRates.setCountryId(countryId);
        country.setTradeRatesNew(tradeRates);
        country.setArmyUnits(ArmyUnitFactory.createDefaultUnits(countryId));
        return country;
    }

    /**
     * The countries sorted by name.
     */
    public List<Country> getCountries() {
        List<Country> sorted = new ArrayList<>(countries);
        sorted.sort(Comparator.comparing(Country::getName));
        return sorted;
    }

    /**
     * The countries in the order the database holds them.
     */
    public List<Country> getCountryNonSort() {
        return countries;
    }

    /**
     * The country with the id, or null when it is not among the countries (for example the
     * player's own or one that no longer exists).
     */
    public Country getCountryById(int countryId) {
        for (Country country : countries) {
            if (country.getId() == countryId) {
                return country;
            }
        }
        return null;
    }

    public List<CountryDecoder> getCountriesDecoders() {
        List<CountryDecoder> decoders = new ArrayList<>();
        for (Country country : countries) {
            decoders.add(new CountryDecoder(country));
        }
        return decoders;
    }

    /**
     * Which raw materials the country's land has: those it starts with buildings for. For
     * example, a country with no gold mines in CountryConstants cannot build one.
     */
    public EnumMap<FossilBuildingType, Boolean> getAvailableFossilResources(int countryId) {
        EnumMap<FossilBuildingType, Boolean> available = new EnumMap<>(FossilBuildingType.class);
        for (FossilBuildingType type : FossilBuildingType.values()) {
            available.put(type, CountryConstants.fossilBuildings[countryId][type.ordinal()] > 0);
        }
        return available;
    }

    /**
     * The available raw materials as text, e.g. "IRON_MINE, SAWMILL".
     */
    public String getAvailableFossilString(int countryId) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<FossilBuildingType, Boolean> entry : getAvailableFossilResources(countryId).entrySet()) {
            if (entry.getValue()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(entry.getKey().name());
            }
        }
        return text.toString();
    }

    /**
     * Every country thinks worse of the player by a random amount from min to max, down to 0. The
     * new relationships are queued for the next database write.
     */
    public void decRelationAllCountriesRandom(double min, double max) {
        for (Country country : countries) {
            country.setRelationship(Math.max(0.0, country.getRelationship() - RandomHelper.randomBetween(min, max)));
            GameEngineController.addUpdateToDB(country);
        }
    }

    /**
     * Takes the country out of the countries, with its row and its army's rows, because it has
     * become the player's.
     */
    public void deleteCountry(int countryId) {
        Country country = getCountryById(countryId);
        countries.remove(country);
        ArmyUnitRepository armyUnitRepository = new ArmyUnitRepository();
        for (ArmyUnit armyUnit : country.getArmyUnits()) {
            armyUnitRepository.delete(armyUnit.getId());
        }
        new CountryRepository().delete(countryId);
    }

    /**
     * Brings back the country the player has left, set up as a new game starts it. The army rows
     * it had as the player's country are removed first, so its new army is the only one it has.
     */
    @SuppressWarnings("unchecked")
    public void restoreCountry(int countryId) {
        ArmyUnitRepository armyUnitRepository = new ArmyUnitRepository();
        for (ArmyUnit armyUnit : (List<ArmyUnit>) armyUnitRepository.listAll(countryId)) {
            armyUnitRepository.delete(armyUnit.getId());
        }
        Country country = createCountry(countryId, GameEngineController.playerCountryId);
        new CountryRepository().save(country);
        countries.add(country);
    }

    /**
     * The next getInstance reads the countries again.
     */
    public void reset() {
        ourInstance = null;
    }
}
