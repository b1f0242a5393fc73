/*
 * Keeps one country's treasury figures and writes them back through an UPDATE keyed by id.
 * getUpdateArgs fills the nine placeholders in the order getUpdateString lists them, with the id
 * last for the WHERE clause. The budget, budget growth and population are sent as decimal text.
 * The other values go as boxed numbers. addBudgetBonus changes the bonus by an amount, where the
 * setter replaces it.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A country's treasury, its daily change, population and rating, one row of MAIN_RESOURCES.
 */
public class MainResources implements Savable {

    private int id;
    private int countryId;
    /**
     * Big-number fields start at zero, so a fresh object saves "0". A setter can still store null,
     * and getUpdateArgs then sends SQL NULL for that column instead of throwing.
     */
    private BigDecimal budget = BigDecimal.ZERO;
    private BigDecimal budgetGrowth = BigDecimal.ZERO;
    private double budgetGoldMine;
    private BigInteger population = BigInteger.ZERO;
    private long budgetMinus;
    private long budgetBonus;
    private double rating;

    public MainResources() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public BigDecimal getBudget() {
        return budget;
    }

    public void setBudget(BigDecimal budget) {
        this.budget = budget;
    }

    public BigDecimal getBudgetGrowth() {
        return budgetGrowth;
    }

    public void setBudgetGrowth(BigDecimal budgetGrowth) {
        this.budgetGrowth = budgetGrowth;
    }

    public double getBudgetGoldMine() {
        return budgetGoldMine;
    }

    public void setBudgetGoldMine(double budgetGoldMine) {
        this.budgetGoldMine = budgetGoldMine;
    }

    public BigInteger getPopulation() {
        return population;
    }

    public void setPopulation(BigInteger population) {
        this.population = population;
    }

    public long getBudgetMinus() {
        return budgetMinus;
    }

    public void setBudgetMinus(long budgetMinus) {
        this.budgetMinus = budgetMinus;
    }

    public long getBudgetBonus() {
        return budgetBonus;
    }

    public void setBudgetBonus(long budgetBonus) {
        this.budgetBonus = budgetBonus;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    @Override
    public String getUpdateString() {
        return "UPDATE MAIN_RESOURCES SET COUNTRY_ID = ?, BUDGET = ?, BUDGET_GROWTH = ?, BUDGET_GOLD_MINE = ?, POPULATION = ?, BUDGET_MINUS = ?, BUDGET_BONUS = ?, RATING = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // toPlainString avoids exponent form: a BigDecimal of 1.5E+7 goes as "15000000".
        // Population goes as its BigInteger decimal string. The primitive fields are boxed as they
        // are.
        return new Object[]{
                getCountryId(),
                getBudget() == null ? null : getBudget().toPlainString(),
                getBudgetGrowth() == null ? null : getBudgetGrowth().toPlainString(),
                getBudgetGoldMine(),
                getPopulation() == null ? null : getPopulation().toString(),
                getBudgetMinus(),
                getBudgetBonus(),
                getRating(),
                id
        };
    }

    /**
     * Adds instead of replacing, so 300 plus a bonus of 200 leaves 500, and a negative bonus
     * lowers it. The long addition wraps on overflow.
     */
    public void addBudgetBonus(long bonus) {
        budgetBonus += bonus;
    }
}
