package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;

/**
 * The resources and time that one military good takes, as MilitaryBuildingFactory builds it
 * (that factory is outside the build).
 */
public class MilitaryBuilding {

    private MilitaryBuildingType type;
    private int copper;
    private int iron;
    private int plumbum;
    private int stone;
    private int wood;
    private double buildingTime;

    public void setType(MilitaryBuildingType type) {
        this.type = type;
    }

    public void setCopper(int copper) {
        this.copper = copper;
    }

    public void setIron(int iron) {
        this.iron = iron;
    }

    public void setPlumbum(int plumbum) {
        this.plumbum = plumbum;
    }

    public void setStone(int stone) {
        this.stone = stone;
    }

    public void setWood(int wood) {
        this.wood = wood;
    }

    public void setBuildingTime(double buildingTime) {
        this.buildingTime = buildingTime;
    }
}
