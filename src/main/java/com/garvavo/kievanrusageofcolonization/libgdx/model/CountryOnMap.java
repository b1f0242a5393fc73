package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * A country on the map as older saves (key "mapCountries") hold it; a load turns it into a
 * CountryOnGdx.
 */
public class CountryOnMap {

    private int countryId;
    private boolean annexed;
    private int annexedById;
    private boolean annexorNameVisible;
    private boolean updated;

    public CountryOnMap() {
    }

    /**
     * The model of a save written in the decoder format.
     */
    public CountryOnMap(CountryOnMapDecoder decoder) {
        this.countryId = decoder.getCountryId();
        this.annexed = decoder.isAnnexed();
        this.annexedById = decoder.getAnnexedById();
        this.annexorNameVisible = decoder.isAnnexorNameVisible();
        this.updated = decoder.isUpdated();
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public boolean isAnnexed() {
        return annexed;
    }

    public void setAnnexed(boolean annexed) {
        this.annexed = annexed;
    }

    public int getAnnexedById() {
        return annexedById;
    }

    public void setAnnexedById(int annexedById) {
        this.annexedById = annexedById;
    }

    public boolean isAnnexorNameVisible() {
        return annexorNameVisible;
    }

    public void setAnnexorNameVisible(boolean annexorNameVisible) {
        this.annexorNameVisible = annexorNameVisible;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
