/*
 * Local stand-in for the AppLovin SDK, an ad network service that needs the network. It holds only
 * the members that the game calls, written from those calls.
 */
package com.applovin.sdk;

import android.content.Context;

/**
 * The SDK for one SDK key.
 */
public class AppLovinSdk {

    private static AppLovinSdk ourInstance;
    private final String sdkKey;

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

    /**
     * The stand-in has nothing to fetch, so there is nothing to wait for.
     */
    public void initializeSdk() {
    }
}
