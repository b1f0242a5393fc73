/*
 * Local stand-in for the Google consent library (com.google.ads.consent), which asks Google's
 * servers over the network. It holds only the members that the game calls, written from those
 * calls.
 */
package com.google.ads.consent;

/**
 * Hears a consent form load, open, close with the user's choice, or fail.
 */
public interface ConsentFormListener {

    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String errorDescription);
}
