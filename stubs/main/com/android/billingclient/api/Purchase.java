// Stand-in for Google Play Billing.
package com.android.billingclient.api;

public class Purchase extends PurchaseHistoryRecord {
    private final String signature;
    /**
     * Set by this stub's acknowledgePurchase; Play Billing reads acknowledgement from the purchase
     * JSON.
     */
    boolean acknowledged;

    public Purchase(String originalJson, String signature) {
        super(originalJson, signature);
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public int getPurchaseState() {
        return json.getIntValue("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return new AccountIdentifiers(json.getString("obfuscatedAccountId"));
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
