package com.garvavo.kievanrusageofcolonization.utils;

import android.os.Bundle;

import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;

/**
 * Builds the argument bundles of events and dialogs, and reads them back. The keys are the ones the
 * dialogs read themselves ("type", "idConfirm").
 */
public class BundleUtil {

    private static final String MES = "mes";
    private static final String RES = "res";
    private static final String TYPE = "type";
    private static final String BOOL = "bool";
    private static final String CONFIRM = "idConfirm";
    private static final String COUNTRY_ID = "countryId";

    private final Bundle bundle = new Bundle();

    /**
     * The message text, taken from a string resource.
     */
    public BundleUtil mes(int stringId) {
        bundle.putString(MES, GameEngineController.getString(stringId));
        return this;
    }

    public BundleUtil mes(String message) {
        bundle.putString(MES, message);
        return this;
    }

    /**
     * Another text under its own key.
     */
    public BundleUtil mes(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /**
     * The picture (drawable id) the dialog shows.
     */
    public BundleUtil res(int drawableId) {
        bundle.putInt(RES, drawableId);
        return this;
    }

    /**
     * The name of the good, building or unit the event is about.
     */
    public BundleUtil type(String type) {
        bundle.putString(TYPE, type);
        return this;
    }

    public BundleUtil bool(boolean value) {
        bundle.putBoolean(BOOL, value);
        return this;
    }

    public BundleUtil put(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    /**
     * The StorageListener id of the callback to run when the player confirms.
     */
    public BundleUtil confirm(int storageId) {
        bundle.putInt(CONFIRM, storageId);
        return this;
    }

    public BundleUtil countryId(int countryId) {
        bundle.putInt(COUNTRY_ID, countryId);
        return this;
    }

    public Bundle get() {
        return bundle;
    }

    public static String getMes(Bundle bundle) {
        return bundle.getString(MES);
    }

    /**
     * The picture's drawable id, or 0 when none was given.
     */
    public static int getRes(Bundle bundle) {
        return bundle.getInt(RES);
    }

    public static String getType(Bundle bundle) {
        return bundle.getString(TYPE);
    }

    public static boolean getBool(Bundle bundle) {
        return bundle.getBoolean(BOOL);
    }

    /**
     * The StorageListener id of the confirm callback, or -1 when none was given.
     */
    public static int getConfirm(Bundle bundle) {
        return bundle.getInt(CONFIRM, -1);
    }

    public static int getCountryId(Bundle bundle) {
        return bundle.getInt(COUNTRY_ID);
    }
}
