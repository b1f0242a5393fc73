/*
 * Holds one newspaper article: its active flag, category, type and day count, and the countries,
 * goods, amount, treaty date and laws it refers to. It writes itself back through an UPDATE on
 * NEWSPAPER keyed by newsId. The three goods type fields are separate enums. Each is saved by its
 * constant name, or as NULL when unset. @JsonIgnore keeps the SQL getters out of Jackson output.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

import java.math.BigInteger;

/**
 * A newspaper article: its category and type, the days it stays, the countries, goods, treaty date
 * and laws it tells of.
 */
public class NewspaperNews implements Savable {

    private int id;
    /**
     * This is the key bound to WHERE NEWS_ID. The surrogate id above is never part of the update.
     */
    private int newsId;
    private boolean active;
    /**
     * category is an int and type a free string. Both are written unchanged, and nothing here
     * checks one against the other.
     */
    private int category;
    private String type;
    private int days;
    /**
     * Unset country ids stay 0 and are saved as 0, not as NULL.
     */
    private int countryOneId;
    private int countryTwoId;
    /**
     * Each unset goods type is null, and getUpdateArgs sends it as SQL NULL through its null check
     * rather than calling name() on it.
     */
    private MilitaryBuildingType militaryGoodsType;
    private FossilBuildingType fossilGoodsType;
    private DomesticBuildingType domesticGoodsType;
    /**
     * The treaty date is kept as a string and written unchanged. Nothing here parses it or checks
     * its format.
     */
    private String peaceTreatyDate;
    /**
     * Starts at zero, so a new article saves 0 instead of NULL. It is passed to the update as a
     * BigInteger object, not as text.
     */
    private BigInteger goodsAmount = BigInteger.ZERO;
    /**
     * The law types are free strings, saved unchanged, null included.
     */
    private String militaryLawType;
    private String economicLawType;

    public NewspaperNews() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getCountryOneId() {
        return countryOneId;
    }

    public void setCountryOneId(int countryOneId) {
        this.countryOneId = countryOneId;
    }

    public int getCountryTwoId() {
        return countryTwoId;
    }

    public void setCountryTwoId(int countryTwoId) {
        this.countryTwoId = countryTwoId;
    }

    public MilitaryBuildingType getMilitaryGoodsType() {
        return militaryGoodsType;
    }

    public void setMilitaryGoodsType(MilitaryBuildingType militaryGoodsType) {
        this.militaryGoodsType = militaryGoodsType;
    }

    public FossilBuildingType getFossilGoodsType() {
        return fossilGoodsType;
    }

    public void setFossilGoodsType(FossilBuildingType fossilGoodsType) {
        this.fossilGoodsType = fossilGoodsType;
    }

    public DomesticBuildingType getDomesticGoodsType() {
        return domesticGoodsType;
    }

    public void setDomesticGoodsType(DomesticBuildingType domesticGoodsType) {
        this.domesticGoodsType = domesticGoodsType;
    }

    public String getPeaceTreatyDate() {
        return peaceTreatyDate;
    }

    public void setPeaceTreatyDate(String peaceTreatyDate) {
        this.peaceTreatyDate = peaceTreatyDate;
    }

    public BigInteger getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(BigInteger goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getMilitaryLawType() {
        return militaryLawType;
    }

    public void setMilitaryLawType(String militaryLawType) {
        this.militaryLawType = militaryLawType;
    }

    public String getEconomicLawType() {
        return economicLawType;
    }

    public void setEconomicLawType(String economicLawType) {
        this.economicLawType = economicLawType;
    }

    /**
     * A row is known by its news id.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE NEWSPAPER SET ACTIVE = ?, CATEGORY = ?, TYPE = ?, DAYS = ?, "
                + "COUNTRY_ONE_ID = ?, COUNTRY_TWO_ID = ?, MILITARY_GOODS_TYPE = ?, "
                + "FOSSIL_GOODS_TYPE = ?, DOMESTIC_GOODS_TYPE = ?, PEACE_TREATY_DATE = ?, "
                + "GOODS_AMOUNT = ?, MILITARY_LAW_TYPE = ?, ECONOMIC_LAW_TYPE = ? WHERE NEWS_ID = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        // There are fourteen values for the thirteen SET columns plus newsId. Each goods enum
        // becomes its name, so an article with only militaryGoodsType set sends that name and two
        // NULLs for the fossil and domestic columns.
        return new Object[]{active, category, type, days, countryOneId, countryTwoId,
                militaryGoodsType == null ? null : militaryGoodsType.name(),
                fossilGoodsType == null ? null : fossilGoodsType.name(),
                domesticGoodsType == null ? null : domesticGoodsType.name(), peaceTreatyDate,
                goodsAmount, militaryLawType, economicLawType, newsId};
    }
}
