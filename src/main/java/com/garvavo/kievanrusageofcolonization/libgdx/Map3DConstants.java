/*
 * Static tuning values and lookups for the 3D map scene. Switch-based lookups map TypeObjects unit
 * types to health, walk step counts, weapon types and animation id strings, and an array ties each
 * of 56 ids to a MapType. Several fields are mutable statics, so any code can change them;
 * getStepsByType reads the step counts at call time and reflects such changes. A null TypeObjects
 * argument to any switch lookup throws NullPointerException.
 */
package com.garvavo.kievanrusageofcolonization.libgdx;

import com.garvavo.kievanrusageofcolonization.enums.MapType;
import com.garvavo.kievanrusageofcolonization.enums.TypeObjects;

public class Map3DConstants {



    /**
     * Both cell sizes are 400 units; the grid below is 18 cells across and 10 down, 180 cells in
     * all.
     */
    public static final float CELL_LENGTH = 400f;
    public static final float CELLS_WIDTH = 400f;

    public static final int COUNT_CELLS_WIDTH = 18;
    public static final int COUNT_CELLS_HEIGHT = 10;

    /**
     * Hill counts are 1 by 1, while the two lake modes swap theirs: mode one has 2 horizontal and
     * 1 vertical, and mode two has 1 horizontal and 2 vertical.
     */
    public static final int COUNT_HORIZONTAL_HILL = 1;
    public static final int COUNT_VERTICAL_HILL = 1;

    public static final int COUNT_HORIZONTAL_LAKE_MODE_ONE = 2;
    public static final int COUNT_VERTICAL_LAKE_MODE_ONE = 1;

    public static final int COUNT_HORIZONTAL_LAKE_MODE_TWO = 1;
    public static final int COUNT_VERTICAL_LAKE_MODE_TWO = 2;

    public static final int BORDER_COUNT = 2;

    public static final float coefHill = 0.8f;
    public static final float coefTree = 0.4f;

    /**
     * 256 and 512 sit on different bits, so they can be combined with | and tested with & without
     * clashing, and both fit in a short.
     */
    public static final short GROUND_FLAG = 1 << 8;
    public static final short OBJECT_FLAG = 1 << 9;

    public static final float coefRider = 1.3f;
    public static final float coefSwordsman = 1f;
    public static final float coef = 0.75f;
    public static final float coefBoat = 2f;
    public static final float coefSiegeWeapon = 1.4f;


    /**
     * Unlike the two keys below, this key is not final and can be reassigned at runtime.
     */
    public static String isButtonStart = "isButtonStartPressed";
    public static final String isPauseConstant = "isPauseChecked";
    public static final String isStopConstant = "isStopChecked";
    /**
     * MINIMUM_ZOOM holds the larger number (2640) and MAXIMUM_ZOOM the smaller (1050), which
     * matters when comparing a zoom value against them.
     */
    public static final float MINIMUM_ZOOM = 2640f;
    public static final float MAXIMUM_ZOOM = 1050f;
    /**
     * Mutable bounds: X spans -2000 to 2000 (4000 units) and Z spans -1200 to 2500 (3700 units),
     * so the Z range is not centred on zero.
     */
    public static float leftX = -2000f;
    public static float rightX = 2000f;
    public static float topZ = -1200f;
    public static float bottomZ = 2500f;
    /**
     * Starts at 0 and, not being final, keeps 0 until some code assigns it.
     */
    public static float HALF_VALUE_ZOOM = 0;
    public static float CAMERA_ANGLE = -75.5f;
    public static float YArrow = 250f;


    /**
     * Neither has an initializer, so both read as 0 until assigned.
     */
    public static int Key;
    public static int ID_INSTANCED;


    /**
     * Not final; getStepsByType reads these on each call, so setting DragoonSteps to 8 makes a
     * Dragoon lookup return 8.
     */
    public static int DragoonSteps = 6;
    public static int BoatSteps = 1;
    public static int FusilierSteps = 4;
    public static int  ArquebusierSteps = 4;
    public static int  PikinerSteps = 5;
    public static int  CatapultSteps = 2;

    /**
     * Returns fixed health per unit type, e.g. Boat gives 120; a type without a case, such as
     * FusilierGun or Core, falls out of the switch to -1.
     */
    public static int getHealthByType(TypeObjects typeObject){
        switch (typeObject){
            case  Dragoon:{
                return 80;
            }
            case Fusilier:{
                return 65;
            }
            case Arquebusier:{
                return 60;
            }
            case Pikiner:{
                return 70;
            }
            case Boat:{
                return 120;
            }
            case Siege_Weapon:{
                return 100;
            }
        }
        return -1;
    }


    /**
     * The animation lookups differ in their fallback for unlisted types: walk gives "----", wound
     * and attack give an empty string, and dead gives null. Boat's walk id is the literal "none".
     */
    public static String getAnimationWalkId(TypeObjects typedObject){
        switch (typedObject){
            case Dragoon:{
                return "high|walking";
            }
            case Fusilier:{
                return "metarig|metarig|metarig|walking|metarig|walking";
            }
            case Arquebusier:{
                return "metarig|metarig|metarig|metarig|metarig|walking|metarig|walking|metarig";
            }
            case Pikiner:{
                return "metarig.001|walking";
            }
            case Boat:{
                return "none";
            }
            case Siege_Weapon:{
                return "Armature|walking";
            }
        }
        return "----";
    }

