/*
 * Holds the event state as ints and turns it into a parameterized UPDATE of the EVENT table. Most
 * events are a count paired with a cooldown, plus a few lone counters and lone cooldowns.
 * getUpdateArgs lists the fields in exactly the order of the SET columns in getUpdateString; the
 * update carries no key, so id stays out of it. Both update methods are hidden from Jackson, so a
 * JSON copy of this object holds only the data fields.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * Counters and cooldowns (in days) of the random events, the single row of EVENT.
 */
public class Events implements Savable {

    /**
     * Not part of the update, which has no WHERE clause to use it in.
     */
    private int id;
    /**
     * Written to TRADE_OFFERS, with tradeOffersCooldown going to TRADE_OFFERS_COOLDOWN; each pair
     * keeps the counter before its cooldown in the fields, the SET list and the argument array
     * alike.
     */
    private int tradeOffers;
    private int tradeOffersCooldown;
    /**
     * Goes to FOREIGN_WARS; like every field here, it is an int with no range check in this class.
     */
    private int foreignWars;
    private int foreignWarsCooldown;
    /**
     * Three attack kinds are counted apart, plain attacks, relationAttacks and noAnnexedAttacks,
     * each with its own cooldown column.
     */
    private int attacks;
    private int attacksCooldown;
    private int relationAttacks;
    private int relationAttacksCooldown;
    private int noAnnexedAttacks;
    private int noAnnexedAttacksCooldown;
    /**
     * Barbarian attacks have their own counter and cooldown, separate from the three attack pairs
     * above.
     */
    private int attacksBarbarian;
    private int attacksBarbarianCooldown;
    /**
     * Help offers keep a pair; the three fields after helpOffersCooldown have no cooldown of their
     * own.
     */
    private int helpOffers;
    private int helpOffersCooldown;
    /**
     * financialRequests, resourcesRequests and helpFromBot are lone counters written to
     * FINANCIAL_REQUESTS, RESOURCES_REQUESTS and HELP_FROM_BOT, between the help offer pair and
     * the event offer pair in the update.
     */
    private int financialRequests;
    private int resourcesRequests;
    private int helpFromBot;
    /**
     * Event, meeting and peace treaty offers each keep a counter and cooldown pair, written in
     * that order.
     */
    private int eventOffers;
    private int eventOffersCooldown;
    private int meetingOffers;
    private int meetingOffersCooldown;
    private int peaceTreatyOffers;
    private int peaceTreatyOffersCooldown;
    /**
     * Five epidemic kinds each have a pair, written as EPIDEMIES_ columns in the order unknown,
     * camp fever, plague, tuberculosis, malaria.
     */
    private int epidemiesUnknown;
    private int epidemiesUnknownCooldown;
    private int epidemiesCampFever;
    private int epidemiesCampFeverCooldown;
    private int epidemiesPlague;
    private int epidemiesPlagueCooldown;
    private int epidemiesTuberculosis;
    private int epidemiesTuberculosisCooldown;
    private int epidemiesMalaria;
    private int epidemiesMalariaCooldown;
    /**
     * An int like the counters, paired with rulerDaysCooldown in RULER_DAYS and
     * RULER_DAYS_COOLDOWN.
     */
    private int rulerDays;
    private int rulerDaysCooldown;
    /**
     * Foreign queries and trade agreement offers are the last counter and cooldown pairs; every
     * field after them stands alone.
     */
    private int foreignQueries;
    private int foreignQueriesCooldown;
    private int tradeAgreementOffers;
    private int tradeAgreementOffersCooldown;
    /**
     * A cooldown with no counter beside it, written to NEWSPAPER_UPDATE_COOLDOWN.
     */
    private int newspaperUpdateCooldown;
    /**
     * The only non-cooldown among the trailing fields, written to PARLEY_SUCCESS.
     */
    private int parleySuccess;
    /**
     * The last six fields are lone cooldowns, written in field order to the six columns that close
     * the SET list.
     */
    private int piratesNearCooldown;
    private int piratesFarCooldown;
    private int pirateFraternityCooldown;
    private int robbersCooldown;
    private int separatismCooldown;
    private int relationMessageCooldown;

