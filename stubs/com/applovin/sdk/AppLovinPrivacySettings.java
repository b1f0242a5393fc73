/*
 * Local stand-in for the AppLovin SDK, an ad network service that needs the network. It holds only
 * the members that the game calls, written from those calls.
 */
package com.applovin.sdk;

import android.content.Context;

/**
 * Whether the user consents to personalised ads, kept in the context's SharedPreferences.
 */
public class AppLovinPrivacySettings {

    private static final String PREFERENCES = "AppLovinPrivacySettingsStandIn";
    private static final String KEY_HAS_USER_CONSENT = "hasUserConsent";

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_HAS_USER_CONSENT, hasUserConsent).apply();
    }
}
