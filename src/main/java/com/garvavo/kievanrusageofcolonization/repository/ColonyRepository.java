/*
 * Converts between COLONY rows and Colony models. createInsertStatement binds a seven-value insert
 * without the ID column and returns it unrun. fromCursor maps rows back for the base class's
 * listing and findById.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.models.Colony;

/**
 * The colonies.
 */
public class ColonyRepository extends DatabaseRepositoryImpl {

    public ColonyRepository() {
        super("COLONY");
    }

    /**
     * ID is omitted, so the model's id is not written. compile binds the religion by its enum
     * name, the form getEnum expects on reading.
     */
    public SQLiteStatement createInsertStatement(Colony colony) {
        return compile("INSERT INTO COLONY (COLONY_ID, AREA, POPULATION, COLONIZED_BY_ID, RELIGION_TYPE, "
                + "NAME, COLONIZATION_DATE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                colony.getColonyId(), colony.getArea(), colony.getPopulation(),
                colony.getColonizedById(), colony.getReligionType(), colony.getName(),
                colony.getColonizationDate());
    }

    @Override
    protected Colony fromCursor(Cursor c) {
        Colony colony = new Colony();
        colony.setId(getInt(c, "ID"));
        colony.setColonyId(getInt(c, "COLONY_ID"));
        colony.setArea(getInt(c, "AREA"));
        // POPULATION is parsed as a decimal and truncated toward zero, so "5000.7" gives 5000, and
        // an empty column gives 0.
        colony.setPopulation(getBigInteger(c, "POPULATION"));
        colony.setColonizedById(getInt(c, "COLONIZED_BY_ID"));
        // A NULL column or a name ReligionType lacks yields a null religion rather than an
        // exception.
        colony.setReligionType(getEnum(c, "RELIGION_TYPE", ReligionType.class));
        colony.setName(getString(c, "NAME"));
        colony.setColonizationDate(getString(c, "COLONIZATION_DATE"));
        return colony;
    }
}
