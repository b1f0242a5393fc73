package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * The player's research levels of the three industries, the single row of RESEARCH.
 */
public class Research implements Savable {

    private int id;
    private int food;
    private int fossil;
    private int military;

    public Research() {
    }

    /**
     * The level of the industry's research; an industry without research (gold, army) is at 0.
     */
    public int getLevelForType(IndustryType type) {
        if (type == IndustryType.FOOD) {
            return food;
        } else if (type == IndustryType.FOSSIL) {
            return fossil;
        } else if (type == IndustryType.MILITARY) {
            return military;
        }
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFood() {
        return food;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public int getFossil() {
        return fossil;
    }

    public void setFossil(int fossil) {
        this.fossil = fossil;
    }

    public int getMilitary() {
        return military;
    }

    public void setMilitary(int military) {
        this.military = military;
    }

    /**
     * RESEARCH holds one row, so the update has no WHERE clause.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE RESEARCH SET FOOD = ?, FOSSIL = ?, MILITARY = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{food, fossil, military};
    }
}
