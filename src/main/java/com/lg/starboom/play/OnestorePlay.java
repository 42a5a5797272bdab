/*
 * Runs ONE store purchases and holds the server-verification helpers that LdPlay, QooIap and
 * SamsungPlay also call. A successful purchase is verified by the server, acknowledged only after
 * the server accepts it, and then reported to the game as paid. Restore paths query owned
 * purchases: queryOneStorePlay verifies each one without toasts, while playOneError only
 * acknowledges them.
 */
package com.lg.starboom.play;

import com.alibaba.fastjson.JSONObject;
import com.gaa.sdk.iap.PurchaseData;
import com.lg.starboom.R;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.callback.OnePlayInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.networke.HttpUtils;

public class OnestorePlay {

    private static OnestorePlay onestorePlay;

    /**
     * Action applied to each owned purchase that queryPurchases finds.
     */
    private interface Owned {
        void onOwned(PurchaseData purchase);
    }

    public static OnestorePlay getInstance() {
        if (onestorePlay == null) onestorePlay = new OnestorePlay();
        return onestorePlay;
    }

    public void onePlay(String itemCode, String orderSn) {
        OneStoreIap.getInstance().oneStoreInapp(itemCode, orderSn, new OnePlayInterface() {
            @Override
            public void succ(PurchaseData purchase) {
                verify(purchase, true);
            }

            @Override
            public void fail(int code, String msg) {
                // Code 10 also starts a ONE store login before the failure is reported.
                if (code == 10) OneStoreIap.getInstance().loginOneStore();
                playFail(code, msg, true);
            }
        });
    }

    public void queryOneStorePlay() {
        // pay is false here, so restored purchases raise no toast, though failures still reach
        // onPlayFail.
        queryPurchases("one store 补单::", purchase -> verify(purchase, false));
    }

    public void playOneError() {
        // Acknowledges each owned purchase without asking the server.
        queryPurchases("one store 确认::", purchase -> OneStoreIap.getInstance().acknowledgeAsync(purchase));
    }

    private void queryPurchases(String log, Owned owned) {
        OneStoreIap.getInstance().queryPurchases(new OnePlayInterface() {
            @Override
            public void succ(PurchaseData purchase) {
                owned.onOwned(purchase);
            }

            @Override
            public void fail(int code, String msg) {
                // Query failures are only logged, as the prefix followed by the code, "::" and the
                // message.
                LogUtils.Log(log + code + "::" + msg);
            }
        });
    }

    private void verify(PurchaseData purchase, boolean pay) {
        // The developer payload is used as the order number, and the signature is added next to
        // the original JSON.
        serverVerify(receipt(purchase.getDeveloperPayload(), "OneStorePurchase", purchase.getOriginalJson())
                .fluentPut("OneStoreSignature", purchase.getSignature()), pay, () -> OneStoreIap.getInstance().acknowledgeAsync(purchase));
    }

    /**
     * For example, receipt("A1", "LdPurchase", r) gives {"OrderSn":"A1","LdPurchase":r};
     * serverVerify reads OrderSn back on success.
     */
    static JSONObject receipt(String orderSn, String key, String purchase) {
        return new JSONObject().fluentPut("OrderSn", orderSn).fluentPut(key, purchase);
    }

    // No answer from the server fails with 17.
    static void serverVerify(JSONObject params, boolean pay, Runnable delivered) {
        HttpUtils.getInstance().playPost(params, new NetworkCallBack() {
            // Holds the message from onFail until onCode, which HttpUtils calls right after it.
            private String failMsg;

            @Override
            public void onSuccess(String result) {
                // delivered runs before the game hears of the success, so consuming or
                // acknowledging has already started.
                delivered.run();
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess(params.getString("OrderSn"));
                if (pay) GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_yes));
            }

            @Override
            public void onFail(String msg) {
                failMsg = msg;
            }

            @Override
            public void onCode(int code) {
                // Other server codes pass through unchanged, e.g. 500 stays 500, together with the
                // saved message.
                playFail(code == -1 ? 17 : code, failMsg, pay);
            }
        });
    }

    /**
     * The game is always told; the toast appears only for a payment the player just made.
     */
    static void playFail(int code, String msg, boolean pay) {
        GameConfig.getInstance().getGameManagerInterface().onPlayFail(code, msg);
        if (pay) GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
    }
}
