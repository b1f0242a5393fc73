/*
 * save goes through six child repositories in turn, copying each child's returned id into the
 * country's matching foreign-key field before the country row itself is built and inserted.
 * fromCursor works the other way. After reading the row's columns it runs a findById for each of
 * the five child tables, then lists army units by COUNTRY_ID, so loading one country runs six
 * further queries. The foreign-key ids must be set before createInsertStatement runs, or the row
 * points at old child rows.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnit;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.DomesticResources;
import com.garvavo.kievanrusageofcolonization.models.FossilResources;
import com.garvavo.kievanrusageofcolonization.models.MainResources;
import com.garvavo.kievanrusageofcolonization.models.MilitaryResources;
import com.garvavo.kievanrusageofcolonization.models.TradeRates;

import java.util.List;

/**
 * Reads and writes COUNTRY rows. A country is read and saved whole: its resources, trade rates
 * and army units with it. Saving stores those first, so the row can name their ids.
 */
public class CountryRepository extends DatabaseRepositoryImpl {

    /**
     * Base-class statements run on COUNTRY with no filter, so dropTable and createDropStatement
     * clear every country.
     */
    public CountryRepository() {
        super("COUNTRY");
    }

    /**
     * The bound insert of the model's row. The country keeps its own id, its index in the CountryConstants tables.
     */
    public SQLiteStatement createInsertStatement(Country m) {
        // 24 columns, 24 placeholders and 24 arguments must stay in the same order. The id is
        // bound directly rather than through rowId, so whatever getId returns is written as the
        // ID.
        return compile("INSERT INTO COUNTRY (ID, DOMESTIC_RESOURCES_ID, FOSSIL_RESOURCES_ID, MAIN_RESOURCES_ID, MILITARY_RESOURCES_ID, NAME, RELIGION, CAPITAL, AREA, POPULATION_GROWTH, RELATIONSHIP, SEA_ACCESS, TRAVELLING_DAYS, VOTES, IS_BARBARIAN, TRADE_RATES_ID, LAST_UPDATE_DATE_RESOURCES, LAST_UPDATE_DATE_ARMY, LAST_REWARD_GEMS_DATE, RELATIONSHIP_COOLDOWN, SURRENDER_DEMANDS, ROBBERIES, UPHOLD_AMOUNT, SEND_ATTACK) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                m.getId(),
                m.getDomesticResourcesId(),
                m.getFossilResourcesId(),
                m.getMainResourcesId(),
                m.getMilitaryResourcesId(),
                m.getName(),
                m.getReligion(),
                m.getCapital(),
                m.getArea(),
                m.getPopulationGrowth(),
                m.getRelationship(),
                m.isSeaAccess(),
                m.getTravellingDays(),
                m.getVotes(),
                m.getIsBarbarian(),
                m.getTradeRatesId(),
                m.getLastUpdateDateResources(),
                m.getLastUpdateDateArmy(),
                m.getLastRewardGemsDate(),
                m.getRelationshipCooldown(),
                m.getSurrenderDemands(),
                m.getRobberies(),
                m.getUpholdAmount(),
                m.getSendAttack());
    }

    /**
     * Stores the country at once, its resources, trade rates and army units first.
     */
    public void save(Country m) {
        // Each child save is expected to give the child its id, which the next line copies into
        // the country. Nothing here wraps these inserts and the final one in a single transaction.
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
        TradeRatesRepository tradeRatesRepository = new TradeRatesRepository();
        tradeRatesRepository.save(m.getTradeRatesNew());
        m.setTradeRatesId(m.getTradeRatesNew().getId());
        // Army units are saved, but no id is copied back. fromCursor later finds them with
        // listAll(m.getId()), which matches COUNTRY_ID, so each unit must already carry this
        // country's id.
        ArmyUnitRepository armyUnitRepository = new ArmyUnitRepository();
        for (ArmyUnit armyUnit : m.getArmyUnits()) {
            armyUnitRepository.save(armyUnit);
        }
        // The model's id is replaced by the row id that insert returns from executeInsert,
        // narrowed to int.
        m.setId(insert(createInsertStatement(m)));
    }

    /**
     * The unchecked warning covers the cast of the army-unit list. The other casts are checked,
     * and each succeeds only if that child repository's fromCursor returns the expected model.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Object fromCursor(Cursor c) {
        Country m = new Country();
        m.setId(getInt(c, "ID"));
        m.setDomesticResourcesId(getInt(c, "DOMESTIC_RESOURCES_ID"));
        m.setFossilResourcesId(getInt(c, "FOSSIL_RESOURCES_ID"));
        m.setMainResourcesId(getInt(c, "MAIN_RESOURCES_ID"));
        m.setMilitaryResourcesId(getInt(c, "MILITARY_RESOURCES_ID"));
        m.setName(getString(c, "NAME"));
        // A NULL column or a name ReligionType lacks gives a null religion.
        m.setReligion(getEnum(c, "RELIGION", ReligionType.class));
        m.setCapital(getString(c, "CAPITAL"));
        m.setArea(getInt(c, "AREA"));
        m.setPopulationGrowth(getInt(c, "POPULATION_GROWTH"));
        // RELATIONSHIP is the one column read as a double, so it keeps any fraction stored.
        m.setRelationship(getDouble(c, "RELATIONSHIP"));
        m.setSeaAccess(getBoolean(c, "SEA_ACCESS"));
        m.setTravellingDays(getInt(c, "TRAVELLING_DAYS"));
        m.setVotes(getInt(c, "VOTES"));
        m.setIsBarbarian(getInt(c, "IS_BARBARIAN"));
        m.setTradeRatesId(getInt(c, "TRADE_RATES_ID"));
        m.setLastUpdateDateResources(getString(c, "LAST_UPDATE_DATE_RESOURCES"));
        m.setLastUpdateDateArmy(getString(c, "LAST_UPDATE_DATE_ARMY"));
        m.setLastRewardGemsDate(getString(c, "LAST_REWARD_GEMS_DATE"));
        m.setRelationshipCooldown(getInt(c, "RELATIONSHIP_COOLDOWN"));
        m.setSurrenderDemands(getInt(c, "SURRENDER_DEMANDS"));
        m.setRobberies(getInt(c, "ROBBERIES"));
        m.setUpholdAmount(getInt(c, "UPHOLD_AMOUNT"));
        m.setSendAttack(getInt(c, "SEND_ATTACK"));
        // Each lookup builds a fresh repository and runs its own query. findById returns null when
        // no row has that id, and the setter then gets null.
        m.setMainResources((MainResources) new MainResourcesRepository().findById(m.getMainResourcesId()));
        m.setMilitaryResources((MilitaryResources) new MilitaryResourcesRepository().findById(m.getMilitaryResourcesId()));
        m.setFossilResources((FossilResources) new FossilResourcesRepository().findById(m.getFossilResourcesId()));
        m.setDomesticResources((DomesticResources) new DomesticResourcesRepository().findById(m.getDomesticResourcesId()));
        m.setTradeRatesNew((TradeRates) new TradeRatesRepository().findById(m.getTradeRatesId()));
        // Selects the ARMY_UNIT rows whose COUNTRY_ID equals this country's ID, in ID order; with
        // no units it gives an empty list, not null.
        m.setArmyUnits((List<ArmyUnit>) new ArmyUnitRepository().listAll(m.getId()));
        return m;
    }
}