    /**
     * Boat and Siege_Weapon share one wound id through case fall-through.
     */
    public static String getAnimationWoundId(TypeObjects typedObject){
        switch (typedObject){
            case Dragoon:{
                return "high.001|wound_rider";
            }
            case Fusilier:{
                return "metarig|metarig|metarig|wound|metarig|wound";
            }
            case Arquebusier:{
                return "metarig|metarig|metarig|metarig|metarig|wound|metarig|wound|metarig|met";
            }
            case Pikiner:{
                return "metarig.001|wound";
            }
            case Boat:
            case Siege_Weapon:{
                return "Armature|wound";
            }
        }
        return "";
    }

    /**
     * The test flag changes the id only for Dragoon and Pikiner; every other type ignores it.
     */
    public static String getAnimationAttackId(TypeObjects typeObject, boolean test){
        switch (typeObject){
            case Dragoon:{
                return test ?  "high.001|fakel" : "high.001|atack_rider";
            }
            case Fusilier:{
                return "metarig|metarig|metarig|attack|metarig|attack";
            }
            case Arquebusier:{
                return "metarig|metarig|metarig|metarig|metarig|attack|metarig|attack|metarig|m";
            }
            case Pikiner:{
                return  test ?  "metarig.001|fakel" :  "metarig.001|attack";
            }
            case Boat:
            case Siege_Weapon:return "Armature|attack";
        }
        return "";
    }

    /**
     * Returns null for types without a case, so a caller that uses the result must check for null.
     */
    public static String getAnimationDeadId(TypeObjects typeObject){
        switch (typeObject){
            case Dragoon:{
                return "high|death_horse";
            }
            case Fusilier:{
                return "metarig|metarig|metarig|death|metarig|death";
            }
            case Arquebusier:{
                return  "metarig|metarig|metarig|metarig|metarig|death|metarig|death|metarig|met";
            }
            case Pikiner:{
                return "metarig.001|death";
            }
            case Boat:
            case Siege_Weapon:{
                return "Armature|death";
            }
        }
        return null;
    }

    /**
     * Returns 0 for types without a case, e.g. FusilierGun or Spear.
     */
    public static int getStepsByType(TypeObjects typeObjects){
        switch (typeObjects){
            case Dragoon:{
                return  DragoonSteps;
            }
            case Fusilier:{
                return  FusilierSteps;
            }
            case Arquebusier:{
                return ArquebusierSteps;
            }
            case Pikiner:{
               return  PikinerSteps;
            }
            case Boat:{
                return  BoatSteps;
            }
            case Siege_Weapon:{
                return CatapultSteps;
            }
        }
        return 0;
    }

    /**
     * Only four types map to a weapon type; Dragoon, Boat and every other value reach default and
     * return null.
     */
    public static TypeObjects getGunByModel(TypeObjects model){
        switch (model){
            case Fusilier:{
                return TypeObjects.FusilierGun;
            }
            case Arquebusier:{
            return TypeObjects.ArquebusierGun;
            }
            case Pikiner:{
                return TypeObjects.Spear;
            }
            case Siege_Weapon:{
                return  TypeObjects.Core;
            }
            default:return null;
        }
    }

    /**
     * Static flag that stays false until assigned.
     */
    public static boolean isLowFPS;

    /**
     * 56 entries indexed 0 to 55, four per row as the row comments mark; e.g. index 7 is WINTER
     * and index 10 is DESERT.
     */
    private static final MapType[] mapTypes = {
            MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, //0 - 3
            MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, MapType.WINTER, //4 - 7
            MapType.WINTER, MapType.EUROPE, MapType.DESERT, MapType.EUROPE, //8 - 11
            MapType.EUROPE, MapType.EUROPE, MapType.DESERT, MapType.DESERT, //12 - 15
            MapType.DESERT, MapType.DESERT, MapType.DESERT, MapType.DESERT, //16 - 19
            MapType.DESERT, MapType.DESERT, MapType.DESERT, MapType.DESERT, //20 - 23
            MapType.DESERT, MapType.WINTER, MapType.DESERT, MapType.DESERT, //24 - 27
            MapType.DESERT, MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, //28 - 31
            MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, //32 - 35
            MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, //36 - 39
            MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, //40 - 43
            MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, //44 - 47
            MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, //48 - 51
            MapType.EUROPE, MapType.EUROPE, MapType.EUROPE, MapType.EUROPE  //52 - 55
    };

    /**
     * monarchId is used directly as the array index with no range check, so a value below 0 or
     * above 55 throws ArrayIndexOutOfBoundsException.
     */
    public static MapType getMapTypeByCountryId(int monarchId){
        return mapTypes[monarchId];
    }
}
