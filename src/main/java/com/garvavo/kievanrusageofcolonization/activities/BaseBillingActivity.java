/*
 * Base activity that connects the game to the in-app billing library. onCreate builds a client,
 * and once it connects, the owned in-app items and subscriptions are replayed through
 * handlePurchases. buyInAppShopProduct resolves a product id and reconnects if needed, then
 * initiatePurchase fetches the SKU details and launches the purchase flow. Results arrive in
 * onPurchasesUpdated, which passes them to handlePurchases. That method checks signatures,
 * consumes or acknowledges new purchases, grants them through InAppShopController, and calls
 * afterApplyPurchase to thank the player and close sell-out offers. The billingClient field is
 * shared by every path and is replaced whenever a new connection is made.
 */
package com.garvavo.kievanrusageofcolonization.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.InAppShopController;
import com.garvavo.kievanrusageofcolonization.controllers.TimerController;
import com.garvavo.kievanrusageofcolonization.dialogs.BaseFullScreenDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.SellOutGemsMadnessDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.SellOutInfoDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.SellOutRoyalDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.SellOutStartDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.SellOutSubscriptionDialog;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.InAppPurchaseType;
import com.garvavo.kievanrusageofcolonization.factories.InAppShopFactory;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.InAppShopSecurity;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseBillingActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Shared by every billing call in this class, and rebuilt by setBillingUpdate and by
     * buyInAppShopProduct when the client is not ready.
     */
    protected BillingClient billingClient;

    /**
     * Requests details for exactly one SKU and, if the library returns it, starts the purchase UI.
     * The outcome is delivered later to onPurchasesUpdated.
     */
    private void initiatePurchase(final String productId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        final SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        boolean ok = true;
        // The product type decides whether the SKU is queried as a subscription or as an in-app
        // item.
        final InAppPurchaseType type = InAppShopFactory.getTypeForProductId(productId);
        if (InAppShopFactory.isSubscriptionByType(type)) {
            skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
            // If the device does not support subscriptions, ok becomes false and the method
            // returns without querying anything.
            int responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                ok = false;
            }
        } else {
            skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        }

        if (!ok) return;
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Only one id was requested, so the first entry of the list is the one
                            // launched. An empty or null list is only logged.
                            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0)).build();

                                billingClient.launchBillingFlow(BaseBillingActivity.this, flowParams);
                            } else {
                                KievanLog.error("BaseBillingActivity -> Purchase Item not Found");
                            }
                        } else {
                            KievanLog.error("BaseBillingActivity -> Error " + billingResult.getDebugMessage());
                        }
                    }
                });
    }

    /**
     * Checks the purchase JSON against its signature using the license key string resource. An
     * IOException from InAppShopSecurity counts as an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return InAppShopSecurity.verifyPurchase(getString(R.string.google_play_license_key), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs after a new purchase has been granted. The player receives a thanks event carrying the
     * product id, and any open sell-out dialogs are closed.
     */
    protected void afterApplyPurchase(String productId) {
        // Ids containing "_50" or "_80" end the running sell-out. The info dialog closes, the
        // sell-out timer is cancelled, and SellOutDateStart is set to the stored
        // CurrentTimeAndroid (0 if absent). sellOutRunFinish is then posted.
        if (productId != null && (productId.contains("_50") || productId.contains("_80"))) {
            UpdatesListener.close(SellOutInfoDialog.class);
            TimerController.getInstance().cancelSellOut();
            GameEngineController.getShared().edit().putLong("SellOutDateStart", GameEngineController.getShared().getLong("CurrentTimeAndroid", 0L)).apply();
            TimerController.post(GameEngineController.getBase().sellOutRunFinish);
        }

        GameEngineController.onEvent(EventType.THANKS, new BundleUtil()
                .mes(R.string.in_app_shop_thanks_for_purchase)
                .mes("productId", productId)
                .get());

        // Only the four sell-out dialog types are dismissed, each cast to BaseFullScreenDialog.
        // Other fragments stay open.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SellOutGemsMadnessDialog ||
                    fragment instanceof SellOutRoyalDialog ||
                    fragment instanceof SellOutStartDialog ||
                    fragment instanceof SellOutSubscriptionDialog) {
                ((BaseFullScreenDialog) fragment).dismiss();
            }
        }

    }

    /**
     * saleOut is a suffix added to the base product id, and null means the regular price.
     */
    public void buyInAppShopProduct(InAppPurchaseType type, String saleOut) {
        KievanLog.main("BaseBillingActivity -> trying to buy "+type +(saleOut != null ? " with sale out -50%" : ""));

        // Purchases are silently ignored while the current game context is a Map3DActivity.
        if (GameEngineController.getContext() instanceof Map3DActivity) return;

        if (!GameEngineController.isNetworkAvailable()) {
            KievanLog.main("BaseActivity -> buyInAppShopProduct() -> no Internet, stop buying");
            GameEngineController.onEvent(EventType.EVENT_INFO, new BundleUtil()
                    .mes(R.string.in_app_shop_error_no_internet)
                    .get());
            return;
        }
        String idFromBackend = InAppShopFactory.getProductIdForType(type);
        // For example, if the base id is "gems_pack", a saleOut of "_50" gives "gems_pack_50", and
        // null leaves "gems_pack".
        final String productId = idFromBackend + (saleOut == null ? "" : saleOut);
        // A ready client buys at once. Otherwise a new client is built and the purchase starts
        // only after setup reports OK.
        if (billingClient.isReady()) {
            initiatePurchase(productId);
        } else {
            // This client uses GameEngineController's context, but results still arrive at this
            // activity's onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(GameEngineController.getContext()).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(productId);
                    } else {
                        GameEngineController.onEvent(EventType.EVENT_INFO, new BundleUtil()
                                .mes(R.string.in_app_shop_error_no_gp_services)
                                .get());
                        KievanLog.error("BaseBillingActivity -> Error " + billingResult.getDebugMessage());
                    }
                }

                // No reconnect happens here. The next buyInAppShopProduct call builds a new client
                // whenever isReady is false.
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Returns the first subscription purchase whose SKU equals the gold-gems subscription id. It
     * returns null when the client is missing or not ready, or when no purchase matches.
     */
    public Purchase getQueryPurchasesGoldGemsSUBS() {
        if (billingClient != null && billingClient.isReady()) {
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> purchases = purchasesResult.getPurchasesList();

            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    if (purchase.getSku().equals(InAppShopFactory.getProductIdForType(InAppPurchaseType.GOLD_GEMS_SUBSCRIPTION))) {
                        return purchase;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Handles purchases in list order. Ids unknown to InAppShopFactory are skipped. Pending and
     * unspecified states are only logged.
     */
    void handlePurchases(List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            InAppPurchaseType type = InAppShopFactory.getTypeForProductId(purchase.getSku());
            if (type == null) {
                continue;
            }

            //if item is purchased
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // A failed signature check logs the error and returns, so later purchases in the
                // same list are not handled in this call.
                if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Invalid purchase
                    KievanLog.error("BaseBillingActivity -> Error : Invalid Purchase");
                    return;
                }

                // if purchase is not acknowledged yet, consume or acknowledge it
                if (!purchase.isAcknowledged()) {
                    // for consumables asking for consumption
                    if (InAppShopFactory.isConsumable(purchase.getSku())) {
                        // Consumable items are consumed. The reward is granted only in the
                        // callback, after the library confirms OK, so a failed consume grants
                        // nothing.
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        ConsumeResponseListener listener = new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    InAppShopController.getInstance().applyPurchase(purchase.getSku(), false);
                                    // The follow-up runs on the activity returned by
                                    // GameEngineController.getBase(), which need not be this
                                    // instance.
                                    GameEngineController.getBase().afterApplyPurchase(purchase.getSku());
                                }
                            }
                        };

                        billingClient.consumeAsync(consumeParams, listener);
                    } else {
                        // non-consumables asking for acknowledgement
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        // Non-consumables and subscriptions are acknowledged instead, and granted
                        // only once the acknowledgement returns OK.
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    InAppShopController.getInstance().applyPurchase(purchase.getSku(), false);
                                    GameEngineController.getBase().afterApplyPurchase(purchase.getSku());
                                }
                            }
                        });
                    }
                } else {
                    // An already acknowledged purchase is applied again with true instead of
                    // false, and afterApplyPurchase is not called, so no thanks event is raised.
                    InAppShopController.getInstance().applyPurchase(purchase.getSku(), true);
                }
            }
            // if purchase is pending
            else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                KievanLog.google("Purchase is Pending. Please complete Transaction");
            }
            // if purchase state is unknown
            else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                KievanLog.google("Purchase Status Unknown");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each activity in this hierarchy reconnects on creation, so owned purchases are replayed
        // whenever one starts.
        setBillingUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the connection of whichever client this activity holds when it is destroyed.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // An OK result with a null list does not match any of the first three branches and is
        // logged as an error in the last one.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
            handlePurchases(purchases);

        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // ITEM_ALREADY_OWNED carries no purchase list, so both in-app items and subscriptions
            // are queried again and handled. This lets an owned consumable be consumed and
            // granted.
            Purchase.PurchasesResult queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();
            if (alreadyPurchases != null) {
                handlePurchases(alreadyPurchases);
            }

            Purchase.PurchasesResult queryAlreadySubsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> alreadySubscriptions = queryAlreadySubsResult.getPurchasesList();
            if (alreadySubscriptions != null) {
                handlePurchases(alreadySubscriptions);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            KievanLog.error("BaseBillingActivity -> Purchase Canceled");
        } else {
            KievanLog.error("BaseBillingActivity -> Error " + billingResult.getDebugMessage());
        }
    }

    /**
     * Replaces the client with a new one that reports to this activity. After setup succeeds,
     * owned in-app items are handled first, then subscriptions.
     */
    public void setBillingUpdate() {
        // The old client is closed before the field is overwritten, so this activity keeps only
        // one open connection.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Purchase.PurchasesResult queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();
                    // Null or empty results are skipped. An acknowledged item that is still
                    // returned is granted through the applyPurchase true path.
                    if (alreadyPurchases != null && alreadyPurchases.size() > 0) {
                        handlePurchases(alreadyPurchases);
                    }

                    Purchase.PurchasesResult queryAlreadyPurchasesResultSubs = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> alreadySubsPurchases = queryAlreadyPurchasesResultSubs.getPurchasesList();
                    if (alreadySubsPurchases != null && alreadySubsPurchases.size() > 0) {
                        handlePurchases(alreadySubsPurchases);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
