/*
 * Holds one storage's type, level and days left to upgrade, and gives through its Savable methods
 * an UPDATE statement and the matching arguments that rewrite that row by its id.
 */
package com.garvavo.kievanrusageofcolonization.models;

import com.garvavo.kievanrusageofcolonization.enums.StorageType;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;

/**
 * One storage of the player and its upgrade, one row of STORAGES.
 */
public class Storage implements Savable {

    private int id;
    private StorageType storageType;
    private int storageLevel;
    private int daysToUpgrade;

    public Storage() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public StorageType getStorageType() {
        return storageType;
    }

    public void setStorageType(StorageType storageType) {
        this.storageType = storageType;
    }

    public int getStorageLevel() {
        return storageLevel;
    }

    public void setStorageLevel(int storageLevel) {
        this.storageLevel = storageLevel;
    }

    public int getDaysToUpgrade() {
        return daysToUpgrade;
    }

    public void setDaysToUpgrade(int daysToUpgrade) {
        this.daysToUpgrade = daysToUpgrade;
    }

    @Override
    public String getUpdateString() {
        // The four placeholders are bound in the order getUpdateArgs returns them, with the id
        // last for the WHERE clause.
        return "UPDATE STORAGES SET STORAGE_TYPE = ?, STORAGE_LEVEL = ?, DAYS_TO_UPGRADE = ? WHERE ID = ?";
    }

    @Override
    public Object[] getUpdateArgs() {
        // The enum goes in as its constant name, or null when no type is set, so the column holds
        // text; level and days go in as ints.
        return new Object[]{
                getStorageType() == null ? null : getStorageType().name(),
                getStorageLevel(),
                getDaysToUpgrade(),
                id
        };
    }
}
