/*
 * Local stand-in for the Google consent library (com.google.ads.consent), which asks Google's
 * servers over the network. It holds only the members that the game calls, written from those
 * calls.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The stored consent status. The stand-in reaches no server, so an update answers the stored
 * status (UNKNOWN until one is set), and the user's location, which only the server could tell,
 * stays unknown. The status is kept in the context's SharedPreferences, so every instance reads the
 * same one. Listeners hear the answer on the main thread, as the game may ask from a background
 * task.
 */
public class ConsentInformation {

    private static final String PREFERENCES = "ConsentInformationStandIn";
    private static final String KEY_STATUS = "consentStatus";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConsentStatus status = ConsentStatus.valueOf(preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }
}
