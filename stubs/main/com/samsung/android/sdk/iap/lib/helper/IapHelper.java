// Stand-in for the Samsung IAP SDK's IapHelper: items in memory, cancelled unless a test sets nextPaid.
package com.samsung.android.sdk.iap.lib.helper;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IapHelper {
    static final Map<String, String> owned = new LinkedHashMap<>();
    static boolean nextPaid;

    public interface OnResultListener {
        void onResult(int errorCode, String errorString, List<String> purchases);
    }

    /**
     * Static here, while Samsung's IapHelper is an instance got from getInstance and reports
     * through its own listener types.
     */
    public static void startPayment(String itemId, String passThroughParam, OnResultListener listener) {
        if (!nextPaid) {
            listener.onResult(1, "Payment canceled", Collections.emptyList());
            return;
        }
        nextPaid = false;
        String id = UUID.randomUUID().toString();
        String purchase = new JSONObject().fluentPut("mItemId", itemId).fluentPut("mPurchaseId", id)
                .fluentPut("mPassThroughParam", passThroughParam).toJSONString();
        owned.put(id, purchase);
        listener.onResult(0, "", Collections.singletonList(purchase));
    }

    /**
     * Takes no product type, unlike Samsung's getOwnedList.
     */
    public static void getOwnedList(OnResultListener listener) {
        listener.onResult(0, "", new ArrayList<>(owned.values()));
    }

    public static void consumePurchasedItems(String purchaseId) {
        owned.remove(purchaseId);
    }
}
