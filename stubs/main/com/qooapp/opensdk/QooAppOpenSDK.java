// Stand-in for the QooApp open SDK: purchases in memory, cancelled unless a test sets nextPaid.
package com.qooapp.opensdk;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QooAppOpenSDK {
    static final Map<String, String> owned = new LinkedHashMap<>();
    static boolean nextPaid;
    private static boolean initialized;

    public interface Listener {
        void onResult(int code, String msg, List<String> purchases);
    }

    public static void initialize() {
        initialized = true;
    }

    public static void purchase(String productId, String cpOrderId, Listener listener) {
        if (!initialized || !nextPaid) {
            listener.onResult(initialized ? 1 : 2, initialized ? "Purchase canceled" : "SDK not initialized", Collections.emptyList());
            return;
        }
        nextPaid = false;
        String token = UUID.randomUUID().toString();
        String purchase = new JSONObject().fluentPut("product_id", productId).fluentPut("cp_order_id", cpOrderId)
                .fluentPut("token", token).toJSONString();
        owned.put(token, purchase);
        listener.onResult(0, "", Collections.singletonList(purchase));
    }

    public static void restorePurchases(Listener listener) {
        if (initialized) listener.onResult(0, "", new ArrayList<>(owned.values()));
        else listener.onResult(2, "SDK not initialized", Collections.emptyList());
    }

    public static void consume(String token) {
        owned.remove(token);
    }
}
