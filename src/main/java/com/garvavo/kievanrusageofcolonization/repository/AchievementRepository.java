/*
 * Maps the achievements model to and from the ACHIEVEMENTS table: createInsertStatement binds the
 * model's counters to a prepared INSERT, save runs it, and fromCursor builds a model from a query
 * row. Statement compiling, inserting and the column readers come from DatabaseRepositoryImpl,
 * which gets the table name in the constructor. Insert and read use the same thirty-two counter
 * columns; the read side also takes ID.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.Achievements;

/**
 * The single row of ACHIEVEMENTS.
 */
public class AchievementRepository extends DatabaseRepositoryImpl {

    public AchievementRepository() {
        // Only the table name is passed here, unlike the three-argument form that also names a
        // column and a value.
        super("ACHIEVEMENTS");
    }

    /**
     * Returns the compiled statement without running it; save is the path that runs it and keeps
     * the id.
     */
    public SQLiteStatement createInsertStatement(Achievements achievements) {
        // ID is not in the column list, so SQLite assigns it; the thirty-two values follow the
        // column order exactly, and a column added here needs its placeholder and getter at the
        // same position.
        return compile("INSERT INTO ACHIEVEMENTS (MILITARY_FIRST_WIN, MILITARY_ANNEX_1, MILITARY_ANNEX_2, "
                + "MILITARY_ANNEX_3, MILITARY_INDEPENDENCE, GOLD_INCOME_1, GOLD_INCOME_2, GOLD_INCOME_3, "
                + "GOLD_AMOUNT_1, GOLD_AMOUNT_2, GOLD_AMOUNT_3, MERCHANT, NONAGRESSION, AMBASSADOR, "
                + "RELIGION, LAWMAKER, DIPLOMAT, MILITARY_BARBARIANS_1, MILITARY_BARBARIANS_2, "
                + "MILITARY_RANK_1, MILITARY_RANK_2, MILITARY_RANK_3, MILITARY_RANK_4, MILITARY_WINS_1, "
                + "MILITARY_WINS_2, MILITARY_WINS_3, MILITARY_WINS_4, HELP, TOTAL_BATTLES, "
                + "TOTAL_VICTORIES, PUSHED_BATTLES, PUSHED_VICTORIES) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                achievements.getMilitaryFirstWin(), achievements.getMilitaryAnnex1(),
                achievements.getMilitaryAnnex2(), achievements.getMilitaryAnnex3(),
                achievements.getMilitaryIndependence(), achievements.getGoldIncome1(),
                achievements.getGoldIncome2(), achievements.getGoldIncome3(),
                achievements.getGoldAmount1(), achievements.getGoldAmount2(),
                achievements.getGoldAmount3(), achievements.getMerchant(),
                achievements.getNonagression(), achievements.getAmbassador(),
                achievements.getReligion(), achievements.getLawmaker(),
                achievements.getDiplomat(), achievements.getMilitaryBarbarians1(),
                achievements.getMilitaryBarbarians2(), achievements.getMilitaryRank1(),
                achievements.getMilitaryRank2(), achievements.getMilitaryRank3(),
                achievements.getMilitaryRank4(), achievements.getMilitaryWins1(),
                achievements.getMilitaryWins2(), achievements.getMilitaryWins3(),
                achievements.getMilitaryWins4(), achievements.getHelp(),
                achievements.getTotalBattles(), achievements.getTotalVictories(),
                achievements.getPushedBattles(), achievements.getPushedVictories());
    }

    /**
     * Inserts the row at once and gives the model its row id.
     */
    public void save(Achievements achievements) {
        // The model's current id plays no part, since the insert names no ID column; the id the
        // insert returns replaces it.
        achievements.setId(insert(createInsertStatement(achievements)));
    }

    @Override
    protected Achievements fromCursor(Cursor c) {
        // Each column is looked up by its name, so the table's column order does not matter; every
        // counter is read as an int, the battle and victory totals included.
        Achievements achievements = new Achievements();
        // ID is read back here even though the insert leaves it to SQLite.
        achievements.setId(getInt(c, "ID"));
        achievements.setMilitaryFirstWin(getInt(c, "MILITARY_FIRST_WIN"));
        achievements.setMilitaryAnnex1(getInt(c, "MILITARY_ANNEX_1"));
        achievements.setMilitaryAnnex2(getInt(c, "MILITARY_ANNEX_2"));
        achievements.setMilitaryAnnex3(getInt(c, "MILITARY_ANNEX_3"));
        achievements.setMilitaryIndependence(getInt(c, "MILITARY_INDEPENDENCE"));
        achievements.setGoldIncome1(getInt(c, "GOLD_INCOME_1"));
        achievements.setGoldIncome2(getInt(c, "GOLD_INCOME_2"));
        achievements.setGoldIncome3(getInt(c, "GOLD_INCOME_3"));
        achievements.setGoldAmount1(getInt(c, "GOLD_AMOUNT_1"));
        achievements.setGoldAmount2(getInt(c, "GOLD_AMOUNT_2"));
        achievements.setGoldAmount3(getInt(c, "GOLD_AMOUNT_3"));
        achievements.setMerchant(getInt(c, "MERCHANT"));
        achievements.setNonagression(getInt(c, "NONAGRESSION"));
        achievements.setAmbassador(getInt(c, "AMBASSADOR"));
        achievements.setReligion(getInt(c, "RELIGION"));
        achievements.setLawmaker(getInt(c, "LAWMAKER"));
        achievements.setDiplomat(getInt(c, "DIPLOMAT"));
        achievements.setMilitaryBarbarians1(getInt(c, "MILITARY_BARBARIANS_1"));
        achievements.setMilitaryBarbarians2(getInt(c, "MILITARY_BARBARIANS_2"));
        achievements.setMilitaryRank1(getInt(c, "MILITARY_RANK_1"));
        achievements.setMilitaryRank2(getInt(c, "MILITARY_RANK_2"));
        achievements.setMilitaryRank3(getInt(c, "MILITARY_RANK_3"));
        achievements.setMilitaryRank4(getInt(c, "MILITARY_RANK_4"));
        achievements.setMilitaryWins1(getInt(c, "MILITARY_WINS_1"));
        achievements.setMilitaryWins2(getInt(c, "MILITARY_WINS_2"));
        achievements.setMilitaryWins3(getInt(c, "MILITARY_WINS_3"));
        achievements.setMilitaryWins4(getInt(c, "MILITARY_WINS_4"));
        achievements.setHelp(getInt(c, "HELP"));
        achievements.setTotalBattles(getInt(c, "TOTAL_BATTLES"));
        achievements.setTotalVictories(getInt(c, "TOTAL_VICTORIES"));
        achievements.setPushedBattles(getInt(c, "PUSHED_BATTLES"));
        achievements.setPushedVictories(getInt(c, "PUSHED_VICTORIES"));
        return achievements;
    }
}
