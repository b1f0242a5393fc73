package com.garvavo.kievanrusageofcolonization.enums;

/**
 * Storages the player can upgrade: one for gold and one for each kind of goods.
 */
public enum StorageType {
    GOLD,
    FOSSIL,
    FOOD,
    MILITARY
}
