package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Achievements the player can earn; each name matches its column in the ACHIEVEMENTS table.
 */
public enum AchievementType {
    MILITARY_FIRST_WIN,
    AMBASSADOR
}
