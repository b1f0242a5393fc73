/*
 * Local stand-in for the Google Play Billing client library, which needs Google Play services and
 * the network. It holds only the members that the game calls, written from those calls.
 */
package com.android.billingclient.api;

/**
 * Hears when the connection to the billing service is set up or lost.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
