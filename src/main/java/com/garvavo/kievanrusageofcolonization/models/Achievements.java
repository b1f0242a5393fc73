/*
 * Holds the player's achievement counters and four battle totals as plain int fields, each with a
 * getter and setter, and turns them into one positional SQL update. getUpdateString gives the
 * statement with 32 placeholders, and getUpdateArgs gives the 32 values bound to them in the same
 * order, so the two must change together; id is not among them. Both are marked @JsonIgnore so
 * Jackson does not write them into a JSON save as properties. A new instance starts with every
 * counter at 0.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * The player's achievements (each a counter, 0 until reached) and battle totals, the single row of
 * ACHIEVEMENTS.
 */
public class Achievements implements Savable {

    /**
     * Held and exposed through getId/setId, but neither the update statement nor its values use
     * it, since the table's single row needs no key.
     */
    private int id;
    /**
     * Each counter maps to the ACHIEVEMENTS column of the same words in upper snake case, with the
     * digit split off, e.g. militaryAnnex1 to MILITARY_ANNEX_1; the column names, not the field
     * names, are what the update binds to.
     */
    private int militaryFirstWin;
    private int militaryAnnex1;
    private int militaryAnnex2;
    private int militaryAnnex3;
    private int militaryIndependence;
    /**
     * The numbered fields of one stem (goldIncome1 to goldIncome3, militaryRank1 to militaryRank4,
     * and so on) are separate columns; the update writes each on its own, and nothing here links
     * one to another.
     */
    private int goldIncome1;
    private int goldIncome2;
    private int goldIncome3;
    private int goldAmount1;
    private int goldAmount2;
    private int goldAmount3;
    private int merchant;
    /**
     * Jackson names this property after the getNonagression/setNonagression pair, so renaming
     * those methods changes the key a JSON save is read and written under.
     */
    private int nonagression;
    private int ambassador;
    private int religion;
    private int lawmaker;
    private int diplomat;
    private int militaryBarbarians1;
    private int militaryBarbarians2;
    private int militaryRank1;
    private int militaryRank2;
    private int militaryRank3;
    private int militaryRank4;
    private int militaryWins1;
    private int militaryWins2;
    private int militaryWins3;
    private int militaryWins4;
    private int help;
    /**
     * The battle totals are plain ints like the counters: setters store any value, including
     * negatives, with no check, and nothing here keeps totalVictories at or below totalBattles.
     */
    private int totalBattles;
    private int totalVictories;
    /**
     * The pushed pair is kept apart from the total pair; each of the four goes to its own column
     * at the end of the update.
     */
    private int pushedBattles;
    private int pushedVictories;

    /**
     * Jackson builds instances through this no-argument constructor and then the setters; every
     * field stays 0 until set.
     */
    public Achievements() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMilitaryFirstWin() {
        return militaryFirstWin;
    }

    public void setMilitaryFirstWin(int militaryFirstWin) {
        this.militaryFirstWin = militaryFirstWin;
    }

    public int getMilitaryAnnex1() {
        return militaryAnnex1;
    }

    public void setMilitaryAnnex1(int militaryAnnex1) {
        this.militaryAnnex1 = militaryAnnex1;
    }

    public int getMilitaryAnnex2() {
        return militaryAnnex2;
    }

    public void setMilitaryAnnex2(int militaryAnnex2) {
        this.militaryAnnex2 = militaryAnnex2;
    }

    public int getMilitaryAnnex3() {
        return militaryAnnex3;
    }

    public void setMilitaryAnnex3(int militaryAnnex3) {
        this.militaryAnnex3 = militaryAnnex3;
    }

    public int getMilitaryIndependence() {
        return militaryIndependence;
    }

    public void setMilitaryIndependence(int militaryIndependence) {
        this.militaryIndependence = militaryIndependence;
    }

    public int getGoldIncome1() {
        return goldIncome1;
    }

    public void setGoldIncome1(int goldIncome1) {
        this.goldIncome1 = goldIncome1;
    }

    public int getGoldIncome2() {
        return goldIncome2;
    }

    public void setGoldIncome2(int goldIncome2) {
        this.goldIncome2 = goldIncome2;
    }

    public int getGoldIncome3() {
        return goldIncome3;
    }

    public void setGoldIncome3(int goldIncome3) {
        this.goldIncome3 = goldIncome3;
    }

    public int getGoldAmount1() {
        return goldAmount1;
    }

    public void setGoldAmount1(int goldAmount1) {
        this.goldAmount1 = goldAmount1;
    }

    public int getGoldAmount2() {
        return goldAmount2;
    }

    public void setGoldAmount2(int goldAmount2) {
        this.goldAmount2 = goldAmount2;
    }

    public int getGoldAmount3() {
        return goldAmount3;
    }

    public void setGoldAmount3(int goldAmount3) {
        this.goldAmount3 = goldAmount3;
    }

    public int getMerchant() {
        return merchant;
    }

    public void setMerchant(int merchant) {
        this.merchant = merchant;
    }

    public int getNonagression() {
        return nonagression;
    }

    public void setNonagression(int nonagression) {
        this.nonagression = nonagression;
    }

    public int getAmbassador() {
        return ambassador;
    }

    public void setAmbassador(int ambassador) {
        this.ambassador = ambassador;
    }

    public int getReligion() {
        return religion;
    }

    public void setReligion(int religion) {
        this.religion = religion;
    }

    public int getLawmaker() {
        return lawmaker;
    }

