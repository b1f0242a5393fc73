/*
 * Drives the shop and ad code of a started game through MainActivity and the controllers'
 * singletons. It then checks the effects: gems in PlayerCountry, dialog fragments found by an
 * EventType's name, the TurnOffPersonalizedAds preference, AdsController's request extras and
 * error lines logged under KievanError. The local BillingClient answers a purchase flow with
 * ITEM_UNAVAILABLE and a message ending in the product id, so assertBillingRefused reads the log
 * to prove a purchase reached it. The consent tests share consentForm, which must run before any
 * button is clicked, since the form exists only after the 3 s wait has passed.
 */
package com.garvavo.kievanrusageofcolonization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.garvavo.kievanrusageofcolonization.activities.MainActivity;
import com.garvavo.kievanrusageofcolonization.controllers.AdsController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.InAppShopController;
import com.garvavo.kievanrusageofcolonization.controllers.UserSettingsController;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.InAppPurchaseType;
import com.garvavo.kievanrusageofcolonization.factories.InAppShopFactory;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Collections;

/**
 * Purchases through BaseBillingActivity, which the billing stand-in leaves unpaid, and the ads'
 * start, request and consent form, on the running game.
 */
public class ShopTest extends GameTest {

    @Test
    public void buyingSaysWhenOfflineAndOtherwiseStaysUnpaid() {
        MainActivity activity = startMain();
        long gems = PlayerCountry.getInstance().getGems();
        ConnectivityManager connectivity = GameEngineController.getContext()
                .getSystemService(ConnectivityManager.class);
        // A null active network makes the game see no connection, so the first purchase stops at
        // the info dialog and never reaches billing.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.buyInAppShopProduct(InAppPurchaseType.GEMS_600, null);
        idle();
        assertEquals(activity.getString(R.string.in_app_shop_error_no_internet), message(activity, EventType.EVENT_INFO));

        // A connected Wi-Fi network lets the second purchase reach launchBillingFlow, which
        // refuses it; unchanged gems and no THANKS fragment show nothing was granted.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.buyInAppShopProduct(InAppPurchaseType.GEMS_600, null);
        idle();
        assertBillingRefused(InAppPurchaseType.GEMS_600);
        assertEquals(gems, PlayerCountry.getInstance().getGems());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(EventType.THANKS.name()));
    }

    @Test
    public void aPurchaseWithoutAValidSignatureIsNotApplied() throws Exception {
        MainActivity activity = startMain();
        long gems = PlayerCountry.getInstance().getGems();
        // purchaseState 0 maps to PURCHASED and acknowledged is false, so by its state alone this
        // looks like a fresh purchase; the assertions below still expect it to be rejected.
        Purchase purchase = new Purchase("{\"productId\":\"" + InAppShopFactory.getProductIdForType(InAppPurchaseType.GEMS_600)
                + "\",\"purchaseToken\":\"token\",\"purchaseState\":0,\"acknowledged\":false}", "c2lnbmF0dXJl");

        // The purchase goes straight to the purchases listener with OK, the path a completed flow
        // would take, because launchBillingFlow here never produces a purchase.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        idle();

        assertEquals(gems, PlayerCountry.getInstance().getGems());
        assertFalse(InAppShopController.getInstance().getPurchases().isFirstPurchase());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(EventType.THANKS.name()));
    }

    @Test
    public void adsStartWithTheGameAndTheConsentChoiceShapesTheRequests() {
        AlertDialog form = consentForm();
        // Ads have not been started while the form waits for a choice.
        assertFalse(AdsController.getInstance().isInitialised());

        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(AdsController.getInstance().isInitialised());
        assertTrue(GameEngineController.getSharedUser().getBoolean("TurnOffPersonalizedAds", false));
        // Refusing personalised ads stores the preference and puts npa=1 in the AdMob extras of a
        // request.
        assertEquals("1", AdsController.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // Switching the setting back drops the extras bundle from the next request, so
        // getAdRequest reads the setting on each call rather than reusing one request.
        UserSettingsController.setTurnOffPersonalizedAds(false);
        assertNull(AdsController.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void choosingAdFreeStartsTheAdsPurchase() {
        AlertDialog form = consentForm();

        // The neutral button both refuses personalisation and opens the ADS purchase; billing
        // refuses that purchase, so ads stay enabled.
        form.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();

        assertTrue(GameEngineController.getSharedUser().getBoolean("TurnOffPersonalizedAds", false));
        assertBillingRefused(InAppPurchaseType.ADS);
        assertFalse(InAppShopController.getInstance().getAdsDisabled());
    }

    @Test
    public void aConsentFormThatCannotBeShownStillEndsTheCheck() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Finishing before the 3 s wait ends leaves no activity to show the form on, yet the check
        // must still initialise ads.
        startMain().finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(AdsController.getInstance().isInitialised());
    }

    /**
     * Starts the game and lets its consent check, which waits 3 s, run to the form it shows.
     */
    private AlertDialog consentForm() {
        // Runs background tasks at once on the calling thread, so only the looper clock decides
        // when the form appears.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Starts from personalised ads allowed, so a button's effect on the preference can be
        // seen.
        UserSettingsController.setTurnOffPersonalizedAds(false);
        startMain();
        // Moves the paused main looper's clock 3 s ahead to run the delayed consent check; idle()
        // then drains the work that check posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(form);
        assertTrue(form.isShowing());
        return form;
    }

    /**
     * The billing stand-in, asked to sell the product, answered that nothing is sold.
     */
    private static void assertBillingRefused(InAppPurchaseType type) {
        String productId = InAppShopFactory.getProductIdForType(type);
        // Only the end of the line is matched: the refusal text from launchBillingFlow followed by
        // the product id, so a refusal of GEMS_600 does not count for ADS.
        assertTrue(ShadowLog.getLogsForTag("KievanError").stream()
                .anyMatch(log -> log.msg.endsWith("local billing stand-in: " + productId)));
    }

    private static String message(MainActivity activity, EventType eventType) {
        // The cast and getView() assume the fragment exists and has a view; otherwise the test
        // ends with an exception rather than an assertion message.
        return ((TextView) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(eventType.name()))
                .getView().findViewById(R.id.infoMessage)).getText().toString();
    }
}
