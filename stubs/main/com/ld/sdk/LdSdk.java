// Stand-in for the LD (LeiDian) game SDK's payment: cancelled unless a test sets nextPaid.
package com.ld.sdk;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class LdSdk {
    static boolean nextPaid;
    private static boolean initialized;

    public interface PayListener {
        void onResult(int code, String msg, String receipt);
    }

    public static void init() {
        initialized = true;
    }

    public static void pay(String productId, String cpOrderId, PayListener listener) {
        if (!initialized || !nextPaid) {
            listener.onResult(initialized ? 1 : 2, initialized ? "Payment canceled" : "SDK not initialized", null);
            return;
        }
        nextPaid = false;
        listener.onResult(0, "", new JSONObject().fluentPut("productId", productId).fluentPut("cpOrderId", cpOrderId)
                .fluentPut("ldOrderId", UUID.randomUUID().toString()).toJSONString());
    }
}
