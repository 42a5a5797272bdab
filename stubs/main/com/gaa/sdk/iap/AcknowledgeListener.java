// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

public interface AcknowledgeListener {
    void onAcknowledgeResponse(IapResult result, PurchaseData purchaseData);
}
