package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;

/**
 * Icons of buildings, goods and army units. Each kind has one plain icon, shared by every type of
 * that kind; the names beside the icons tell the types apart.
 */
public class IconFactory {

    public static int getBuild(FossilBuildingType type) {
        return R.drawable.ic_build_fossil;
    }

    public static int getBuild(DomesticBuildingType type) {
        return R.drawable.ic_build_domestic;
    }

    /**
     * The icon of the good named type: a food or goods building's, gold, or else a fossil
     * building's, the goods that the build and destroy costs and the production lists show.
     */
    public static int getResourceTrade(String type) {
        switch (IndustryType.getInd(type)) {
            case FOOD:
                return R.drawable.ic_resource_domestic;
            case GOLD:
                return R.drawable.ic_resource_gold;
            default:
                return R.drawable.ic_resource_fossil;
        }
    }

    public static int getResourceAttack(ArmyUnitType type) {
        return R.drawable.ic_unit;
    }
}
