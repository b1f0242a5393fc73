/*
 * Maps an annexed country to and from ANNEXED_COUNTRIES rows. createInsertStatement binds all
 * thirty-two columns, ID included, so a model read earlier can be written back under its own id;
 * fromCursor reads the same columns back into a new model. There is no save method, so running the
 * statement and keeping any new id is left to the caller.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.models.AnnexedCountry;

/**
 * Reads and writes ANNEXED_COUNTRIES rows.
 */
public class AnnexationRepository extends DatabaseRepositoryImpl {

    public AnnexationRepository() {
        super("ANNEXED_COUNTRIES");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(AnnexedCountry m) {
        // Thirty-two columns and placeholders; the values follow the column order, so RELIGION
        // gets the religion type, TENSITY the tensity level and IS_TRIBUTE the tribute flag.
        return compile("INSERT INTO ANNEXED_COUNTRIES (ID, COUNTRY_ID, ANNEXED_BY_ID, COUNTRY_NAME, IS_ANNEXED_AFTER_POPULATION_UPDATE, RELIGION, TENSITY, RIOTS_PER_YEAR, RIOTS_TOTAL, PROMISES, ROBBERIES_PER_YEAR, INTIMIDATE_PER_YEAR, IS_TRIBUTE, CUSTOM_NAME, DAYS_TO_HELP, IRON_MINE, COPPER_MINE, PLUMBUM_MINE, SAWMILL, QUARRY, BREAD, CLOTHES, COWS, FLOUR, FUR, HATS, HORSES, INCENSE, MEAT, SALT, SHEEPS, WHEAT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCountryId(),
                m.getAnnexedById(),
                m.getCountryName(),
                m.getIsAnnexedAfterPopulationUpdate(),
                m.getReligionType(),
                m.getTensityLevel(),
                m.getRiotsPerYear(),
                m.getRiotsTotal(),
                m.getPromises(),
                m.getRobberiesPerYear(),
                m.getIntimidatePerYear(),
                m.isPayingTribute(),
                m.getCustomName(),
                m.getDaysToHelp(),
                m.getIronMine(),
                m.getCopperMine(),
                m.getPlumbumMine(),
                m.getSawmill(),
                m.getQuarry(),
                m.getBread(),
                m.getClothes(),
                m.getCows(),
                m.getFlour(),
                m.getFur(),
                m.getHats(),
                m.getHorses(),
                m.getIncense(),
                m.getMeat(),
                m.getSalt(),
                m.getSheeps(),
                m.getWheat());
    }

    @Override
    protected Object fromCursor(Cursor c) {
        // fromCursor is declared to return Object, so callers cast the result to AnnexedCountry.
        AnnexedCountry m = new AnnexedCountry();
        m.setId(getInt(c, "ID"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setAnnexedById(getInt(c, "ANNEXED_BY_ID"));
        m.setCountryName(getString(c, "COUNTRY_NAME"));
        m.setIsAnnexedAfterPopulationUpdate(getInt(c, "IS_ANNEXED_AFTER_POPULATION_UPDATE"));
        // The religion column is turned back into a ReligionType constant by getEnum.
        m.setReligionType(getEnum(c, "RELIGION", ReligionType.class));
        // TENSITY is the only column read as a double; the counters and goods columns are ints.
        m.setTensityLevel(getDouble(c, "TENSITY"));
        m.setRiotsPerYear(getInt(c, "RIOTS_PER_YEAR"));
        m.setRiotsTotal(getInt(c, "RIOTS_TOTAL"));
        m.setPromises(getInt(c, "PROMISES"));
        m.setRobberiesPerYear(getInt(c, "ROBBERIES_PER_YEAR"));
        m.setIntimidatePerYear(getInt(c, "INTIMIDATE_PER_YEAR"));
        // IS_TRIBUTE is read as a boolean, whereas IS_ANNEXED_AFTER_POPULATION_UPDATE above stays
        // an int.
        m.setPayingTribute(getBoolean(c, "IS_TRIBUTE"));
        m.setCustomName(getString(c, "CUSTOM_NAME"));
        m.setDaysToHelp(getInt(c, "DAYS_TO_HELP"));
        // Each of the remaining seventeen columns is an int, read in the same order as the insert
        // binds them.
        m.setIronMine(getInt(c, "IRON_MINE"));
        m.setCopperMine(getInt(c, "COPPER_MINE"));
        m.setPlumbumMine(getInt(c, "PLUMBUM_MINE"));
        m.setSawmill(getInt(c, "SAWMILL"));
        m.setQuarry(getInt(c, "QUARRY"));
        m.setBread(getInt(c, "BREAD"));
        m.setClothes(getInt(c, "CLOTHES"));
        m.setCows(getInt(c, "COWS"));
        m.setFlour(getInt(c, "FLOUR"));
        m.setFur(getInt(c, "FUR"));
        m.setHats(getInt(c, "HATS"));
        m.setHorses(getInt(c, "HORSES"));
        m.setIncense(getInt(c, "INCENSE"));
        m.setMeat(getInt(c, "MEAT"));
        m.setSalt(getInt(c, "SALT"));
        m.setSheeps(getInt(c, "SHEEPS"));
        m.setWheat(getInt(c, "WHEAT"));
        return m;
    }
}
