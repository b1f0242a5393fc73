package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of bandits that raid the player's country.
 */
public enum BanditType {
    PIRATES_NEAR,
    ROBBERS
}
