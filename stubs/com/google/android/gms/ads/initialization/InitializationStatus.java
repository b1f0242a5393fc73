/*
 * Local stand-in for the Google Mobile Ads SDK (AdMob), which needs Google Play services and the
 * network. It holds only the members that the game calls, written from those calls.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * The initialisation of the SDK: each adapter's status by the adapter's class name.
 */
public class InitializationStatus {

    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
