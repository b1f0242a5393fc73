package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.PopulationSegmentType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.factories.DomesticBuildFactory;
import com.garvavo.kievanrusageofcolonization.factories.FossilBuildFactory;
import com.garvavo.kievanrusageofcolonization.models.ArmyBuilding;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnit;
import com.garvavo.kievanrusageofcolonization.models.DomesticResources;
import com.garvavo.kievanrusageofcolonization.models.FossilResources;
import com.garvavo.kievanrusageofcolonization.models.MainResources;
import com.garvavo.kievanrusageofcolonization.models.MilitaryResources;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.PopulationSegment;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.PlayerCountryRepository;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.ResByName;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The player's country and the setting up of a new game. A new game gives the player's country, and
 * every other country, its population, buildings and army from CountryConstants through the
 * factories. The starting stocks, rating and sea access are plain and uniform: every country starts
 * with 10000 gold, 10000 of each raw material, no food, goods or military goods, a rating of 50 and
 * sea access; the player starts with no gems, no warriors and no forge or shipyard.
 */
public class PlayerCountryController implements GameControllerObserver {

    private static final BigDecimal START_GOLD = BigDecimal.valueOf(10000);
    private static final BigDecimal START_FOSSIL = BigDecimal.valueOf(10000);
    private static final double START_RATING = 50;
    static final boolean START_SEA_ACCESS = true;

    private static PlayerCountryController ourInstance;

    private PlayerCountryController() {
    }

    public static PlayerCountryController getInstance() {
        if (ourInstance == null) {
            ourInstance = new PlayerCountryController();
        }
        return ourInstance;
    }

    /**
     * Sets up a new game for the given country and saves it: the player's country with its
     * resources, buildings, army and population, and, when the database holds no other country
     * yet, all the other countries. Called while PlayerCountry.getInstance() finds no player
     * country, so nothing here may ask for it.
     */
    public PlayerCountry createNewGame(int countryId) {
        KievanLog.main("PlayerCountryController -> createNewGame(" + countryId + ")");
        PlayerCountry playerCountry = new PlayerCountry();
        playerCountry.setId(countryId);
        playerCountry.setCountryName(ResByName.stringById(countryId));
        playerCountry.setSeaAccess(START_SEA_ACCESS);

        playerCountry.setMainResources(createMainResources(countryId));
        playerCountry.setMilitaryResources(createMilitaryResources(countryId));
        playerCountry.setFossilResources(createFossilResources(countryId));
        playerCountry.setDomesticResources(createDomesticResources(countryId));

        playerCountry.setFossilBuildings(FossilBuildFactory.createDefaultBuildings(countryId));
        playerCountry.setDomesticBuildings(DomesticBuildFactory.createDefaultBuildings(countryId));
        List<ArmyBuilding> armyBuildings = new ArrayList<>();
        for (ArmyBuildType type : ArmyBuildType.values()) {
            armyBuildings.add(new ArmyBuilding(countryId, type, 0L));
        }
        playerCountry.setArmyBuildings(armyBuildings);
        playerCountry.setArmyUnits(ArmyUnitFactory.createDefaultUnits(countryId));
        for (ArmyUnit unit : playerCountry.getArmyUnits()) {
            playerCountry.updateAddMaintenanceArmy(unit.getType(), new BigDecimal(unit.getAmount()));
        }

        List<PopulationSegment> populationSegments = new ArrayList<>();
        for (PopulationSegmentType type : PopulationSegmentType.values()) {
            PopulationSegment segment = new PopulationSegment();
            segment.setCountryId(countryId);
            segment.setType(type);
            populationSegments.add(segment);
        }
        playerCountry.setPopulationSegments(populationSegments);

        // The gold mines' output is the budget's gold-mine income, as whenever their number
        // changes.
        playerCountry.getMainResources().setBudgetGoldMine(
                CountryConstants.fossilBuildings[countryId][FossilBuildingType.GOLD_MINE.ordinal()]
                        * FossilBuildFactory.costBuild(FossilBuildingType.GOLD_MINE).getProduction());

        new PlayerCountryRepository().save(playerCountry);

        CountriesController.getInstance().createCountries(countryId);
        return playerCountry;
    }

    /**
     * The starting treasury, population and rating of a country.
     */
    static MainResources createMainResources(int countryId) {
        MainResources mainResources = new MainResources();
        mainResources.setCountryId(countryId);
        mainResources.setBudget(START_GOLD);
        mainResources.setPopulation(BigInteger.valueOf(CountryConstants.getPopulations(countryId)));
        mainResources.setRating(START_RATING);
        return mainResources;
    }

    static MilitaryResources createMilitaryResources(int countryId) {
        MilitaryResources militaryResources = new MilitaryResources();
        militaryResources.setCountryId(countryId);
        return militaryResources;
    }

    static FossilResources createFossilResources(int countryId) {
        FossilResources fossilResources = new FossilResources();
        fossilResources.setCountryId(countryId);
        for (FossilBuildingType type : FossilBuildingType.values()) {
            if (type != FossilBuildingType.GOLD_MINE) {
                fossilResources.setAmountByType(type, START_FOSSIL);
            }
        }
        return fossilResources;
    }

    static DomesticResources createDomesticResources(int countryId) {
        DomesticResources domesticResources = new DomesticResources();
        domesticResources.setCountryId(countryId);
        return domesticResources;
    }

    /**
     * Each day the treasury gets the gold mines' income and the embassies' bonus and pays the
     * army's upkeep; budgetGrowth holds that day's change.
     */
    @Override
    public void dayChangedEvent(Date date) {
        PlayerCountry playerCountry = PlayerCountry.getInstance();
        MainResources mainResources = playerCountry.getMainResources();
        mainResources.setBudgetGrowth(BigDecimal.valueOf(mainResources.getBudgetGoldMine())
                .add(BigDecimal.valueOf(mainResources.getBudgetBonus()))
                .subtract(playerCountry.getMaintenanceGoldCost()));
        mainResources.setBudget(mainResources.getBudget().add(mainResources.getBudgetGrowth()));
        GameEngineController.addUpdateToDB(mainResources);
    }

    public void reset() {
        ourInstance = null;
    }
}
