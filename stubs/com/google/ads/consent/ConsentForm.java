/*
 * Local stand-in for the Google consent library (com.google.ads.consent), which asks Google's
 * servers over the network. It holds only the members that the game calls, written from those
 * calls.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

/**
 * The consent form. The stand-in has no hosted form to fetch, so load() reports it loaded at once
 * and show() opens a plain dialog with one button per option the builder asked for: personalised
 * ads (positive), non-personalised ads (negative) and ad-free (neutral). A tap closes it: the
 * choice is stored in ConsentInformation (ad-free leaves the status UNKNOWN) and the listener
 * hears it.
 */
public class ConsentForm {

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedAdsOption;
    private final boolean nonPersonalizedAdsOption;
    private final boolean adFreeOption;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalizedAdsOption = builder.personalizedAdsOption;
        nonPersonalizedAdsOption = builder.nonPersonalizedAdsOption;
        adFreeOption = builder.adFreeOption;
    }

    public void load() {
        listener.onConsentFormLoaded();
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Ads")
                .setMessage("Choose how the ads you see use your data. Privacy policy: " + privacyUrl)
                .setCancelable(false);
        if (personalizedAdsOption) {
            dialog.setPositiveButton("Personalised ads", (d, which) -> close(ConsentStatus.PERSONALIZED, false));
        }
        if (nonPersonalizedAdsOption) {
            dialog.setNegativeButton("Non-personalised ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED, false));
        }
        if (adFreeOption) {
            dialog.setNeutralButton("Ad-free", (d, which) -> close(ConsentStatus.UNKNOWN, true));
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    private void close(ConsentStatus consentStatus, boolean userPrefersAdFree) {
        ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
        listener.onConsentFormClosed(consentStatus, userPrefersAdFree);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption;
        private boolean nonPersonalizedAdsOption;
        private boolean adFreeOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFreeOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
