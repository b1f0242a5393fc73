/*
 * Local stand-in for Firebase Crashlytics, a crash report service that needs a Firebase project
 * and the network. It holds only the members that the game calls, written from those calls.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * The stand-in sends no crash report, so the custom keys a report would carry are written to the
 * log as they are set.
 */
public class FirebaseCrashlytics {

    private static FirebaseCrashlytics ourInstance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (ourInstance == null) {
            ourInstance = new FirebaseCrashlytics();
        }
        return ourInstance;
    }

    public void setCustomKey(String key, String value) {
        Log.d("FirebaseCrashlytics", key + " = " + value);
    }
}
