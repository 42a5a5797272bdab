// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

public class ConsumeParams {
    PurchaseData purchaseData;

    /**
     * As in AcknowledgeParams, newBuilder here returns the params itself, not a separate Builder
     * as in ONE store.
     */
    public static ConsumeParams newBuilder() {
        return new ConsumeParams();
    }

    public ConsumeParams setPurchaseData(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
        return this;
    }

    public ConsumeParams build() {
        return this;
    }
}
