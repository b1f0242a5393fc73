/*
 * Local stand-in for the Google Play Billing client library, which needs Google Play services and
 * the network. It holds only the members that the game calls, written from those calls.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A purchase as the store reports it: its purchase data (a JSON text) and the store's signature
 * over that text. Every field is read from the data, so the signature covers all of them. The
 * stand-in client never makes one; only a test's own call builds one, through the public
 * constructor, and hands it to the game.
 */
public class Purchase {

    /**
     * The states the game tells apart.
     */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject data;

    /**
     * originalJson holds "productId", "purchaseToken", "purchaseState" and "acknowledged".
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.data = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return data.optString("productId");
    }

    public String getPurchaseToken() {
        return data.optString("purchaseToken");
    }

    /**
     * The purchase data numbers the state as the Play Developer API does: 0 purchased, 1
     * canceled, 2 pending. Canceled and missing states are unspecified.
     */
    public int getPurchaseState() {
        switch (data.optInt("purchaseState", -1)) {
            case 0:
                return PurchaseState.PURCHASED;
            case 2:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public boolean isAcknowledged() {
        return data.optBoolean("acknowledged", false);
    }

    /**
     * The owned purchases a query found; null when the client was not connected.
     */
    public static class PurchasesResult {

        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
