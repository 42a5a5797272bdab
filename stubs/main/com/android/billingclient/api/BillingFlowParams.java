// Stand-in for Google Play Billing.
package com.android.billingclient.api;

public class BillingFlowParams {
    final ProductDetails productDetails;
    final String obfuscatedAccountId;

    /**
     * Public constructor here; Play Billing builds these through newBuilder.
     */
    public BillingFlowParams(ProductDetails productDetails, String obfuscatedAccountId) {
        this.productDetails = productDetails;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }
}
