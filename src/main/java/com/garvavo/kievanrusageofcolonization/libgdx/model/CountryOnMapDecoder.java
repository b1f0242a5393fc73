package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * The decoder form of CountryOnMap in older saves (key "mapCountriesDecoder").
 */
public class CountryOnMapDecoder {

    private int countryId;
    private boolean annexed;
    private int annexedById;
    private boolean annexorNameVisible;
    private boolean updated;

    public CountryOnMapDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public CountryOnMapDecoder(CountryOnMap model) {
        this.countryId = model.getCountryId();
        this.annexed = model.isAnnexed();
        this.annexedById = model.getAnnexedById();
        this.annexorNameVisible = model.isAnnexorNameVisible();
        this.updated = model.isUpdated();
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
