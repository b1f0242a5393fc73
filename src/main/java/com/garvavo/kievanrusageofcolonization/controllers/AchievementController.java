package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.AchievementType;
import com.garvavo.kievanrusageofcolonization.models.Achievements;
import com.garvavo.kievanrusageofcolonization.repository.AchievementRepository;

import java.math.BigDecimal;
import java.util.List;

/**
 * The player's achievements kept on the device, the single row of ACHIEVEMENTS. Each achievement
 * is a counter that stays 0 until it is reached and is 1 from then on. A game without the row gets
 * a fresh one.
 *
 * The levels of the gold and annexation achievements have plain thresholds, each level ten times
 * (or, for annexations, five times) the one before.
 */
public class AchievementController {

    private static final BigDecimal[] GOLD_AMOUNT_LEVELS = {
            new BigDecimal(100000), new BigDecimal(1000000), new BigDecimal(10000000)};
    private static final BigDecimal[] GOLD_INCOME_LEVELS = {
            new BigDecimal(1000), new BigDecimal(10000), new BigDecimal(100000)};
    private static final int[] ANNEXATION_LEVELS = {1, 5, 25};

    private static AchievementController ourInstance;

    private Achievements localAchievements;

    @SuppressWarnings("unchecked")
    private AchievementController() {
        AchievementRepository repository = new AchievementRepository();
        List<Achievements> rows = (List<Achievements>) repository.listAll();
        if (rows.isEmpty()) {
            localAchievements = new Achievements();
            repository.save(localAchievements);
            // The row is written at once, so that later updates of it find it.
            GameEngineController.executeUpdateToDB();
        } else {
            localAchievements = rows.get(0);
        }
    }

    public static AchievementController getInstance() {
        if (ourInstance == null) {
            ourInstance = new AchievementController();
        }
        return ourInstance;
    }

    public Achievements getLocalAchievements() {
        return localAchievements;
    }

    /**
     * Starts over with no achievement reached. Only the object held here changes; the caller
     * stores it.
     */
    public void resetLocalAchievements() {
        localAchievements = new Achievements();
    }

    public void applyAchievement(AchievementType type) {
        switch (type) {
            case MILITARY_FIRST_WIN:
                localAchievements.setMilitaryFirstWin(1);
                break;
            case AMBASSADOR:
                localAchievements.setAmbassador(1);
                break;
        }
        GameEngineController.addUpdateToDB(localAchievements);
    }

    /**
     * Reaches each gold amount level that the amount has come to.
     */
    public void checkAchievementsGoldAmount(BigDecimal amount) {
        if (amount.compareTo(GOLD_AMOUNT_LEVELS[0]) >= 0) {
            localAchievements.setGoldAmount1(1);
        }
        if (amount.compareTo(GOLD_AMOUNT_LEVELS[1]) >= 0) {
            localAchievements.setGoldAmount2(1);
        }
        if (amount.compareTo(GOLD_AMOUNT_LEVELS[2]) >= 0) {
            localAchievements.setGoldAmount3(1);
        }
        GameEngineController.addUpdateToDB(localAchievements);
    }

    /**
     * Reaches each gold income level that the daily income has come to.
     */
    public void checkAchievementsGoldIncome(BigDecimal income) {
        if (income.compareTo(GOLD_INCOME_LEVELS[0]) >= 0) {
            localAchievements.setGoldIncome1(1);
        }
        if (income.compareTo(GOLD_INCOME_LEVELS[1]) >= 0) {
            localAchievements.setGoldIncome2(1);
        }
        if (income.compareTo(GOLD_INCOME_LEVELS[2]) >= 0) {
            localAchievements.setGoldIncome3(1);
        }
        GameEngineController.addUpdateToDB(localAchievements);
    }

    /**
     * Reaches each annexation level that the number of countries annexed by the player has come
     * to.
     */
    public void checkAchievementsAnnexation(int annexedCount) {
        if (annexedCount >= ANNEXATION_LEVELS[0]) {
            localAchievements.setMilitaryAnnex1(1);
        }
        if (annexedCount >= ANNEXATION_LEVELS[1]) {
            localAchievements.setMilitaryAnnex2(1);
        }
        if (annexedCount >= ANNEXATION_LEVELS[2]) {
            localAchievements.setMilitaryAnnex3(1);
        }
        GameEngineController.addUpdateToDB(localAchievements);
    }

    /**
     * The next getInstance loads the row again.
     */
    public void reset() {
        ourInstance = null;
    }
}
