/*
 * Local stand-in for the AppLovin SDK, an ad network service that needs the network. It holds only
 * the members that the game calls, written from those calls.
 */
package com.applovin.sdk;

import android.content.Context;

/**
 * The SDK for one SDK key. The stand-in has nothing to fetch, so initialising is done at once.
 */
public class AppLovinSdk {

    private static AppLovinSdk ourInstance;
    private final String sdkKey;
    private boolean initialized;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /**
     * One SDK per key: the same key gives the same SDK back.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (ourInstance == null || !ourInstance.sdkKey.equals(sdkKey)) {
            ourInstance = new AppLovinSdk(sdkKey);
        }
        return ourInstance;
    }

    public void initializeSdk() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
