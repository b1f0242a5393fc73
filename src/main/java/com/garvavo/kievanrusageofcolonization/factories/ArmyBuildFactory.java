package com.garvavo.kievanrusageofcolonization.factories;

import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.models.CostBuild;

/**
 * Build costs of the army buildings. A forge costs the 16000 wood and 12800 stone that the 1.0.26
 * save migration pays back for each forge over the cap. A shipyard costs the same as a forge, and
 * both take 10 days each, the time ArmyBuildingController's example counts with. As with the other
 * factories, costBuild hands out the shared instance.
 */
public class ArmyBuildFactory {

    private static final CostBuild forgeBuild = new CostBuild(10.0)
            .put(FossilBuildingType.SAWMILL, 16000)
            .put(FossilBuildingType.QUARRY, 12800);

    public static CostBuild costBuild(ArmyBuildType type) {
        return forgeBuild;
    }
}
