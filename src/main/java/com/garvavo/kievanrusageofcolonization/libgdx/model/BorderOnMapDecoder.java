package com.garvavo.kievanrusageofcolonization.libgdx.model;

/**
 * The cloud save form of BorderOnMap (key "mapBordersDecoder"): the same values as plain
 * properties.
 */
public class BorderOnMapDecoder {

    private String name;
    private int type;
    private boolean visible;
    private boolean updated;

    public BorderOnMapDecoder() {
    }

    /**
     * The decoder form of the model, as the cloud save writes it.
     */
    public BorderOnMapDecoder(BorderOnMap model) {
        this.name = model.getName();
        this.type = model.getType();
        this.visible = model.isVisible();
        this.updated = model.isUpdated();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
