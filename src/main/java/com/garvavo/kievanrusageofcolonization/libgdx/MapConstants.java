/*
 * Shared asset paths, layer names, string keys and numeric sizes for the 2D map and research
 * screens. Nothing is computed; every field is a static final primitive or String, so the compiler
 * inlines these values into code that uses them, and that code must be rebuilt when one changes.
 */
package com.garvavo.kievanrusageofcolonization.libgdx;

public class MapConstants {
    /**
     * Every directory path ends in a slash, so a file name can be appended directly, e.g.
     * DIR_M_TILES + "a.png" gives "map/tiles/a.png".
     */
    public static final String DIR_M_TILES = "map/tiles/";
    public static final String DIR_R_TILES = "research/tiles/";
    public static final String DIR_MOVEMENTS = "map/movements/";
    public static final String DIR_BORDERS = "map/borders/";
    public static final String DIR_LINE = "research/line_background/";
    public static final String DIR_FRAME = "map/frame/";
    public static final String DIR_FONTS = "map/fonts/";
    public static final String DIR_COLONY_STUBS = "map/colony_stubs/";
    public static final String DIR_BANDITS = "map/bandits/";

    public static final String PAUSE_FLAG = "pause_flag";

    /**
     * Both are TMX map files, kept under the same roots as the tile directories, map/ and
     * research/.
     */
    public static final String MAP_FILE = "map/map.tmx";
    public static final String RESEARCH_FILE = "research/research.tmx";

    public static final String FONT_KAIU_ZH = "adobe-heiti-std-r-zh-4";
    public static final String FONT_KAIU_JA = "adobe_heiti_std_r_ja";
    public static final String FONT_ROBOTO = "roboto_32";

    public static final String ZOOM = "Zoom";

    public static final String PLAYER_COUNTRY_ID = "PlayerCountryId";

    public static final String MAP_LAYER_POLYGONS = "polygons";
    public static final String MAP_LAYER_BORDERS = "borders";
    public static final String MAP_LAYER_CENTERS = "centers";
    public static final String MAP_LAYER_CAPITALS = "capitals";
    public static final String MAP_LAYER_RESOURCES = "resources";
    public static final String MAP_LAYER_COUNTRY_POINTS = "name_points";
    public static final String MAP_LAYER_COLONY_STUBS = "colony_stubs";
    public static final String MAP_LAYER_SEAS = "seas_and_oceans";

    public static final String RESEARCH_COLONIZATION_LAYER_ICON = "colonization_icon";
    public static final String RESEARCH_COLONIZATION_LAYER_LINE = "colonization_line";
    public static final String RESEARCH_MILITARY_LAYER_ICON = "military_icon";
    public static final String RESEARCH_MILITARY_LAYER_LINE = "military_line";
    public static final String RESEARCH_ECONOMY_LAYER_ICON = "economy_icon";
    public static final String RESEARCH_ECONOMY_LAYER_LINE = "economy_line";
    public static final String RESEARCH_DIPLOMACY_LAYER_ICON = "diplomacy_icon";
    public static final String RESEARCH_DIPLOMACY_LAYER_LINE = "diplomacy_line";

    /**
     * The map is 4671 by 3000 and the research area 7720 by 4000; the three row counts below total
     * 16 (6, 5 and 5).
     */
    public static final int MAP_WIDTH = 4671;
    public static final int MAP_HEIGHT = 3000;

    public static final int RESEARCH_WIDTH = 7720;
    public static final int RESEARCH_HEIGHT = 4000;

    public static final int RESEARCH_ECONOMIC_ROWS = 6;
    public static final int RESEARCH_MILITARY_ROWS = 5;
    public static final int RESEARCH_DIPLOMACY_ROWS = 5;

    public static final float RELATION_SCALE_GENERAL = 0.7f;
    public static final float RELATION_SCALE_BIG_NUMBER = 0.6f;

    /**
     * Offsets shrink as the symbol count grows, 20 for one symbol, 12 for two and 7 for three,
     * while the vertical offset stays 48.
     */
    public static final float RELATION_OFFSET_ONE_SYMBOL = 20;
    public static final float RELATION_OFFSET_TWO_SYMBOLS = 12;
    public static final float RELATION_OFFSET_THREE_SYMBOLS = 7;
    public static final float RELATION_VERTICAL_OFFSET = 48;

    public static final int ARROWHEAD_LENGTH = 5;

    /**
     * Colour channels are written on a 0 to 255 scale, e.g. player blue is 255, while the alpha
     * constants use 0 to 1.
     */
    public static final float DEFAULT_R = 0;
    public static final float DEFAULT_G = 0;
    public static final float DEFAULT_B = 0;

    public static final float PLAYER_R = 0;
    public static final float PLAYER_G = 66f;
    public static final float PLAYER_B = 255;

    public static final float ALPHA_INVISIBLE = 0;
    public static final float ALPHA_VISIBLE = 1.0f;
}
