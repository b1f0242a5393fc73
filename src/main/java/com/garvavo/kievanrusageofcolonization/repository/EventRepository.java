/*
 * Maps the EVENT table, one row of event counters and cooldowns, to an Events model and back.
 * createInsertStatement binds every column except ID. save runs that insert and writes the new row
 * id into the model. fromCursor rebuilds the model from a row read through the base class.
 * Forty-seven values, all read back as ints, pass through in both directions, most of them as a
 * counter paired with its _COOLDOWN column.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.Events;

/**
 * The single row of EVENT.
 */
public class EventRepository extends DatabaseRepositoryImpl {

    /**
     * Only the table name is passed. No column and value pair follows it, as it does in the
     * COUNTRY_BUILDING repositories.
     */
    public EventRepository() {
        super("EVENT");
    }

    /**
     * The insert has no ID column, so the model's own id is never written and the database picks
     * the new row's id.
     */
    public SQLiteStatement createInsertStatement(Events events) {
        // The column list and the argument list must stay in step: the first getter fills
        // TRADE_OFFERS, the second TRADE_OFFERS_COOLDOWN, and so on up to
        // RELATION_MESSAGE_COOLDOWN as the forty-seventh. Moving or adding a column means changing
        // both lists at the same position, plus adding a matching read in fromCursor; otherwise
        // values land in the wrong columns.
        return compile("INSERT INTO EVENT (TRADE_OFFERS, TRADE_OFFERS_COOLDOWN, FOREIGN_WARS, "
                + "FOREIGN_WARS_COOLDOWN, ATTACKS, ATTACKS_COOLDOWN, RELATION_ATTACKS, "
                + "RELATION_ATTACKS_COOLDOWN, NO_ANNEXED_ATTACKS, NO_ANNEXED_ATTACKS_COOLDOWN, "
                + "ATTACKS_BARBARIAN, ATTACKS_BARBARIAN_COOLDOWN, HELP_OFFERS, HELP_OFFERS_COOLDOWN, "
                + "FINANCIAL_REQUESTS, RESOURCES_REQUESTS, HELP_FROM_BOT, EVENT_OFFERS, "
                + "EVENT_OFFERS_COOLDOWN, MEETING_OFFERS, MEETING_OFFERS_COOLDOWN, PEACE_TREATY_OFFERS, "
                + "PEACE_TREATY_OFFERS_COOLDOWN, EPIDEMIES_UNKNOWN, EPIDEMIES_UNKNOWN_COOLDOWN, "
                + "EPIDEMIES_CAMP_FEVER, EPIDEMIES_CAMP_FEVER_COOLDOWN, EPIDEMIES_PLAGUE, "
                + "EPIDEMIES_PLAGUE_COOLDOWN, EPIDEMIES_TUBERCULOSIS, EPIDEMIES_TUBERCULOSIS_COOLDOWN, "
                + "EPIDEMIES_MALARIA, EPIDEMIES_MALARIA_COOLDOWN, RULER_DAYS, RULER_DAYS_COOLDOWN, "
                + "FOREIGN_QUERIES, FOREIGN_QUERIES_COOLDOWN, TRADE_AGREEMENT_OFFERS, "
                + "TRADE_AGREEMENT_OFFERS_COOLDOWN, NEWSPAPER_UPDATE_COOLDOWN, PARLEY_SUCCESS, "
                + "PIRATES_NEAR_COOLDOWN, PIRATES_FAR_COOLDOWN, PIRATE_FRATERNITY_COOLDOWN, "
                + "ROBBERS_COOLDOWN, SEPARATISM_COOLDOWN, RELATION_MESSAGE_COOLDOWN) VALUES (?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                events.getTradeOffers(), events.getTradeOffersCooldown(),
                events.getForeignWars(), events.getForeignWarsCooldown(), events.getAttacks(),
                events.getAttacksCooldown(), events.getRelationAttacks(),
                events.getRelationAttacksCooldown(), events.getNoAnnexedAttacks(),
                events.getNoAnnexedAttacksCooldown(), events.getAttacksBarbarian(),
                events.getAttacksBarbarianCooldown(), events.getHelpOffers(),
                events.getHelpOffersCooldown(), events.getFinancialRequests(),
                events.getResourcesRequests(), events.getHelpFromBot(), events.getEventOffers(),
                events.getEventOffersCooldown(), events.getMeetingOffers(),
                events.getMeetingOffersCooldown(), events.getPeaceTreatyOffers(),
                events.getPeaceTreatyOffersCooldown(), events.getEpidemiesUnknown(),
                events.getEpidemiesUnknownCooldown(), events.getEpidemiesCampFever(),
                events.getEpidemiesCampFeverCooldown(), events.getEpidemiesPlague(),
                events.getEpidemiesPlagueCooldown(), events.getEpidemiesTuberculosis(),
                events.getEpidemiesTuberculosisCooldown(), events.getEpidemiesMalaria(),
                events.getEpidemiesMalariaCooldown(), events.getRulerDays(),
                events.getRulerDaysCooldown(), events.getForeignQueries(),
                events.getForeignQueriesCooldown(), events.getTradeAgreementOffers(),
                events.getTradeAgreementOffersCooldown(), events.getNewspaperUpdateCooldown(),
                events.getParleySuccess(), events.getPiratesNearCooldown(),
                events.getPiratesFarCooldown(), events.getPirateFraternityCooldown(),
                events.getRobbersCooldown(), events.getSeparatismCooldown(),
                events.getRelationMessageCooldown());
    }

