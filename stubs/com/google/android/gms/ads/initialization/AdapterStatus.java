/*
 * Local stand-in for the Google Mobile Ads SDK (AdMob), which needs Google Play services and the
 * network. It holds only the members that the game calls, written from those calls.
 */
package com.google.android.gms.ads.initialization;

/**
 * How one ad network adapter initialised: its state, a description and the time it took (ms).
 */
public class AdapterStatus {

    public enum State {
        NOT_READY,
        READY
    }

    private final State initializationState;
    private final String description;
    private final int latency;

    public AdapterStatus(State initializationState, String description, int latency) {
        this.initializationState = initializationState;
        this.description = description;
        this.latency = latency;
    }

    public State getInitializationState() {
        return initializationState;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
