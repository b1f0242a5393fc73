package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * The decoder form of CountryOnMap in older saves (key "mapCountriesDecoder").
 */
public class CountryOnMapDecoder {

    private int countryId;
    private int annexedById;

    public CountryOnMapDecoder() {
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getAnnexedById() {
        return annexedById;
    }

    public void setAnnexedById(int annexedById) {
        this.annexedById = annexedById;
    }
}
