/*
 * Converts between DIPLOMACY rows and DiplomacyAssets models. createInsertStatement binds a
 * 21-value insert without the ID column. save runs that insert at once and copies the returned row
 * id onto the model. fromCursor rebuilds models for the base class's queries; since the table has
 * COUNTRY_ID, listAll with a country id finds that country's rows in ID order.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssets;

/**
 * The player's diplomacy assets, one row per country.
 */
public class DiplomacyRepository extends DatabaseRepositoryImpl {

    /**
     * Base-class statements run on DIPLOMACY with no filter, so delete and dropTable reach every
     * country's row.
     */
    public DiplomacyRepository() {
        super("DIPLOMACY");
    }

    /**
     * The 21 column names and the 21 arguments must stay in the same order, because compile binds
     * by position. The three REQUIRED_*_PRODUCT columns are read back with getEnum, so they must
     * hold a constant's name, which is what compile writes when it is given an enum.
     */
    public SQLiteStatement createInsertStatement(DiplomacyAssets diplomacyAssets) {
        return compile("INSERT INTO DIPLOMACY (COUNTRY_ID, HAS_EMBASSY, EMBASSY_BUILD_DAYS, "
                + "PEACE_TREATY_TERM, PEACE_TREATY_REQUEST_DAYS, HAS_TRADE_AGREEMENT, "
                + "TRADE_AGREEMENT_REQUEST_DAYS, PEACE_TREATY_TOTAL_DAYS, TRADE_AGREEMENT_TOTAL_DAYS, "
                + "REQUESTED_PRODUCT_TYPE, REQUESTED_PRODUCT_AMOUNT, REQUIRED_MILITARY_PRODUCT, "
                + "REQUIRED_FOSSIL_PRODUCT, REQUIRED_DOMESTIC_PRODUCT, ANGRY_COUNTRY, END_DAY_PARLEY, "
                + "HAS_DEFENSIVE_ALLIANCE, DEFENSIVE_ALLIANCE_REQUEST_DAYS, "
                + "DEFENSIVE_ALLIANCE_TOTAL_DAYS, HAS_RESEARCH_CONTRACT, DATE_ASK_HELP_FROM_BOT) VALUES "
                + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                diplomacyAssets.getCountryId(), diplomacyAssets.getHasEmbassy(),
                diplomacyAssets.getEmbassyBuildDays(), diplomacyAssets.getPeaceTreatyTerm(),
                diplomacyAssets.getPeaceTreatyRequestDays(),
                diplomacyAssets.getHasTradeAgreement(),
                diplomacyAssets.getTradeAgreementRequestDays(),
                diplomacyAssets.getPeaceTreatyTotalDays(),
                diplomacyAssets.getTradeAgreementTotalDays(),
                diplomacyAssets.getRequestedProductType(),
                diplomacyAssets.getRequestedProductAmount(),
                diplomacyAssets.getRequiredMilitaryProduct(),
                diplomacyAssets.getRequiredFossilProduct(),
                diplomacyAssets.getRequiredDomesticProduct(), diplomacyAssets.getAngryCountry(),
                diplomacyAssets.getEndDayParley(), diplomacyAssets.getHasDefensiveAlliance(),
                diplomacyAssets.getDefensiveAllianceRequestDays(),
                diplomacyAssets.getDefensiveAllianceTotalDays(),
                diplomacyAssets.getHasResearchContract(),
                diplomacyAssets.getDateAskHelpFromBot());
    }

    /**
     * Inserts the row at once and gives the model its row id.
     */
    public void save(DiplomacyAssets diplomacyAssets) {
        // insert narrows executeInsert's long row id to int. The row is written immediately rather
        // than queued with the engine's transaction.
        diplomacyAssets.setId(insert(createInsertStatement(diplomacyAssets)));
    }

    /**
     * Reads the current cursor row; a missing column name throws through getColumnIndexOrThrow.
     */
    @Override
    protected DiplomacyAssets fromCursor(Cursor c) {
        DiplomacyAssets diplomacyAssets = new DiplomacyAssets();
        diplomacyAssets.setId(getInt(c, "ID"));
        diplomacyAssets.setCountryId(getInt(c, "COUNTRY_ID"));
        // The HAS_* columns are read as ints, not through getBoolean, so the model keeps the exact
        // stored value rather than true or false.
        diplomacyAssets.setHasEmbassy(getInt(c, "HAS_EMBASSY"));
        diplomacyAssets.setEmbassyBuildDays(getInt(c, "EMBASSY_BUILD_DAYS"));
        diplomacyAssets.setPeaceTreatyTerm(getInt(c, "PEACE_TREATY_TERM"));
        diplomacyAssets.setPeaceTreatyRequestDays(getInt(c, "PEACE_TREATY_REQUEST_DAYS"));
        diplomacyAssets.setHasTradeAgreement(getInt(c, "HAS_TRADE_AGREEMENT"));
        diplomacyAssets.setTradeAgreementRequestDays(getInt(c, "TRADE_AGREEMENT_REQUEST_DAYS"));
        diplomacyAssets.setPeaceTreatyTotalDays(getInt(c, "PEACE_TREATY_TOTAL_DAYS"));
        diplomacyAssets.setTradeAgreementTotalDays(getInt(c, "TRADE_AGREEMENT_TOTAL_DAYS"));
        diplomacyAssets.setRequestedProductType(getInt(c, "REQUESTED_PRODUCT_TYPE"));
        // REQUESTED_PRODUCT_AMOUNT is the only column read as a long, so amounts beyond the int
        // range survive the round trip.
        diplomacyAssets.setRequestedProductAmount(getLong(c, "REQUESTED_PRODUCT_AMOUNT"));
        // Each of the three yields null when the column is NULL or names no constant of its enum,
        // so an unknown name never throws.
        diplomacyAssets.setRequiredMilitaryProduct(getEnum(c, "REQUIRED_MILITARY_PRODUCT", MilitaryBuildingType.class));
        diplomacyAssets.setRequiredFossilProduct(getEnum(c, "REQUIRED_FOSSIL_PRODUCT", FossilBuildingType.class));
        diplomacyAssets.setRequiredDomesticProduct(getEnum(c, "REQUIRED_DOMESTIC_PRODUCT", DomesticBuildingType.class));
        diplomacyAssets.setAngryCountry(getInt(c, "ANGRY_COUNTRY"));
        // END_DAY_PARLEY and, below, DATE_ASK_HELP_FROM_BOT are kept as raw text and read back as
        // null when the column is NULL.
        diplomacyAssets.setEndDayParley(getString(c, "END_DAY_PARLEY"));
        diplomacyAssets.setHasDefensiveAlliance(getInt(c, "HAS_DEFENSIVE_ALLIANCE"));
        diplomacyAssets.setDefensiveAllianceRequestDays(getInt(c, "DEFENSIVE_ALLIANCE_REQUEST_DAYS"));
        diplomacyAssets.setDefensiveAllianceTotalDays(getInt(c, "DEFENSIVE_ALLIANCE_TOTAL_DAYS"));
        diplomacyAssets.setHasResearchContract(getInt(c, "HAS_RESEARCH_CONTRACT"));
        diplomacyAssets.setDateAskHelpFromBot(getString(c, "DATE_ASK_HELP_FROM_BOT"));
        return diplomacyAssets;
    }
}