    public void setLawmaker(int lawmaker) {
        this.lawmaker = lawmaker;
    }

    public int getDiplomat() {
        return diplomat;
    }

    public void setDiplomat(int diplomat) {
        this.diplomat = diplomat;
    }

    public int getMilitaryBarbarians1() {
        return militaryBarbarians1;
    }

    public void setMilitaryBarbarians1(int militaryBarbarians1) {
        this.militaryBarbarians1 = militaryBarbarians1;
    }

    public int getMilitaryBarbarians2() {
        return militaryBarbarians2;
    }

    public void setMilitaryBarbarians2(int militaryBarbarians2) {
        this.militaryBarbarians2 = militaryBarbarians2;
    }

    public int getMilitaryRank1() {
        return militaryRank1;
    }

    public void setMilitaryRank1(int militaryRank1) {
        this.militaryRank1 = militaryRank1;
    }

    public int getMilitaryRank2() {
        return militaryRank2;
    }

    public void setMilitaryRank2(int militaryRank2) {
        this.militaryRank2 = militaryRank2;
    }

    public int getMilitaryRank3() {
        return militaryRank3;
    }

    public void setMilitaryRank3(int militaryRank3) {
        this.militaryRank3 = militaryRank3;
    }

    public int getMilitaryRank4() {
        return militaryRank4;
    }

    public void setMilitaryRank4(int militaryRank4) {
        this.militaryRank4 = militaryRank4;
    }

    public int getMilitaryWins1() {
        return militaryWins1;
    }

    public void setMilitaryWins1(int militaryWins1) {
        this.militaryWins1 = militaryWins1;
    }

    public int getMilitaryWins2() {
        return militaryWins2;
    }

    public void setMilitaryWins2(int militaryWins2) {
        this.militaryWins2 = militaryWins2;
    }

    public int getMilitaryWins3() {
        return militaryWins3;
    }

    public void setMilitaryWins3(int militaryWins3) {
        this.militaryWins3 = militaryWins3;
    }

    public int getMilitaryWins4() {
        return militaryWins4;
    }

    public void setMilitaryWins4(int militaryWins4) {
        this.militaryWins4 = militaryWins4;
    }

    public int getHelp() {
        return help;
    }

    public void setHelp(int help) {
        this.help = help;
    }

    public int getTotalBattles() {
        return totalBattles;
    }

    public void setTotalBattles(int totalBattles) {
        this.totalBattles = totalBattles;
    }

    public int getTotalVictories() {
        return totalVictories;
    }

    public void setTotalVictories(int totalVictories) {
        this.totalVictories = totalVictories;
    }

    public int getPushedBattles() {
        return pushedBattles;
    }

    public void setPushedBattles(int pushedBattles) {
        this.pushedBattles = pushedBattles;
    }

    public int getPushedVictories() {
        return pushedVictories;
    }

    /**
     * pushedVictories is also the last placeholder in the update, so a field added after it must
     * go at the end of both the statement and the array.
     */
    public void setPushedVictories(int pushedVictories) {
        this.pushedVictories = pushedVictories;
    }

    /**
     * ACHIEVEMENTS holds one row, so the update has no WHERE clause.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        // Thirty-two columns are set from the counters; a caller binds getUpdateArgs in order, so
        // the first ? takes militaryFirstWin and the last takes pushedVictories.
        return "UPDATE ACHIEVEMENTS SET MILITARY_FIRST_WIN = ?, MILITARY_ANNEX_1 = ?, "
                + "MILITARY_ANNEX_2 = ?, MILITARY_ANNEX_3 = ?, MILITARY_INDEPENDENCE = ?, "
                + "GOLD_INCOME_1 = ?, GOLD_INCOME_2 = ?, GOLD_INCOME_3 = ?, GOLD_AMOUNT_1 = ?, "
                + "GOLD_AMOUNT_2 = ?, GOLD_AMOUNT_3 = ?, MERCHANT = ?, NONAGRESSION = ?, AMBASSADOR = ?, "
                + "RELIGION = ?, LAWMAKER = ?, DIPLOMAT = ?, MILITARY_BARBARIANS_1 = ?, "
                + "MILITARY_BARBARIANS_2 = ?, MILITARY_RANK_1 = ?, MILITARY_RANK_2 = ?, "
                + "MILITARY_RANK_3 = ?, MILITARY_RANK_4 = ?, MILITARY_WINS_1 = ?, MILITARY_WINS_2 = ?, "
                + "MILITARY_WINS_3 = ?, MILITARY_WINS_4 = ?, HELP = ?, TOTAL_BATTLES = ?, "
                + "TOTAL_VICTORIES = ?, PUSHED_BATTLES = ?, PUSHED_VICTORIES = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // The ints are boxed to Integer in the array. Positions must line up with the statement:
        // swapping two entries writes each value into the other's column with no error, since both
        // are ints.
        return new Object[]{militaryFirstWin, militaryAnnex1, militaryAnnex2, militaryAnnex3,
                militaryIndependence, goldIncome1, goldIncome2, goldIncome3, goldAmount1,
                goldAmount2, goldAmount3, merchant, nonagression, ambassador, religion, lawmaker,
                diplomat, militaryBarbarians1, militaryBarbarians2, militaryRank1, militaryRank2,
                militaryRank3, militaryRank4, militaryWins1, militaryWins2, militaryWins3,
                militaryWins4, help, totalBattles, totalVictories, pushedBattles,
                pushedVictories};
    }
}
