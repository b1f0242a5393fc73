/*
 * Names fourteen kinds of mission: diplomacy and treaties, research, hostile acts against states
 * or provinces, and sending troops or help.
 */
package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Missions (tasks) given to the player.
 */
public enum MissionType {
    MISSION_DIPLOMACY,
    BUILD_EMBASSY,
    STANDARD_NONAGRESSION,
    STANDARD_TRADE_AGREEMENT,
    DEFENCIVE_ALLIANCE,
    RESEARCH_CONTRACT,
    OFFEND_STATE,
    MAKE_REVOLUTION,
    SEND_ALLIED_ARMY,
    MISSIONARY_WORK,
    ROB_PROVINCE,
    INTIMIDATE_PROVINCE,
    SEND_MERCENARIES,
    HELP_PROVINCE
}
