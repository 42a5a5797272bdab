// Stand-in for Google Play Billing.
package com.android.billingclient.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

public class PurchaseHistoryRecord {
    private final String originalJson;
    final JSONObject json;

    /**
     * Drops the signature, which Play Billing's record keeps for getSignature.
     */
    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
        json = JSON.parseObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return json.getString("purchaseToken");
    }

    public List<String> getProducts() {
        return Collections.singletonList(json.getString("productId"));
    }
}
