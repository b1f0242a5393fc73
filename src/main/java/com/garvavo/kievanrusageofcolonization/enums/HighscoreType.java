package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of high scores; there are none, and the game only copies the saved map of them.
 */
public enum HighscoreType {

}
