/*
 * Starts Samsung in-app payments and re-delivers owned items; each returned purchase JSON goes to
 * the server under SamsungPurchase, with mPassThroughParam as the order number, and is consumed by
 * mPurchaseId after the server accepts it.
 */
package com.lg.starboom.play;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import java.util.List;

public class SamsungPlay {

    private static SamsungPlay samsungPlay;

    public static SamsungPlay getInstance() {
        if (samsungPlay == null) samsungPlay = new SamsungPlay();
        return samsungPlay;
    }

    public void samsungPlay(String itemCode, String orderSn) {
        IapHelper.startPayment(itemCode, orderSn, (code, msg, purchases) -> deliver(code, msg, purchases, true));
    }

    public void querySamsungPlay() {
        IapHelper.getOwnedList((code, msg, purchases) -> deliver(code, msg, purchases, false));
    }

    private void deliver(int code, String msg, List<String> purchases, boolean pay) {
        if (code != 0) {
            // Only a payment in progress reports failure, with a toast; a failed owned-list query
            // is dropped.
            if (pay) OnestorePlay.playFail(code, msg, true);
            return;
        }
        for (String purchase : purchases) {
            JSONObject json = JSON.parseObject(purchase);
            // pay is false for owned items, so restored deliveries show no toast.
            OnestorePlay.serverVerify(OnestorePlay.receipt(json.getString("mPassThroughParam"), "SamsungPurchase", purchase), pay,
                    () -> IapHelper.consumePurchasedItems(json.getString("mPurchaseId")));
        }
    }
}
