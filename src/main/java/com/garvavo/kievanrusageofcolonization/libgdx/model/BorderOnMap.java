package com.garvavo.kievanrusageofcolonization.libgdx.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * A border drawn on the map: its name, its type, and whether it is visible and has been updated.
 */
public class BorderOnMap implements Savable {

    private String name;
    private int type;
    private boolean visible;
    private boolean updated;

    public BorderOnMap() {
    }

    /**
     * The model of a save written in the decoder format.
     */
    public BorderOnMap(BorderOnMapDecoder decoder) {
        this.name = decoder.getName();
        this.type = decoder.getType();
        this.visible = decoder.isVisible();
        this.updated = decoder.isUpdated();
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

    /**
     * A row is known by the border's name.
     */
    @JsonIgnore
    @Override
    public String getUpdateString() {
        return "UPDATE MAP_BORDER SET TYPE = ?, VISIBLE = ?, UPDATED = ? WHERE NAME = ?";
    }

    @JsonIgnore
    @Override
    public Object[] getUpdateArgs() {
        return new Object[]{type, visible, updated, name};
    }
}