    /**
     * No-argument constructor for Jackson and for fresh state; every counter and cooldown starts
     * at 0.
     */
    public Events() {
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id has no effect on getUpdateString or getUpdateArgs.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getTradeOffers() {
        return tradeOffers;
    }

    /**
     * Accepts any int; the value is bound to the first placeholder of the update.
     */
    public void setTradeOffers(int tradeOffers) {
        this.tradeOffers = tradeOffers;
    }

    /**
     * This class holds no logic that changes a cooldown; in this class only the setters assign
     * these fields.
     */
    public int getTradeOffersCooldown() {
        return tradeOffersCooldown;
    }

    public void setTradeOffersCooldown(int tradeOffersCooldown) {
        this.tradeOffersCooldown = tradeOffersCooldown;
    }

    public int getForeignWars() {
        return foreignWars;
    }

    /**
     * Bound to placeholder 3, with its cooldown at 4.
     */
    public void setForeignWars(int foreignWars) {
        this.foreignWars = foreignWars;
    }

    public int getForeignWarsCooldown() {
        return foreignWarsCooldown;
    }

    public void setForeignWarsCooldown(int foreignWarsCooldown) {
        this.foreignWarsCooldown = foreignWarsCooldown;
    }

    public int getAttacks() {
        return attacks;
    }

    /**
     * Bound to placeholder 5, ATTACKS; relationAttacks and noAnnexedAttacks follow at 7 and 9.
     */
    public void setAttacks(int attacks) {
        this.attacks = attacks;
    }

    public int getAttacksCooldown() {
        return attacksCooldown;
    }

    public void setAttacksCooldown(int attacksCooldown) {
        this.attacksCooldown = attacksCooldown;
    }

    public int getRelationAttacks() {
        return relationAttacks;
    }

    public void setRelationAttacks(int relationAttacks) {
        this.relationAttacks = relationAttacks;
    }

    public int getRelationAttacksCooldown() {
        return relationAttacksCooldown;
    }

    public void setRelationAttacksCooldown(int relationAttacksCooldown) {
        this.relationAttacksCooldown = relationAttacksCooldown;
    }

    public int getNoAnnexedAttacks() {
        return noAnnexedAttacks;
    }

    public void setNoAnnexedAttacks(int noAnnexedAttacks) {
        this.noAnnexedAttacks = noAnnexedAttacks;
    }

    public int getNoAnnexedAttacksCooldown() {
        return noAnnexedAttacksCooldown;
    }

    public void setNoAnnexedAttacksCooldown(int noAnnexedAttacksCooldown) {
        this.noAnnexedAttacksCooldown = noAnnexedAttacksCooldown;
    }

    public int getAttacksBarbarian() {
        return attacksBarbarian;
    }

    /**
     * Bound to placeholder 11, ATTACKS_BARBARIAN.
     */
    public void setAttacksBarbarian(int attacksBarbarian) {
        this.attacksBarbarian = attacksBarbarian;
    }

    public int getAttacksBarbarianCooldown() {
        return attacksBarbarianCooldown;
    }

    public void setAttacksBarbarianCooldown(int attacksBarbarianCooldown) {
        this.attacksBarbarianCooldown = attacksBarbarianCooldown;
    }

    public int getHelpOffers() {
        return helpOffers;
    }

    /**
     * Bound to placeholder 13, with its cooldown at 14.
     */
    public void setHelpOffers(int helpOffers) {
        this.helpOffers = helpOffers;
    }

    public int getHelpOffersCooldown() {
        return helpOffersCooldown;
    }

    public void setHelpOffersCooldown(int helpOffersCooldown) {
        this.helpOffersCooldown = helpOffersCooldown;
    }

    public int getFinancialRequests() {
        return financialRequests;
    }

    public void setFinancialRequests(int financialRequests) {
        this.financialRequests = financialRequests;
    }

    public int getResourcesRequests() {
        return resourcesRequests;
    }

    public void setResourcesRequests(int resourcesRequests) {
        this.resourcesRequests = resourcesRequests;
    }

    public int getHelpFromBot() {
        return helpFromBot;
    }

    /**
     * Bound to placeholder 17, HELP_FROM_BOT, the last of the three lone counters.
     */
    public void setHelpFromBot(int helpFromBot) {
        this.helpFromBot = helpFromBot;
    }

    public int getEventOffers() {
        return eventOffers;
    }

    /**
     * Bound to placeholder 18, with its cooldown at 19.
     */
    public void setEventOffers(int eventOffers) {
        this.eventOffers = eventOffers;
    }

    public int getEventOffersCooldown() {
        return eventOffersCooldown;
    }

    public void setEventOffersCooldown(int eventOffersCooldown) {
        this.eventOffersCooldown = eventOffersCooldown;
    }

    public int getMeetingOffers() {
        return meetingOffers;
    }

    /**
     * Bound to placeholder 20, with its cooldown at 21.
     */
    public void setMeetingOffers(int meetingOffers) {
        this.meetingOffers = meetingOffers;
    }

    public int getMeetingOffersCooldown() {
        return meetingOffersCooldown;
    }

    public void setMeetingOffersCooldown(int meetingOffersCooldown) {
        this.meetingOffersCooldown = meetingOffersCooldown;
    }

    /**
     * Bound to placeholder 22, PEACE_TREATY_OFFERS, followed by its cooldown at 23.
     */
    public int getPeaceTreatyOffers() {
        return peaceTreatyOffers;
    }

    public void setPeaceTreatyOffers(int peaceTreatyOffers) {
        this.peaceTreatyOffers = peaceTreatyOffers;
    }

    public int getPeaceTreatyOffersCooldown() {
        return peaceTreatyOffersCooldown;
    }

    public void setPeaceTreatyOffersCooldown(int peaceTreatyOffersCooldown) {
        this.peaceTreatyOffersCooldown = peaceTreatyOffersCooldown;
    }

    public int getEpidemiesUnknown() {
        return epidemiesUnknown;
    }

    /**
     * Bound to placeholder 24, the first of the ten EPIDEMIES_ columns.
     */
    public void setEpidemiesUnknown(int epidemiesUnknown) {
        this.epidemiesUnknown = epidemiesUnknown;
    }

    public int getEpidemiesUnknownCooldown() {
        return epidemiesUnknownCooldown;
    }

    public void setEpidemiesUnknownCooldown(int epidemiesUnknownCooldown) {
        this.epidemiesUnknownCooldown = epidemiesUnknownCooldown;
    }

    public int getEpidemiesCampFever() {
        return epidemiesCampFever;
    }

    public void setEpidemiesCampFever(int epidemiesCampFever) {
        this.epidemiesCampFever = epidemiesCampFever;
    }

    public int getEpidemiesCampFeverCooldown() {
        return epidemiesCampFeverCooldown;
    }

    public void setEpidemiesCampFeverCooldown(int epidemiesCampFeverCooldown) {
        this.epidemiesCampFeverCooldown = epidemiesCampFeverCooldown;
    }

    public int getEpidemiesPlague() {
        return epidemiesPlague;
    }

    public void setEpidemiesPlague(int epidemiesPlague) {
        this.epidemiesPlague = epidemiesPlague;
    }

    public int getEpidemiesPlagueCooldown() {
        return epidemiesPlagueCooldown;
    }

    public void setEpidemiesPlagueCooldown(int epidemiesPlagueCooldown) {
        this.epidemiesPlagueCooldown = epidemiesPlagueCooldown;
    }

    public int getEpidemiesTuberculosis() {
        return epidemiesTuberculosis;
    }

    public void setEpidemiesTuberculosis(int epidemiesTuberculosis) {
        this.epidemiesTuberculosis = epidemiesTuberculosis;
    }

    public int getEpidemiesTuberculosisCooldown() {
        return epidemiesTuberculosisCooldown;
    }

    public void setEpidemiesTuberculosisCooldown(int epidemiesTuberculosisCooldown) {
        this.epidemiesTuberculosisCooldown = epidemiesTuberculosisCooldown;
    }

    public int getEpidemiesMalaria() {
        return epidemiesMalaria;
    }

    public void setEpidemiesMalaria(int epidemiesMalaria) {
        this.epidemiesMalaria = epidemiesMalaria;
    }

    public int getEpidemiesMalariaCooldown() {
        return epidemiesMalariaCooldown;
    }

    public void setEpidemiesMalariaCooldown(int epidemiesMalariaCooldown) {
        this.epidemiesMalariaCooldown = epidemiesMalariaCooldown;
    }

    public int getRulerDays() {
        return rulerDays;
    }

    /**
     * Bound to placeholder 34, RULER_DAYS.
     */
    public void setRulerDays(int rulerDays) {
        this.rulerDays = rulerDays;
    }

    public int getRulerDaysCooldown() {
        return rulerDaysCooldown;
    }

    public void setRulerDaysCooldown(int rulerDaysCooldown) {
        this.rulerDaysCooldown = rulerDaysCooldown;
    }

    public int getForeignQueries() {
        return foreignQueries;
    }

    /**
     * Bound to placeholder 36, with its cooldown at 37.
     */
    public void setForeignQueries(int foreignQueries) {
        this.foreignQueries = foreignQueries;
    }

    public int getForeignQueriesCooldown() {
        return foreignQueriesCooldown;
    }

    public void setForeignQueriesCooldown(int foreignQueriesCooldown) {
        this.foreignQueriesCooldown = foreignQueriesCooldown;
    }

    public int getTradeAgreementOffers() {
        return tradeAgreementOffers;
    }

    /**
     * Bound to placeholder 38, with its cooldown at 39, the last counter and cooldown pair.
     */
    public void setTradeAgreementOffers(int tradeAgreementOffers) {
        this.tradeAgreementOffers = tradeAgreementOffers;
    }

    public int getTradeAgreementOffersCooldown() {
        return tradeAgreementOffersCooldown;
    }

    public void setTradeAgreementOffersCooldown(int tradeAgreementOffersCooldown) {
        this.tradeAgreementOffersCooldown = tradeAgreementOffersCooldown;
    }

    public int getNewspaperUpdateCooldown() {
        return newspaperUpdateCooldown;
    }

    /**
     * Bound to placeholder 40, the first of the trailing lone fields.
     */
    public void setNewspaperUpdateCooldown(int newspaperUpdateCooldown) {
        this.newspaperUpdateCooldown = newspaperUpdateCooldown;
    }

    public int getParleySuccess() {
        return parleySuccess;
    }

    /**
     * Bound to placeholder 41, PARLEY_SUCCESS.
     */
    public void setParleySuccess(int parleySuccess) {
        this.parleySuccess = parleySuccess;
    }

    public int getPiratesNearCooldown() {
        return piratesNearCooldown;
    }

    public void setPiratesNearCooldown(int piratesNearCooldown) {
        this.piratesNearCooldown = piratesNearCooldown;
    }

    public int getPiratesFarCooldown() {
        return piratesFarCooldown;
    }

    public void setPiratesFarCooldown(int piratesFarCooldown) {
        this.piratesFarCooldown = piratesFarCooldown;
    }

    public int getPirateFraternityCooldown() {
        return pirateFraternityCooldown;
    }

    /**
     * Bound to placeholder 44, after the two pirate cooldowns and before the robbers cooldown.
     */
    public void setPirateFraternityCooldown(int pirateFraternityCooldown) {
        this.pirateFraternityCooldown = pirateFraternityCooldown;
    }

    public int getRobbersCooldown() {
        return robbersCooldown;
    }

    public void setRobbersCooldown(int robbersCooldown) {
        this.robbersCooldown = robbersCooldown;
    }

    public int getSeparatismCooldown() {
        return separatismCooldown;
    }

    /**
     * Bound to placeholder 46, SEPARATISM_COOLDOWN.
     */
    public void setSeparatismCooldown(int separatismCooldown) {
        this.separatismCooldown = separatismCooldown;
    }

    public int getRelationMessageCooldown() {
        return relationMessageCooldown;
    }

    /**
     * Bound to placeholder 47, the last one; nothing follows it, since the update has no key.
     */
    public void setRelationMessageCooldown(int relationMessageCooldown) {
        this.relationMessageCooldown = relationMessageCooldown;
    }

    /**
     * EVENT holds one row, so the update has no WHERE clause.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        // A new event field needs its column here and its value at the same place in
        // getUpdateArgs; without a WHERE clause, a shifted value would land in the wrong column of
        // every row the table holds.
        return "UPDATE EVENT SET TRADE_OFFERS = ?, TRADE_OFFERS_COOLDOWN = ?, FOREIGN_WARS = ?, "
                + "FOREIGN_WARS_COOLDOWN = ?, ATTACKS = ?, ATTACKS_COOLDOWN = ?, RELATION_ATTACKS = ?, "
                + "RELATION_ATTACKS_COOLDOWN = ?, NO_ANNEXED_ATTACKS = ?, "
                + "NO_ANNEXED_ATTACKS_COOLDOWN = ?, ATTACKS_BARBARIAN = ?, "
                + "ATTACKS_BARBARIAN_COOLDOWN = ?, HELP_OFFERS = ?, HELP_OFFERS_COOLDOWN = ?, "
                + "FINANCIAL_REQUESTS = ?, RESOURCES_REQUESTS = ?, HELP_FROM_BOT = ?, EVENT_OFFERS = ?, "
                + "EVENT_OFFERS_COOLDOWN = ?, MEETING_OFFERS = ?, MEETING_OFFERS_COOLDOWN = ?, "
                + "PEACE_TREATY_OFFERS = ?, PEACE_TREATY_OFFERS_COOLDOWN = ?, EPIDEMIES_UNKNOWN = ?, "
                + "EPIDEMIES_UNKNOWN_COOLDOWN = ?, EPIDEMIES_CAMP_FEVER = ?, "
                + "EPIDEMIES_CAMP_FEVER_COOLDOWN = ?, EPIDEMIES_PLAGUE = ?, "
                + "EPIDEMIES_PLAGUE_COOLDOWN = ?, EPIDEMIES_TUBERCULOSIS = ?, "
                + "EPIDEMIES_TUBERCULOSIS_COOLDOWN = ?, EPIDEMIES_MALARIA = ?, "
                + "EPIDEMIES_MALARIA_COOLDOWN = ?, RULER_DAYS = ?, RULER_DAYS_COOLDOWN = ?, "
                + "FOREIGN_QUERIES = ?, FOREIGN_QUERIES_COOLDOWN = ?, TRADE_AGREEMENT_OFFERS = ?, "
                + "TRADE_AGREEMENT_OFFERS_COOLDOWN = ?, NEWSPAPER_UPDATE_COOLDOWN = ?, "
                + "PARLEY_SUCCESS = ?, PIRATES_NEAR_COOLDOWN = ?, PIRATES_FAR_COOLDOWN = ?, "
                + "PIRATE_FRATERNITY_COOLDOWN = ?, ROBBERS_COOLDOWN = ?, SEPARATISM_COOLDOWN = ?, "
                + "RELATION_MESSAGE_COOLDOWN = ?";
    }

    /**
     * Kept out of Jackson's output, like getUpdateString, so a JSON copy does not gain updateArgs
     * and updateString properties.
     */
    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // Values are autoboxed Integers in SET order with no key at the end, 47 values for the 47
        // placeholders. Example: tradeOffers at 2 and tradeOffersCooldown at 5 fill the first two
        // placeholders, giving TRADE_OFFERS = 2 and TRADE_OFFERS_COOLDOWN = 5.
        return new Object[]{tradeOffers, tradeOffersCooldown, foreignWars, foreignWarsCooldown, attacks,
                attacksCooldown, relationAttacks, relationAttacksCooldown, noAnnexedAttacks,
                noAnnexedAttacksCooldown, attacksBarbarian, attacksBarbarianCooldown, helpOffers,
                helpOffersCooldown, financialRequests, resourcesRequests, helpFromBot,
                eventOffers, eventOffersCooldown, meetingOffers, meetingOffersCooldown,
                peaceTreatyOffers, peaceTreatyOffersCooldown, epidemiesUnknown,
                epidemiesUnknownCooldown, epidemiesCampFever, epidemiesCampFeverCooldown,
                epidemiesPlague, epidemiesPlagueCooldown, epidemiesTuberculosis,
                epidemiesTuberculosisCooldown, epidemiesMalaria, epidemiesMalariaCooldown,
                rulerDays, rulerDaysCooldown, foreignQueries, foreignQueriesCooldown,
                tradeAgreementOffers, tradeAgreementOffersCooldown, newspaperUpdateCooldown,
                parleySuccess, piratesNearCooldown, piratesFarCooldown, pirateFraternityCooldown,
                robbersCooldown, separatismCooldown, relationMessageCooldown};
    }
}
