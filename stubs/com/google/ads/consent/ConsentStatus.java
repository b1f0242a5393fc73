/*
 * Local stand-in for the Google consent library (com.google.ads.consent), which asks Google's
 * servers over the network. It holds only the members that the game calls, written from those
 * calls.
 */
package com.google.ads.consent;

/**
 * The user's choice about ads: personalised, not personalised, or not asked yet.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
