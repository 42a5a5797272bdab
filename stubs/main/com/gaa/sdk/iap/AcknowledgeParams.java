// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

public class AcknowledgeParams {
    PurchaseData purchaseData;

    /**
     * Here newBuilder returns the params object itself, not the separate Builder that ONE store's
     * newBuilder gives.
     */
    public static AcknowledgeParams newBuilder() {
        return new AcknowledgeParams();
    }

    public AcknowledgeParams setPurchaseData(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
        return this;
    }

    public AcknowledgeParams build() {
        return this;
    }
}
