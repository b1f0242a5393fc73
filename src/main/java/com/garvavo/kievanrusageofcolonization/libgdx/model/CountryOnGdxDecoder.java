package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * The cloud save form of CountryOnGdx (key "mapCountriesGdxDecoder", countries and colonies in one
 * list): the same values as plain properties. CountryOnGdx has no setters for id and thisColony,
 * so Jackson reads those two straight into its fields.
 */
public class CountryOnGdxDecoder extends CountryOnGdx {

    public CountryOnGdxDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public CountryOnGdxDecoder(CountryOnGdx model) {
        super(model.getId(), model.isThisColony());
        setAnnexed(model.isAnnexed());
        setAnnexedById(model.getAnnexedById());
        setNameVisible(model.isNameVisible());
        setUpdated(model.isUpdated());
        setStubUpdated(model.isStubUpdated());
        setColonyMapId(model.getColonyMapId());
    }
}