    /**
     * Inserts the row at once and gives the model its row id.
     */
    public void save(Events events) {
        // Each call inserts a new row, because the statement carries no ID. The id the model held
        // before plays no part and is replaced by the one insert returns. No setId(0) is needed
        // first, since ID is never bound.
        events.setId(insert(createInsertStatement(events)));
    }

    /**
     * This override returns Events rather than Object, which Java allows, so code in this class
     * gets the model without a cast.
     */
    @Override
    protected Events fromCursor(Cursor c) {
        Events events = new Events();
        // ID is read back even though the insert never writes it, so a loaded model carries the id
        // the database gave the row.
        events.setId(getInt(c, "ID"));
        // Columns are read by name, so their order in the cursor does not matter. Each counter is
        // followed by its own cooldown where the table has one.
        events.setTradeOffers(getInt(c, "TRADE_OFFERS"));
        events.setTradeOffersCooldown(getInt(c, "TRADE_OFFERS_COOLDOWN"));
        events.setForeignWars(getInt(c, "FOREIGN_WARS"));
        events.setForeignWarsCooldown(getInt(c, "FOREIGN_WARS_COOLDOWN"));
        events.setAttacks(getInt(c, "ATTACKS"));
        events.setAttacksCooldown(getInt(c, "ATTACKS_COOLDOWN"));
        events.setRelationAttacks(getInt(c, "RELATION_ATTACKS"));
        events.setRelationAttacksCooldown(getInt(c, "RELATION_ATTACKS_COOLDOWN"));
        events.setNoAnnexedAttacks(getInt(c, "NO_ANNEXED_ATTACKS"));
        events.setNoAnnexedAttacksCooldown(getInt(c, "NO_ANNEXED_ATTACKS_COOLDOWN"));
        events.setAttacksBarbarian(getInt(c, "ATTACKS_BARBARIAN"));
        events.setAttacksBarbarianCooldown(getInt(c, "ATTACKS_BARBARIAN_COOLDOWN"));
        events.setHelpOffers(getInt(c, "HELP_OFFERS"));
        events.setHelpOffersCooldown(getInt(c, "HELP_OFFERS_COOLDOWN"));
        // FINANCIAL_REQUESTS, RESOURCES_REQUESTS and HELP_FROM_BOT have no cooldown column of
        // their own, so they break the counter and cooldown pairing used above and below.
        events.setFinancialRequests(getInt(c, "FINANCIAL_REQUESTS"));
        events.setResourcesRequests(getInt(c, "RESOURCES_REQUESTS"));
        events.setHelpFromBot(getInt(c, "HELP_FROM_BOT"));
        events.setEventOffers(getInt(c, "EVENT_OFFERS"));
        events.setEventOffersCooldown(getInt(c, "EVENT_OFFERS_COOLDOWN"));
        events.setMeetingOffers(getInt(c, "MEETING_OFFERS"));
        events.setMeetingOffersCooldown(getInt(c, "MEETING_OFFERS_COOLDOWN"));
        events.setPeaceTreatyOffers(getInt(c, "PEACE_TREATY_OFFERS"));
        events.setPeaceTreatyOffersCooldown(getInt(c, "PEACE_TREATY_OFFERS_COOLDOWN"));
        // Each of the five epidemic kinds stores a counter and a cooldown, in the same pattern as
        // the offer columns.
        events.setEpidemiesUnknown(getInt(c, "EPIDEMIES_UNKNOWN"));
        events.setEpidemiesUnknownCooldown(getInt(c, "EPIDEMIES_UNKNOWN_COOLDOWN"));
        events.setEpidemiesCampFever(getInt(c, "EPIDEMIES_CAMP_FEVER"));
        events.setEpidemiesCampFeverCooldown(getInt(c, "EPIDEMIES_CAMP_FEVER_COOLDOWN"));
        events.setEpidemiesPlague(getInt(c, "EPIDEMIES_PLAGUE"));
        events.setEpidemiesPlagueCooldown(getInt(c, "EPIDEMIES_PLAGUE_COOLDOWN"));
        events.setEpidemiesTuberculosis(getInt(c, "EPIDEMIES_TUBERCULOSIS"));
        events.setEpidemiesTuberculosisCooldown(getInt(c, "EPIDEMIES_TUBERCULOSIS_COOLDOWN"));
        events.setEpidemiesMalaria(getInt(c, "EPIDEMIES_MALARIA"));
        events.setEpidemiesMalariaCooldown(getInt(c, "EPIDEMIES_MALARIA_COOLDOWN"));
        events.setRulerDays(getInt(c, "RULER_DAYS"));
        events.setRulerDaysCooldown(getInt(c, "RULER_DAYS_COOLDOWN"));
        events.setForeignQueries(getInt(c, "FOREIGN_QUERIES"));
        events.setForeignQueriesCooldown(getInt(c, "FOREIGN_QUERIES_COOLDOWN"));
        events.setTradeAgreementOffers(getInt(c, "TRADE_AGREEMENT_OFFERS"));
        events.setTradeAgreementOffersCooldown(getInt(c, "TRADE_AGREEMENT_OFFERS_COOLDOWN"));
        // From here on the columns are mostly cooldowns alone. Only PARLEY_SUCCESS lacks the
        // suffix, and none of the pirate, robber, separatism or relation message entries has a
        // counter beside it.
        events.setNewspaperUpdateCooldown(getInt(c, "NEWSPAPER_UPDATE_COOLDOWN"));
        events.setParleySuccess(getInt(c, "PARLEY_SUCCESS"));
        events.setPiratesNearCooldown(getInt(c, "PIRATES_NEAR_COOLDOWN"));
        events.setPiratesFarCooldown(getInt(c, "PIRATES_FAR_COOLDOWN"));
        events.setPirateFraternityCooldown(getInt(c, "PIRATE_FRATERNITY_COOLDOWN"));
        events.setRobbersCooldown(getInt(c, "ROBBERS_COOLDOWN"));
        events.setSeparatismCooldown(getInt(c, "SEPARATISM_COOLDOWN"));
        events.setRelationMessageCooldown(getInt(c, "RELATION_MESSAGE_COOLDOWN"));
        return events;
    }
}
