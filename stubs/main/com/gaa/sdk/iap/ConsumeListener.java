// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

public interface ConsumeListener {
    void onConsumeResponse(IapResult result, PurchaseData purchaseData);
}
