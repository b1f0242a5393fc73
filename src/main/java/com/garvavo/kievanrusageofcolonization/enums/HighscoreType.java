package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Kinds of high scores. The first commit names none; it only copies the saved map of them.
 */
public enum HighscoreType {

}
