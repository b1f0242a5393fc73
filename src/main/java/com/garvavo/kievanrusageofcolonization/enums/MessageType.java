package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of messages shown to the player.
 */
public enum MessageType {
    WAR_WIN,
    BUY_WAR,
    DESERTION
}
