/*
 * Saves and loads the player's country as a graph: one PLAYER_COUNTRY row plus the rows of its
 * four resource sets, its army, domestic and fossil buildings, its army units and its population
 * segments, each kept by its own repository. On save, the four resource sets are inserted first
 * and their new ids copied into the model, then the lists are saved, and the country row that
 * names those ids goes last. On load, fromCursor reads the country row, then fetches each resource
 * set by its stored id and each list by the country's id. A single loaded row therefore costs nine
 * further repository calls, each on a fresh repository instance.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.LastRestartType;
import com.garvavo.kievanrusageofcolonization.models.ArmyBuilding;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnit;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.DomesticResources;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;
import com.garvavo.kievanrusageofcolonization.models.FossilResources;
import com.garvavo.kievanrusageofcolonization.models.MainResources;
import com.garvavo.kievanrusageofcolonization.models.MilitaryResources;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.models.PopulationSegment;

import java.util.List;

/**
 * Reads and writes the player's country, row 1 of PLAYER_COUNTRY. It is read and saved whole:
 * its resources, buildings, army units and population segments with it. Saving stores those first,
 * so the row can name the resources' ids.
 */
public class PlayerCountryRepository extends DatabaseRepositoryImpl {

    public PlayerCountryRepository() {
        super("PLAYER_COUNTRY");
    }

    /**
     * The bound insert of the model's row. The row is always ID 1; the country's index goes to COUNTRY_ID.
     */
    public SQLiteStatement createInsertStatement(PlayerCountry m) {
        // Twenty-two columns, placeholders and arguments pair up by position. The four resource
        // ids are taken from the model, so they hold whatever save set just before this call.
        return compile("INSERT INTO PLAYER_COUNTRY (ID, DOMESTIC_RESOURCES_ID, FOSSIL_RESOURCES_ID, MAIN_RESOURCES_ID, MILITARY_RESOURCES_ID, COUNTRY_NAME, CAPITAL_NAME, POPULATION_GROWTH, VOTES, SEA, AREA, WARNED_FOOD, WARNED_TAXES, WARNED_RATING, MEETINGS_COOLDOWN, MAINTENANCE_DAYS_LEFT_ARMY, MAINTENANCE_GOLD_COST, LAST_RESTART_TYPE, GEMS, CURRENT_BIG_RESEARCH, EXPERIENCE, COUNTRY_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                1,
                m.getDomesticResourcesId(),
                m.getFossilResourcesId(),
                m.getMainResourcesId(),
                m.getMilitaryResourcesId(),
                m.getCountryName(),
                m.getCapitalName(),
                m.getPopulationGrowth(),
                m.getVotes(),
                m.isSeaAccess(),
                m.getArea(),
                m.isWarnedFood(),
                m.isWarnedTaxes(),
                m.isWarnedRating(),
                m.getMeetingsCooldown(),
                m.getMaintenanceDaysLeftArmy(),
                m.getMaintenanceGoldCost(),
                m.getLastRestartType(),
                m.getGems(),
                m.getCurrentResearch(),
                m.getExperience(),
                m.getId());
    }

