package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.StorageType;
import com.garvavo.kievanrusageofcolonization.models.Storage;
import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;
import com.garvavo.kievanrusageofcolonization.repository.StoragesRepository;

import java.util.Date;
import java.util.List;

/**
 * The player's storages, one per StorageType and in that order, as the save migrations read them
 * by position.
 */
public class StorageController implements GameControllerObserver {

    private static StorageController ourInstance;

    private List<Storage> storages;

    /**
     * A new game has no storages yet: each type gets one at level 0, saved at once.
     */
    @SuppressWarnings("unchecked")
    private StorageController() {
        StoragesRepository repository = new StoragesRepository();
        storages = (List<Storage>) repository.listAll();
        if (storages.isEmpty()) {
            for (StorageType type : StorageType.values()) {
                Storage storage = new Storage();
                storage.setStorageType(type);
                repository.save(storage);
                storages.add(storage);
            }
        }
    }

    public static StorageController getInstance() {
        if (ourInstance == null) {
            ourInstance = new StorageController();
        }
        return ourInstance;
    }

    public List<Storage> getStorages() {
        return storages;
    }

    /**
     * Nothing in the game changes a storage as a day passes.
     */
    @Override
    public void dayChangedEvent(Date date) {
    }

    public void reset() {
        ourInstance = null;
    }
}
