/*
 * Holds one colony as a bean that Jackson serializes and as a row of COLONY. getUpdateString and
 * getUpdateArgs are a matched pair that rewrites six columns of the row whose COLONY_ID equals
 * colonyId. The id field is not written.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigInteger;

/**
 * A colony: its area, population, the country that colonized it, its religion, name and date of
 * colonization.
 */
public class Colony implements Savable {

    private int id;
    private int colonyId;
    private int area;
    /**
     * Starts at zero, so a colony from the no-arg constructor binds 0 rather than NULL for
     * POPULATION.
     */
    private BigInteger population = BigInteger.ZERO;
    private int colonizedById;
    /**
     * Stored in RELIGION_TYPE as the enum constant's name.
     */
    private ReligionType religionType;
    private String name;
    /**
     * Kept as a string and written as it is; nothing here parses the date or checks its format.
     */
    private String colonizationDate;

    public Colony() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColonyId() {
        return colonyId;
    }

    public void setColonyId(int colonyId) {
        this.colonyId = colonyId;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public BigInteger getPopulation() {
        return population;
    }

    public void setPopulation(BigInteger population) {
        this.population = population;
    }

    public int getColonizedById() {
        return colonizedById;
    }

    public void setColonizedById(int colonizedById) {
        this.colonizedById = colonizedById;
    }

    public ReligionType getReligionType() {
        return religionType;
    }

    public void setReligionType(ReligionType religionType) {
        this.religionType = religionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColonizationDate() {
        return colonizationDate;
    }

    public void setColonizationDate(String colonizationDate) {
        this.colonizationDate = colonizationDate;
    }

    /**
     * A row is known by its colony id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE COLONY SET AREA = ?, POPULATION = ?, COLONIZED_BY_ID = ?, RELIGION_TYPE = ?, "
                + "NAME = ?, COLONIZATION_DATE = ? WHERE COLONY_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // A null religion binds NULL instead of throwing; colonyId comes last to fill the WHERE
        // placeholder.
        return new Object[]{area, population, colonizedById,
                religionType == null ? null : religionType.name(), name, colonizationDate,
                colonyId};
    }
}
