package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Sizes of the picture at the top of a dialog.
 */
public enum DialogImageType {
    LARGE_30,
    LARGE_40,
    LARGE_50,
    LARGE_62
}
