package com.garvavo.kievanrusageofcolonization.factories;

/**
 * Multipliers applied by laws. A value below 1 lowers the base figure and one above 1 raises it,
 * e.g. 0.8 is -20% and 1.15 is +15%.
 */
public class LawsFactory {

    // 0,02 = 2%
    public static final double DIPLOMACY_DAY_RELATIONS_IMPROVEMENT_COEFF = 0.02;

    /**
     * Import and export coefficients sit 20% on either side of the base price: 0.8 and 1.2.
     */
    public static final double IMPORT_BASE_BUY_PRICE_COEFF = 0.8;

    public static final double EXPORT_BASE_BUY_PRICE_COEFF = 1.2;

    public static final double IMPORT_BASE_SALE_PRICE_COEFF = 0.8;

    public static final double EXPORT_BASE_SALE_PRICE_COEFF = 1.2;

    public static final double BUILDING_MILITARY_PRODUCTS_COEFF = 0.7;

    // building costs rise by 15%
    public static final double BUILDING_FACTORIES_MINES_COEFF = 1.15;

    // civilian goods production is raised by 30%
    public static final double GOODS_PRODUCTION_CIVILIAN_PRODUCTS_COEFF = 1.3;

    // military goods production is lowered by 40%
    public static final double GOODS_PRODUCTION_MILITARY_PRODUCTS_COEFF = 0.6;

    public static final double PRODUCTION_CIVILIAN_PRODUCTS_COEFF = 1.15;

    public static final double PRODUCTION_MILITARY_PRODUCTS_COEFF = 0.8;

    // 1 - civilian goods production falls by 5%, the military goods production of Rus rises by 5%;
    public static final double PRODUCTION_ONE_CIVILIAN_PRODUCTS_COEFF = 0.95;
    public static final double PRODUCTION_ONE_MILITARY_PRODUCTS_COEFF = 1.05;

    // 2 - civilian goods production falls by 20%, the military goods production of Rus rises by 15%;
    public static final double PRODUCTION_TWO_CIVILIAN_PRODUCTS_COEFF = 0.8;
    public static final double PRODUCTION_TWO_MILITARY_PRODUCTS_COEFF = 1.15;

    // 3 - civilian goods production falls by 30%, the military goods production of Rus rises by 25%;
    public static final double PRODUCTION_THREE_CIVILIAN_PRODUCTS_COEFF = 0.7;
    public static final double PRODUCTION_THREE_MILITARY_PRODUCTS_COEFF = 1.25;

    // 4 - civilian goods production falls by 40%, the military goods production of Rus rises by 35%;
    public static final double PRODUCTION_FOUR_CIVILIAN_PRODUCTS_COEFF = 0.6;
    public static final double PRODUCTION_FOUR_MILITARY_PRODUCTS_COEFF = 1.35;

    // 5 - civilian goods production falls by 50%, the military goods production of Rus rises by 45%;
    public static final double PRODUCTION_FIVE_CIVILIAN_PRODUCTS_COEFF = 0.5;
    public static final double PRODUCTION_FIVE_MILITARY_PRODUCTS_COEFF = 1.45;

    // 6 - civilian goods production falls by 60%, the military goods production of Rus rises by 50%.
    public static final double PRODUCTION_SIX_CIVILIAN_PRODUCTS_COEFF = 0.4;
    /**
     * Civilian output falls as the level rises, from 0.95 at level one to 0.4 at level six.
     * Military output rises from 1.05 to 1.5, but the last step is only +0.05, after +0.10 steps
     * between the earlier levels.
     */
    public static final double PRODUCTION_SIX_MILITARY_PRODUCTS_COEFF = 1.5;

}
