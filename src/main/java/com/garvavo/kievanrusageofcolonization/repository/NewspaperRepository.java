/*
 * Persists newspaper articles as NEWSPAPER rows. Each article holds two country ids, goods types
 * from three building families, a goods amount, a peace treaty date and military and economic law
 * types. createInsertStatement binds fourteen fields in column order, and fromCursor reads the
 * same columns, plus ID, into a new NewspaperNews.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.models.NewspaperNews;

/**
 * The newspaper articles.
 */
public class NewspaperRepository extends DatabaseRepositoryImpl {

    public NewspaperRepository() {
        super("NEWSPAPER");
    }

    public SQLiteStatement createInsertStatement(NewspaperNews newspaperNews) {
        // Fourteen columns, fourteen placeholders and fourteen arguments line up by position, so a
        // column added here needs its placeholder and argument at the same spot.
        return compile("INSERT INTO NEWSPAPER (NEWS_ID, ACTIVE, CATEGORY, TYPE, DAYS, COUNTRY_ONE_ID, "
                + "COUNTRY_TWO_ID, MILITARY_GOODS_TYPE, FOSSIL_GOODS_TYPE, DOMESTIC_GOODS_TYPE, "
                + "PEACE_TREATY_DATE, GOODS_AMOUNT, MILITARY_LAW_TYPE, ECONOMIC_LAW_TYPE) VALUES (?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                newspaperNews.getNewsId(), newspaperNews.isActive(), newspaperNews.getCategory(),
                newspaperNews.getType(), newspaperNews.getDays(),
                newspaperNews.getCountryOneId(), newspaperNews.getCountryTwoId(),
                newspaperNews.getMilitaryGoodsType(), newspaperNews.getFossilGoodsType(),
                newspaperNews.getDomesticGoodsType(), newspaperNews.getPeaceTreatyDate(),
                newspaperNews.getGoodsAmount(), newspaperNews.getMilitaryLawType(),
                newspaperNews.getEconomicLawType());
    }

    @Override
    protected NewspaperNews fromCursor(Cursor c) {
        NewspaperNews newspaperNews = new NewspaperNews();
        newspaperNews.setId(getInt(c, "ID"));
        newspaperNews.setNewsId(getInt(c, "NEWS_ID"));
        newspaperNews.setActive(getBoolean(c, "ACTIVE"));
        newspaperNews.setCategory(getInt(c, "CATEGORY"));
        newspaperNews.setType(getString(c, "TYPE"));
        newspaperNews.setDays(getInt(c, "DAYS"));
        newspaperNews.setCountryOneId(getInt(c, "COUNTRY_ONE_ID"));
        newspaperNews.setCountryTwoId(getInt(c, "COUNTRY_TWO_ID"));
        // Each goods column is read back as its own enum (MilitaryBuildingType, FossilBuildingType
        // or DomesticBuildingType), so a value written to one column must belong to the matching
        // enum.
        newspaperNews.setMilitaryGoodsType(getEnum(c, "MILITARY_GOODS_TYPE", MilitaryBuildingType.class));
        newspaperNews.setFossilGoodsType(getEnum(c, "FOSSIL_GOODS_TYPE", FossilBuildingType.class));
        newspaperNews.setDomesticGoodsType(getEnum(c, "DOMESTIC_GOODS_TYPE", DomesticBuildingType.class));
        newspaperNews.setPeaceTreatyDate(getString(c, "PEACE_TREATY_DATE"));
        // GOODS_AMOUNT comes back as a BigInteger, while the treaty date and both law types stay
        // strings.
        newspaperNews.setGoodsAmount(getBigInteger(c, "GOODS_AMOUNT"));
        newspaperNews.setMilitaryLawType(getString(c, "MILITARY_LAW_TYPE"));
        newspaperNews.setEconomicLawType(getString(c, "ECONOMIC_LAW_TYPE"));
        return newspaperNews;
    }
}
