/*
 * Starts QooApp purchases and restores owned ones; both paths send each returned purchase JSON to
 * the server under QooPurchase, with its cp_order_id as the order number, and consume it by token
 * once the server accepts it.
 */
package com.lg.starboom.play;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qooapp.opensdk.QooAppOpenSDK;

import java.util.List;

public class QooIap {

    private static QooIap qooIap;

    public static QooIap getInstance() {
        if (qooIap == null) qooIap = new QooIap();
        return qooIap;
    }

    public void qooInit() {
        QooAppOpenSDK.initialize();
    }

    public void qooPlay(String itemCode, String orderSn) {
        QooAppOpenSDK.purchase(itemCode, orderSn, (code, msg, purchases) -> deliver(code, msg, purchases, true));
    }

    public void qooRestorePurchases() {
        QooAppOpenSDK.restorePurchases((code, msg, purchases) -> deliver(code, msg, purchases, false));
    }

    private void deliver(int code, String msg, List<String> purchases, boolean pay) {
        if (code != 0) {
            // A failed restore is dropped; only a purchase in progress reports failure, with a
            // toast.
            if (pay) OnestorePlay.playFail(code, msg, true);
            return;
        }
        for (String purchase : purchases) {
            // Each entry is parsed once, and the consume step reuses the same object for its
            // token.
            JSONObject json = JSON.parseObject(purchase);
            OnestorePlay.serverVerify(OnestorePlay.receipt(json.getString("cp_order_id"), "QooPurchase", purchase), pay,
                    () -> QooAppOpenSDK.consume(json.getString("token")));
        }
    }
}