    /**
     * Stores the player's country at once as row 1, its resources, buildings, units and segments first.
     */
    public void save(PlayerCountry m) {
        // Each resource set is saved before its id is copied into the country. For
        // MilitaryResources, that save always adds a new row, so the country ends up pointing at
        // the copy just written.
        MainResourcesRepository mainResourcesRepository = new MainResourcesRepository();
        mainResourcesRepository.save(m.getMainResources());
        m.setMainResourcesId(m.getMainResources().getId());
        MilitaryResourcesRepository militaryResourcesRepository = new MilitaryResourcesRepository();
        militaryResourcesRepository.save(m.getMilitaryResources());
        m.setMilitaryResourcesId(m.getMilitaryResources().getId());
        FossilResourcesRepository fossilResourcesRepository = new FossilResourcesRepository();
        fossilResourcesRepository.save(m.getFossilResources());
        m.setFossilResourcesId(m.getFossilResources().getId());
        DomesticResourcesRepository domesticResourcesRepository = new DomesticResourcesRepository();
        domesticResourcesRepository.save(m.getDomesticResources());
        m.setDomesticResourcesId(m.getDomesticResources().getId());
        ArmyBuildingRepository armyBuildingRepository = new ArmyBuildingRepository();
        // The lists are saved through their own repositories and are not named in the country row;
        // fromCursor later fetches them with listAll on the country's id.
        for (ArmyBuilding building : m.getArmyBuildings()) {
            armyBuildingRepository.save(building);
        }
        ArmyUnitRepository armyUnitRepository = new ArmyUnitRepository();
        for (ArmyUnit armyUnit : m.getArmyUnits()) {
            armyUnitRepository.save(armyUnit);
        }
        DomesticBuildingRepository domesticBuildingRepository = new DomesticBuildingRepository();
        for (DomesticBuilding building : m.getDomesticBuildings()) {
            domesticBuildingRepository.save(building);
        }
        FossilBuildingRepository fossilBuildingRepository = new FossilBuildingRepository();
        for (FossilBuilding building : m.getFossilBuildings()) {
            fossilBuildingRepository.save(building);
        }
        PopulationSegmentRepository populationSegmentRepository = new PopulationSegmentRepository();
        for (PopulationSegment segment : m.getPopulationSegments()) {
            populationSegmentRepository.save(segment);
        }
        // The country row goes last because createInsertStatement reads the four resource ids set
        // above; inserting it earlier would store the ids the resources had before saving.
        insert(createInsertStatement(m));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object fromCursor(Cursor c) {
        // The row's ID column is never read here; the model's id comes from COUNTRY_ID instead.
        PlayerCountry m = new PlayerCountry();
        m.setDomesticResourcesId(getInt(c, "DOMESTIC_RESOURCES_ID"));
        m.setFossilResourcesId(getInt(c, "FOSSIL_RESOURCES_ID"));
        m.setMainResourcesId(getInt(c, "MAIN_RESOURCES_ID"));
        m.setMilitaryResourcesId(getInt(c, "MILITARY_RESOURCES_ID"));
        m.setCountryName(getString(c, "COUNTRY_NAME"));
        m.setCapitalName(getString(c, "CAPITAL_NAME"));
        m.setPopulationGrowth(getDouble(c, "POPULATION_GROWTH"));
        m.setVotes(getInt(c, "VOTES"));
        m.setSeaAccess(getBoolean(c, "SEA"));
        m.setArea(getBigInteger(c, "AREA"));
        m.setWarnedFood(getBoolean(c, "WARNED_FOOD"));
        m.setWarnedTaxes(getBoolean(c, "WARNED_TAXES"));
        m.setWarnedRating(getBoolean(c, "WARNED_RATING"));
        m.setMeetingsCooldown(getInt(c, "MEETINGS_COOLDOWN"));
        m.setMaintenanceDaysLeftArmy(getInt(c, "MAINTENANCE_DAYS_LEFT_ARMY"));
        m.setMaintenanceGoldCost(getDecimal(c, "MAINTENANCE_GOLD_COST"));
        m.setLastRestartType(getEnum(c, "LAST_RESTART_TYPE", LastRestartType.class));
        m.setGems(getLong(c, "GEMS"));
        m.setCurrentResearch(getEnum(c, "CURRENT_BIG_RESEARCH", BigResearchType.class));
        m.setExperience(getInt(c, "EXPERIENCE"));
        // The id must be set before the list lookups below, which use it as their key; moving this
        // line down would make them query with whatever id a new PlayerCountry starts with.
        m.setId(getInt(c, "COUNTRY_ID"));
        // Each resource set is fetched by the id just read from the row, using a fresh repository,
        // and cast to its model type.
        m.setMainResources((MainResources) new MainResourcesRepository().findById(m.getMainResourcesId()));
        m.setMilitaryResources((MilitaryResources) new MilitaryResourcesRepository().findById(m.getMilitaryResourcesId()));
        m.setFossilResources((FossilResources) new FossilResourcesRepository().findById(m.getFossilResourcesId()));
        m.setDomesticResources((DomesticResources) new DomesticResourcesRepository().findById(m.getDomesticResourcesId()));
        // The cast from listAll's result to a typed list is unchecked, which the SuppressWarnings
        // on this method covers.
        m.setArmyBuildings((List<ArmyBuilding>) new ArmyBuildingRepository().listAll(m.getId()));
        m.setArmyUnits((List<ArmyUnit>) new ArmyUnitRepository().listAll(m.getId()));
        m.setDomesticBuildings((List<DomesticBuilding>) new DomesticBuildingRepository().listAll(m.getId()));
        m.setFossilBuildings((List<FossilBuilding>) new FossilBuildingRepository().listAll(m.getId()));
        m.setPopulationSegments((List<PopulationSegment>) new PopulationSegmentRepository().listAll(m.getId()));
        return m;
    }
}
