package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of meetings (votes) between countries.
 */
public enum MeetingsType {
    PRODUCTION_RESTRICTED
}
