package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Buildings that the army needs: the forge and the shipyard (the latter only with sea access).
 */
public enum ArmyBuildType {
    FORGE,
    SHIPYARD
}
