/*
 * Starts the AppLovin and Google Mobile Ads SDKs when the shared controller is first built, and 3
 * seconds later runs a consent check on an AsyncTask. The check asks Google's consent SDK for the
 * user's status. A known status, a location outside the EEA or a failed lookup just marks consent
 * as settled. An unknown status for an EEA or unknown location goes through requestConsent, which
 * loads a form; its listener shows it through showForm and, when it closes, stores the choice in
 * UserSettingsController. isInitialised turns true only after the Mobile Ads callback and the
 * consent path have both set their flags.
 */
package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.activities.Map3DActivity;
import com.garvavo.kievanrusageofcolonization.activities.UserSettingsActivity;
import com.garvavo.kievanrusageofcolonization.enums.InAppPurchaseType;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

public class AdsController {

    /**
     * Shared instance; reset clears it, so the next getInstance builds a new controller that
     * starts the SDKs and schedules a consent check again.
     */
    private static AdsController ourInstance;
    public boolean restartAds;
    /**
     * Form most recently built by requestConsent; showForm reads it once the listener reports it
     * loaded.
     */
    private ConsentForm form;
    /**
     * Set true when the consent flow has settled: known status, outside the EEA, failed lookup,
     * closed or failed form, or a form left unshown.
     */
    private boolean consentUpdate;
    /**
     * Set only from the Mobile Ads initialisation callback.
     */
    private boolean initialised;

