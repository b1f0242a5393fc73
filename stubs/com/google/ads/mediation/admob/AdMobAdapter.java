/*
 * Local stand-in for the Google Mobile Ads SDK (AdMob), which needs Google Play services and the
 * network. It holds only the members that the game calls, written from those calls.
 */
package com.google.ads.mediation.admob;

/**
 * The AdMob network's adapter. The game names it only as the key of the extras it adds to an ad
 * request.
 */
public class AdMobAdapter {
}
