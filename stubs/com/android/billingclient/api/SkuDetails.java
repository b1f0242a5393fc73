/*
 * Local stand-in for the Google Play Billing client library, which needs Google Play services and
 * the network. It holds only the members that the game calls, written from those calls.
 */
package com.android.billingclient.api;

/**
 * A product the store knows, by its id.
 */
public class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
