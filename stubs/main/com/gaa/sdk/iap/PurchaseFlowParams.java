// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

public class PurchaseFlowParams {
    String productId;
    String developerPayload;

    public static PurchaseFlowParams newBuilder() {
        return new PurchaseFlowParams();
    }

    public PurchaseFlowParams setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public PurchaseFlowParams setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
        return this;
    }

    /**
     * Ignored here, as are the four setters after it, while the SDK sends these values with the
     * purchase request.
     */
    public PurchaseFlowParams setProductType(String productType) {
        return this;
    }

    public PurchaseFlowParams setQuantity(int quantity) {
        return this;
    }

    public PurchaseFlowParams setProductName(String productName) {
        return this;
    }

    public PurchaseFlowParams setGameUserId(String gameUserId) {
        return this;
    }

    public PurchaseFlowParams setPromotionApplicable(boolean promotionApplicable) {
        return this;
    }

    public PurchaseFlowParams build() {
        return this;
    }
}
