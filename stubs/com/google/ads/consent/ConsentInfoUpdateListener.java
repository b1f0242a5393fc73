/*
 * Local stand-in for the Google consent library (com.google.ads.consent), which asks Google's
 * servers over the network. It holds only the members that the game calls, written from those
 * calls.
 */
package com.google.ads.consent;

/**
 * Hears the consent status after a consent information update, or why the update failed.
 */
public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
