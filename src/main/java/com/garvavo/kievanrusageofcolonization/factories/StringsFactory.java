/*
 * Turns game types into Android string resource ids and builds one formatted unit description.
 * Goods and buildings arrive as type names. getProductionBuild and getProduction first try the
 * name as a FossilBuildingType, and they fall through to the DomesticBuildingType switch only when
 * that lookup gives null. Units and army buildings are passed as enums. getDraftInfoSpanned reuses
 * getDraftTitle for its heading and takes its numbers from ArmyUnitFactory, so its text follows
 * any change there.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;

import java.math.BigDecimal;

/**
 * String resources of buildings, goods and army units. A good or building is given by its type's
 * name, as the screens pass it around; a name that is no fossil building is taken as a food or
 * goods building.
 */
public class StringsFactory {

    /**
     * The name of the building that makes the named good.
     */
    public static int getProductionBuild(String type) {
        // A fossil name is settled in this block and returns from it. For example, "SAWMILL" gives
        // production_build_sawmill and never reaches the food switch.
        FossilBuildingType fossil = IndustryType.getFossil(type);
        if (fossil != null) {
            switch (fossil) {
                case IRON_MINE:
                    return R.string.production_build_iron_mine;
                case COPPER_MINE:
                    return R.string.production_build_copper_mine;
                case PLUMBUM_MINE:
                    return R.string.production_build_plumbum_mine;
                case GOLD_MINE:
                    return R.string.production_build_gold_mine;
                case SAWMILL:
                    return R.string.production_build_sawmill;
                // The default stands for QUARRY, the one fossil type not named above, so a new
                // FossilBuildingType constant would also get the quarry string until it has its
                // own case.
                default:
                    return R.string.production_build_quarry;
            }
        }
        // Any name that is not a fossil building must be a DomesticBuildingType name. For other
        // names, such as "GOLD" or "SWORD", getFood gives null, and switching on null throws
        // NullPointerException. For example, "BREAD" gives production_build_bread.
        switch (IndustryType.getFood(type)) {
            case SALT:
                return R.string.production_build_salt;
            case CLOTHES:
                return R.string.production_build_clothes;
            case HATS:
                return R.string.production_build_hats;
            case FUR:
                return R.string.production_build_fur;
            case BREAD:
                return R.string.production_build_bread;
            case MEAT:
                return R.string.production_build_meat;
            case WHEAT:
                return R.string.production_build_wheat;
            case HORSES:
                return R.string.production_build_horses;
            case COWS:
                return R.string.production_build_cows;
            case INCENSE:
                return R.string.production_build_incense;
            case SHEEP:
                return R.string.production_build_sheep;
            // The default stands for FLOUR, the only domestic type without its own case.
            default:
                return R.string.production_build_flour;
        }
    }

    /**
     * The name of the good that the named building makes.
     */
    public static int getProduction(String type) {
        // The lookup order is the same as in getProductionBuild, but these ids name the good a
        // building yields, not the building; "IRON_MINE" gives production_iron_mine.
        FossilBuildingType fossil = IndustryType.getFossil(type);
        if (fossil != null) {
            switch (fossil) {
                case IRON_MINE:
                    return R.string.production_iron_mine;
                case COPPER_MINE:
                    return R.string.production_copper_mine;
                case PLUMBUM_MINE:
                    return R.string.production_plumbum_mine;
                case GOLD_MINE:
                    return R.string.production_gold_mine;
                case SAWMILL:
                    return R.string.production_sawmill;
                default:
                    return R.string.production_quarry;
            }
        }
        // As above, a name that is neither fossil nor domestic makes this switch throw
        // NullPointerException.
        switch (IndustryType.getFood(type)) {
            case SALT:
                return R.string.production_salt;
            case CLOTHES:
                return R.string.production_clothes;
            case HATS:
                return R.string.production_hats;
            case FUR:
                return R.string.production_fur;
            case BREAD:
                return R.string.production_bread;
            case MEAT:
                return R.string.production_meat;
            case WHEAT:
                return R.string.production_wheat;
            case HORSES:
                return R.string.production_horses;
            case COWS:
                return R.string.production_cows;
            case INCENSE:
                return R.string.production_incense;
            case SHEEP:
                return R.string.production_sheep;
            default:
                return R.string.production_flour;
        }
    }

    /**
     * SWORDSMAN has no case and comes from the default; a null type throws NullPointerException at
     * the switch.
     */
    public static int getDraftTitle(ArmyUnitType type) {
        switch (type) {
            case SPEARMAN:
                return R.string.draft_title_spearman;
            case ARCHER:
                return R.string.draft_title_archer;
            case HORSEMAN:
                return R.string.draft_title_horseman;
            case SIEGE_WEAPON:
                return R.string.draft_title_siege_weapon;
            case WARSHIP:
                return R.string.draft_title_warship;
            default:
                return R.string.draft_title_swordsman;
        }
    }

    /**
     * Every type except SHIPYARD, null included, gets the forge string, because this is an == test
     * rather than a switch.
     */
    public static int getArmyConstruction(ArmyBuildType type) {
        if (type == ArmyBuildType.SHIPYARD) {
            return R.string.army_construction_shipyard;
        }
        return R.string.army_construction_forge;
    }

    /**
     * The description of a unit type from its stats in ArmyUnitFactory: its name in bold, then its
     * strength, health, daily upkeep and mercenary price, one to a line.
     */
    public static Spanned getDraftInfoSpanned(ArmyUnitType type) {
        // Needs the context kept by GameEngineController; the resource strings below take the unit
        // stats as format arguments.
        Context context = GameEngineController.getContext();
        // The parts are joined with <br> because Html.fromHtml treats plain line breaks as
        // whitespace. Only the upkeep goes through NumberHelp, wrapped in a BigDecimal; strength,
        // health and mercenary price go to their format strings as they are.
        String info = "<b>" + context.getString(getDraftTitle(type)) + "</b><br>"
                + context.getString(R.string.draft_info_strength, ArmyUnitFactory.getDefaultStrengthForType(type)) + "<br>"
                + context.getString(R.string.draft_info_health, ArmyUnitFactory.getHealthByType(type)) + "<br>"
                + context.getString(R.string.draft_info_maintenance, NumberHelp.get(BigDecimal.valueOf(ArmyUnitFactory.getMaintenanceCost(type)))) + "<br>"
                + context.getString(R.string.draft_info_mercenary_cost, ArmyUnitFactory.getMercenaryGoldCostForType(type));
        return Html.fromHtml(info);
    }
}
