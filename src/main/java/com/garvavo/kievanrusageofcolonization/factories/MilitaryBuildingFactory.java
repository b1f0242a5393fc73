/*
 * Gives the resource costs and build time of each military item kind. Each kind has int constants
 * named KIND_COPPER, KIND_IRON, KIND_PLUMBUM, KIND_STONE and KIND_WOOD and a double KIND_TIME, and
 * each public method reads them through getField by name, the enum-based ones building that name
 * from the value's string form. A name that is not found prints a stack trace and yields 0, 0.0 or
 * an unfilled field instead of an exception.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryBuildingType;
import com.garvavo.kievanrusageofcolonization.models.MilitaryBuilding;

import java.lang.reflect.Field;

public class MilitaryBuildingFactory {

    /**
     * Names must be the MilitaryBuildingType value's string form plus one of these suffixes, and
     * the types must stay as declared, resource fields int and TIME fields double, because callers
     * cast the read value to exactly that type.
     */
    public static final int HELMET_COPPER = 10;      //constants for helmets
    public static final int HELMET_IRON = 0;
    public static final int HELMET_PLUMBUM = 0;
    public static final int HELMET_STONE = 0;
    public static final int HELMET_WOOD = 50;
    public static final double HELMET_TIME = 1.0 / 4;

    public static final int SHIELD_COPPER = 0;       //the same for shields
    public static final int SHIELD_IRON = 60;
    public static final int SHIELD_PLUMBUM = 0;
    public static final int SHIELD_STONE = 0;
    public static final int SHIELD_WOOD = 50;
    public static final double SHIELD_TIME = 1.0 / 4;

    public static final int SWORD_COPPER = 0;       //the same for swords
    public static final int SWORD_IRON = 25;
    public static final int SWORD_PLUMBUM = 0;
    public static final int SWORD_STONE = 0;
    public static final int SWORD_WOOD = 50;
    public static final double SWORD_TIME = 1.0 / 4;

    public static final int BOW_COPPER = 20;       //the same for bows
    public static final int BOW_IRON = 55;
    public static final int BOW_PLUMBUM = 0;
    public static final int BOW_STONE = 0;
    public static final int BOW_WOOD = 45;
    public static final double BOW_TIME = 1.0 / 4;

    public static final int SPEAR_COPPER = 35;       //the same for spears
    public static final int SPEAR_IRON = 0;
    public static final int SPEAR_PLUMBUM = 0;
    public static final int SPEAR_STONE = 0;
    public static final int SPEAR_WOOD = 75;
    public static final double SPEAR_TIME = 1.0 / 4;

    public static final int SHIP_COPPER = 150; //the same for war ships
    public static final int SHIP_IRON = 360;
    public static final int SHIP_PLUMBUM = 100;
    public static final int SHIP_STONE = 300;
    public static final int SHIP_WOOD = 1500;
    public static final double SHIP_TIME = 2.0;

    /**
     * Returns KIND_TIME, e.g. 0.25 for HELMET and 2.0 for SHIP; the cast unboxes the Double that
     * reflection returns. A kind without a TIME field gives 0.0.
     */
    public double getTime(MilitaryBuildingType type) {

        try {
            return (double)getField(type + "_TIME");
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }

        return 0.0;
    }

    public MilitaryBuilding createBuilding(MilitaryBuildingType type) {

        MilitaryBuilding building = new MilitaryBuilding();

        // Fields are filled in order; if one lookup fails, the setters after it are skipped and
        // the building is still returned with its type and only the earlier values set.
        try {
            building.setType(type);
            building.setBuildingTime((double)getField(type + "_TIME"));
            building.setIron((int)getField(type + "_IRON"));
            building.setCopper((int)getField(type + "_COPPER"));
            building.setPlumbum((int)getField(type + "_PLUMBUM"));
            building.setWood((int)getField(type + "_WOOD"));
            building.setStone((int)getField(type + "_STONE"));

        } catch (NoSuchFieldException | IllegalAccessException ex) {
            ex.printStackTrace();
        }

        return building;
    }

    /**
     * Maps a producing building kind to the resource it yields and returns that cost, e.g. SHIP
     * with QUARRY reads SHIP_STONE, 300. GOLD_MINE and any other unlisted kind hit the default and
     * give 0 with no lookup; a null type throws NullPointerException at the switch.
     */
    public int getResourceByType(MilitaryBuildingType buildingType, FossilBuildingType type) {

        String typeString = "";

        switch (type){

            case IRON_MINE:     typeString = "_IRON";   break;
            case COPPER_MINE:   typeString = "_COPPER"; break;
            case PLUMBUM_MINE:  typeString = "_PLUMBUM"; break;
            case SAWMILL:       typeString = "_WOOD";   break;
            case QUARRY:        typeString = "_STONE";  break;
            default: return 0;
        }

        return getResource(buildingType + typeString);
    }

    /**
     * Accepts any field name, but it must name an int constant: a TIME field read here fails the
     * int cast with ClassCastException, which is not caught.
     */
    public int getResource(String name) {
        try {
            return (int)getField(name);
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    private Object getField(String name) throws IllegalAccessException, NoSuchFieldException {
        Field field = this.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(this);
    }
}
