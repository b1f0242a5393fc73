package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * A country on the map as older saves (key "mapCountries") hold it; a load turns it into a
 * CountryOnGdx.
 */
public class CountryOnMap {

    private int countryId;
    private int annexedById;

    public CountryOnMap() {
    }

    /**
     * The model of a save written in the decoder format.
     */
    public CountryOnMap(CountryOnMapDecoder decoder) {
        this.countryId = decoder.getCountryId();
        this.annexedById = decoder.getAnnexedById();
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
