/*
 * Stores the game calendar, the selected speed button and a defeat flag as plain ints, and writes
 * them back through the Savable update pair. The fields are copied into the statement as they are,
 * with no checks on ranges or on whether a date is valid.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * The game date and the speed button that was checked, one row of GAME_TIME. The month is
 * zero-based, as Calendar.MONTH is.
 */
public class GameTime implements Savable {

    private int id;
    private int checkedButton;
    private int day;
    private int month;
    private int year;
    /**
     * Kept as an int, not a boolean, and written unchanged to IS_DEFEATED.
     */
    private int isDefeated;

    public GameTime() {
    }

    /**
     * The arguments come in the order year, month, day, the reverse of the DAY, MONTH, YEAR order
     * of the update. Swapping two ints here would not be caught by the compiler.
     */
    public GameTime(int year, int month, int day, int checkedButton, int isDefeated) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.checkedButton = checkedButton;
        this.isDefeated = isDefeated;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCheckedButton() {
        return checkedButton;
    }

    public void setCheckedButton(int checkedButton) {
        this.checkedButton = checkedButton;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getIsDefeated() {
        return isDefeated;
    }

    public void setIsDefeated(int isDefeated) {
        this.isDefeated = isDefeated;
    }

    @Override
    public String getUpdateString() {
        return "UPDATE GAME_TIME SET CHECKED_BUTTON = ?, DAY = ?, MONTH = ?, YEAR = ?, IS_DEFEATED = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // Order matches CHECKED_BUTTON, DAY, MONTH, YEAR, IS_DEFEATED, ID. The month goes out
        // zero-based, so January is stored as 0.
        return new Object[]{
                getCheckedButton(),
                getDay(),
                getMonth(),
                getYear(),
                getIsDefeated(),
                id
        };
    }
}
