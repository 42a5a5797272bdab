// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class PurchaseData {
    final String purchaseToken = UUID.randomUUID().toString();
    private final String developerPayload;
    private final String originalJson;
    boolean acknowledged;

    PurchaseData(String productId, String developerPayload) {
        this.developerPayload = developerPayload;
        originalJson = new JSONObject().fluentPut("productId", productId).fluentPut("developerPayload", developerPayload)
                .fluentPut("purchaseToken", purchaseToken).fluentPut("purchaseState", 0).toJSONString();
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getPurchaseState() {
        return 0;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * Not a store signature but a hex hash of the JSON, so it will not verify against a public
     * key.
     */
    public String getSignature() {
        return Integer.toHexString(originalJson.hashCode());
    }
}
