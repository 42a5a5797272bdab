// Stand-in for Google Play Billing: the client, over an in-memory store, unpaid unless a test sets the hooks.
package com.android.billingclient.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    // Test hooks; nextPurchaseState UNSPECIFIED_STATE = the player cancels (reset after every flow).
    static int nextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
    static final List<Purchase> owned = new ArrayList<>();
    static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");

    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    // Puts a new purchase into the store (and, once paid, into the history).
    static Purchase own(String productId, String obfuscatedAccountId, int purchaseState) {
        String text = new JSONObject().fluentPut("productId", productId).fluentPut("purchaseToken", UUID.randomUUID().toString())
                .fluentPut("obfuscatedAccountId", obfuscatedAccountId)
                .fluentPut("purchaseState", purchaseState == Purchase.PurchaseState.PENDING ? 4 : 0).toJSONString();
        String signature = Integer.toHexString(text.hashCode());
        Purchase purchase = new Purchase(text, signature);
        owned.add(purchase);
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            history.add(new PurchaseHistoryRecord(text, signature));
        }
        return purchase;
    }

    /**
     * Answers OK at once on the calling thread; Play Billing connects first and calls back later.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (String productId : params.productIds) {
            details.add(new ProductDetails(productId));
        }
        listener.onProductDetailsResponse(OK, details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetails.productId;
        int state = nextPurchaseState;
        nextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        BillingResult result = OK;
        List<Purchase> purchases = null;
        if (owned.stream().anyMatch(p -> p.getProducts().contains(productId))) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
        } else if (state == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled");
        } else {
            purchases = Collections.singletonList(own(productId, params.obfuscatedAccountId, state));
        }
        // The listener hears the result before launchBillingFlow returns, unlike Play Billing,
        // which reports it after the purchase screen.
        listener.onPurchasesUpdated(result, purchases);
        return result;
    }

    /**
     * Takes a bare token and calls nobody back, unlike Play Billing's version, which takes
     * ConsumeParams and a listener.
     */
    public void consumeAsync(String purchaseToken) {
        owned.removeIf(p -> p.getPurchaseToken().equals(purchaseToken));
    }

    public void acknowledgePurchase(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
    }

    /**
     * Returns every owned purchase with no product type filter, unlike Play Billing's
     * QueryPurchasesParams.
     */
    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(OK, new ArrayList<>(owned));
    }

    public void queryPurchaseHistoryAsync(PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(OK, new ArrayList<>(history));
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
    }
}
