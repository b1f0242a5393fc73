package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Events that the game raises to the current screen through GameEngineController.onEvent.
 */
public enum EventType {
    BASE_INFO,
    EVENT_INFO,
    EVENT_PRODUCTION_INFO,
    INFO_ADD_POPULATION,
    THANKS,
    DEFEAT,
    CONFIRM_DIALOG,
    UNAVAILABLE_RESOURCE,
    MEETING_PROD_RESTRICTED,
    BUILD_CONSTRUCTION,
    INSTANT_BUILD,
    CANCEL_BUILD,
    DESTROY_BUILD,
    DISMISS_ARMY,
    REAL_DISMISS_ARMY,
    DRAFT_PEASANTS,
    DRAFT_MERCENARIES
}
