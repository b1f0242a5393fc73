package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * The cloud save form of BorderOnMap (key "mapBordersDecoder"): the same values as plain
 * properties.
 */
public class BorderOnMapDecoder extends BorderOnMap {

    public BorderOnMapDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public BorderOnMapDecoder(BorderOnMap model) {
        setName(model.getName());
        setType(model.getType());
        setVisible(model.isVisible());
        setUpdated(model.isUpdated());
    }
}