    private AdsController() {
        // InitCheckForConsent calls getInstance, so it must run after this constructor returns and
        // ourInstance is assigned; if it ran inside the constructor, getInstance would still see
        // null and build a second controller.
        TimerController.postDelayed(() -> new InitCheckForConsent().execute(), 3000);

        AppLovinSdk appLovinSDK = AppLovinSdk.getInstance(
                "YOUR_APPLOVIN_SDK_KEY",
                new AppLovinSdkSettings(),
                GameEngineController.getContext()
        );
        appLovinSDK.initializeSdk();

        // The callback logs one line per mediation adapter and only then sets initialised; until
        // it runs, isInitialised stays false even if consent has settled.
        MobileAds.initialize(GameEngineController.getContext(), status -> {
            Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus adapterStatus = statusMap.get(adapterClass);
                KievanLog.main(String.format(
                        Locale.ENGLISH,
                        "Adapter name: %s, Description: %s, Latency: %d, State: %s",
                        adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency(),
                        adapterStatus.getInitializationState().toString()
                ));
            }
            initialised = true;
        });
    }

    /**
     * Runs on the AsyncTask's background thread and asks for the status of the publisher id held
     * in R.string.admob_id; the result arrives in the listener below.
     */
    private void checkForConsent() {
        // Check the users consent status.
        ConsentInformation.getInstance(GameEngineController.getContext())
                .requestConsentInfoUpdate(
                        new String[]{GameEngineController.getContext().getString(R.string.admob_id)},
                        new ConsentInfoUpdateListener() {
                            @Override
                            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                                // User's consent status successfully updated.
                                switch (consentStatus) {
                                    case PERSONALIZED:
                                    case NON_PERSONALIZED:
                                        // Leave it as it is, but remember that it has loaded.
                                        consentUpdate = true;
                                        break;
                                    // Only users in the EEA or at an unknown location are shown a
                                    // form; anyone else counts as settled without being asked.
                                    case UNKNOWN:
                                        // Requesting Consent
                                        KievanLog.google("AdsController -> checkForConsent() -> Requesting Consent");

                                        if (ConsentInformation.getInstance(GameEngineController.getContext()).isRequestLocationInEeaOrUnknown()) {
                                            KievanLog.google("AdsController -> checkForConsent() -> Requesting Consent isRequestLocationInEeaOrUnknown() = true, ask");
                                            requestConsent();
                                        } else {
                                            consentUpdate = true;
                                            // Ask nothing, but remember that the status is known.
                                        }

                                        break;
                                }
                            }

                            @Override
                            public void onFailedToUpdateConsentInfo(String errorDescription) {
                                // User's consent status failed to update.
                                KievanLog.google("AdsController -> checkForConsent() User's consent status update fail: " + errorDescription);
                                // A failed lookup still settles consent, so isInitialised is not
                                // held at false forever.
                                consentUpdate = true;
                            }
                        }
                );
    }

    /**
     * Reads the stored setting on every call and writes it into both the Google consent status and
     * AppLovin's consent flag before building. Example: personalized ads turned off gives
     * NON_PERSONALIZED, AppLovin consent false, and an AdMob request carrying the "npa" extras.
     */
    public static AdRequest getAdRequest() {
        AdRequest.Builder builder;
        if (!UserSettingsController.isTurnOffPersonalizedAds()) {
            ConsentInformation.getInstance(GameEngineController.getContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
            AppLovinPrivacySettings.setHasUserConsent(true, GameEngineController.getContext());
            builder = new AdRequest.Builder();
        } else {
            ConsentInformation.getInstance(GameEngineController.getContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            AppLovinPrivacySettings.setHasUserConsent(false, GameEngineController.getContext());
            builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle());
        }
        return builder.build();
    }

    /**
     * Returns a new listener each call; once the form has loaded, the listener calls showForm
     * itself, so load alone is enough to display it.
     */
    private ConsentFormListener getConsentForm() {
        return new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // Consent form loaded successfully.
                KievanLog.google("AdsController -> requestConsent() -> onConsentFormLoaded");
                showForm();
            }

            @Override
            public void onConsentFormOpened() {
                // Consent form was displayed.
                KievanLog.google("AdsController -> requestConsent() -> onConsentFormOpened");
            }

            @Override
            public void onConsentFormClosed(
                    ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                KievanLog.google("AdsController -> requestConsent() -> onConsentFormClosed");
                // Consent form was closed.
                if (userPrefersAdFree) {
                    KievanLog.google("AdsController -> requestConsent() -> User prefers AdFree");
                    UserSettingsController.setTurnOffPersonalizedAds(true);
                    UserSettingsController.storeUserSettings();
                    GameEngineController.getBase().buyInAppShopProduct(InAppPurchaseType.ADS, null);
                } else {
                    KievanLog.google("AdsController -> requestConsent() -> Requesting consent again");
                    switch (consentStatus) {
                        case PERSONALIZED:
                            UserSettingsController.setTurnOffPersonalizedAds(false);
                            UserSettingsController.storeUserSettings();
                            break;
                        case NON_PERSONALIZED:
                        case UNKNOWN:
                            UserSettingsController.setTurnOffPersonalizedAds(true);
                            UserSettingsController.storeUserSettings();
                            break;
                    }
                }
                // Marks consent settled and sends the closing status to UserSettingsActivity so
                // its screen can refresh.
                consentUpdate = true;
                UpdatesListener.updateFrag(UserSettingsActivity.class, consentStatus);
            }

            // A form error also settles consent, so readiness does not wait on a form that will
            // never show.
            @Override
            public void onConsentFormError(String errorDescription) {
                // Consent form error.
                consentUpdate = true;
                KievanLog.google("AdsController -> requestConsent() -> onConsentFormError. Error - " + errorDescription);
            }
        };
    }

    /**
     * The first call creates the controller, which starts both SDKs and schedules the consent
     * check; later calls return the same object until reset.
     */
    public static AdsController getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdsController();
        }
        return ourInstance;
    }

    public static String getInterstitialAdsId() {
        return GameEngineController.getString(R.string.interstitial_ads_id);
    }

    private static Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        // AdMob reads "npa" set to "1" as a request for non-personalized ads.
        extras.putString("npa", "1");
        return extras;
    }

    public static String getRewardingId() {
        return GameEngineController.getString(R.string.rewarding_video_ads_id);
    }

    /**
     * With a null context it retries every 3000 ms until one is available. A privacy URL that
     * fails to parse is only logged, and the form is built with a null URL. If the shop reports
     * ads already disabled, the ad-free option is left off the form.
     */
    private void requestConsent() {
        Context context = GameEngineController.getContext();
        // With no screen to build the form on, it is asked for again once one may be there.
        if (context == null) {
            TimerController.postDelayed(this::requestConsent, 3000);
            return;
        }
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(GameEngineController.getContext().getString(R.string.privacy_URL));
        } catch (MalformedURLException e) {
            KievanLog.google("AdsController -> requestConsent() ERROR: " + e);
        }

        if (InAppShopController.getInstance().getAdsDisabled()) {
            form = new ConsentForm.Builder(context, privacyUrl)
                    .withListener(getConsentForm())
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();
        } else {
            form = new ConsentForm.Builder(context, privacyUrl)
                    .withListener(getConsentForm())
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .withAdFreeOption()
                    .build();
        }
        // Loading is asynchronous; onConsentFormLoaded in the listener then calls showForm.
        form.load();
    }

    /**
     * Runs checkForConsent on the shared controller on a background thread.
     */
    public static class InitCheckForConsent extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            AdsController.getInstance().checkForConsent();
            return null;
        }
    }

    /**
     * The form is never shown over Map3DActivity or a finishing activity; a form not shown, like
     * a failed one, marks the check done. A null context loads the form again instead of showing
     * it. BadTokenException is caught for a window that has gone away.
     */
    private void showForm() {
        Context context = GameEngineController.getContext();
        if (form == null) {
            KievanLog.google("AdsController -> showForm() Consent form is null");
        }
        if (form != null) {
            try {
                if (context == null) {
                    KievanLog.google("AdsController -> showForm() context == null, requestConsent again");
                    requestConsent();
                } else {
                    // The engine context is cast to AppCompatActivity, so it must be one; the
                    // catch below handles only BadTokenException.
                    if (!((AppCompatActivity) context).isFinishing()) {
                        KievanLog.google("AdsController -> showForm() Showing consent form");
                        if (!(context instanceof Map3DActivity)) {
                            form.show();
                        } else {
                            consentUpdate = true;
                        }
                    } else {
                        consentUpdate = true;
                    }
                }
            } catch (WindowManager.BadTokenException e) {
                KievanLog.error("AdsController -> showForm() Error: " + e);
                KievanLog.google("AdsController -> showForm() Error: " + e);
                consentUpdate = true;
            }
        } else {
            KievanLog.google("AdsController -> showForm() Not Showing consent form");
        }
    }

    /**
     * Both must hold. Example: Mobile Ads ready while the consent form is still open gives false.
     */
    public boolean isInitialised() {
        return initialised && consentUpdate;
    }

    /**
     * Drops only the shared reference; the old controller's pending callbacks still update its own
     * flags, not the new one's.
     */
    public void reset() {
        ourInstance = null;
    }
}
