package com.garvavo.kievanrusageofcolonization.enums;

/**
 * How the player's last restart was made, stored in PLAYER_COUNTRY.LAST_RESTART_TYPE.
 */
public enum LastRestartType {
    REMOVE_BONUS_PEOPLE
}
