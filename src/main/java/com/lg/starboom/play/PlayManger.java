/*
 * Turns a payment request into a server order and then starts payment. The SubmitPlayBean plus the
 * saved user token is posted to order/create; on success the returned orderSn goes to the store
 * class chosen by payWith, or the order's payUrl is opened in a viewer. A failed order creation is
 * reported to the game with code 17.
 */
package com.lg.starboom.play;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.networke.HttpUtils;

public class PlayManger {

    private static PlayManger playManger;

    /**
     * Lazily created shared instance.
     */
    public static PlayManger getInstance() {
        if (playManger == null) {
            playManger = new PlayManger();
        }
        return playManger;
    }

    public void play(SubmitPlayBean submitPlayBean) {
        // The bean becomes a JSON object so the token can sit beside its own fields under Token.
        JSONObject params = (JSONObject) JSON.toJSON(submitPlayBean);
        params.put("Token", MMKVUtils.getInstance().getDev("userToken"));
        HttpUtils.getInstance().post("order/create", params, new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                // result is the data field of the server answer, parsed here as an object holding
                // orderSn and, for page-paid channels, payUrl.
                JSONObject order = JSON.parseObject(result);
                String orderSn = order.getString("orderSn");
                String itemCode = submitPlayBean.getItemCode();
                // Matching is exact and case-sensitive, so "GooglePay" or any unlisted value falls
                // to the payUrl branch.
                switch (submitPlayBean.getPayWith()) {
                    case "googlepay":
                        // Only Google Play also receives the whole bean.
                        GooglePlay.getInstance().googlePay(itemCode, orderSn, submitPlayBean);
                        break;
                    case "onestore":
                        OnestorePlay.getInstance().onePlay(itemCode, orderSn);
                        break;
                    case "samsung":
                        SamsungPlay.getInstance().samsungPlay(itemCode, orderSn);
                        break;
                    case "leidian":
                        LdPlay.getInstance().ldPlay(itemCode, orderSn);
                        break;
                    case "qoo":
                        QooIap.getInstance().qooPlay(itemCode, orderSn);
                        break;
                    default:
                        // mycard, igamebuy and mol: paid on the order's page.
                        GameConfig.getInstance().getActivity().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(order.getString("payUrl"))));
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                // Every failure of order creation, including a network error, is reported as 17
                // with its message.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, msg);
            }
        });
    }
}
