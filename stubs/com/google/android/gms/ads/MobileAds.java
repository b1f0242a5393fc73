/*
 * Local stand-in for the Google Mobile Ads SDK (AdMob), which needs Google Play services and the
 * network. It holds only the members that the game calls, written from those calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the SDK. The stand-in has one adapter, AdMob's, which has nothing to load and serves no
 * ad, so it is ready at once and the listener hears so on the caller's thread.
 */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapterStatusMap = new HashMap<>();
        adapterStatusMap.put(AdMobAdapter.class.getName(),
                new AdapterStatus(AdapterStatus.State.READY, "Local stand-in, serves no ads", 0));
        listener.onInitializationComplete(new InitializationStatus(adapterStatusMap));
    }
}
