/*
 * Drives Google Play in-app purchases and their server verification. `googlePay` starts a purchase
 * through `GoogleIap`; on success, `playPost` saves a `PlayInfoBean` in MMKV under the SKU, then
 * posts the signature and purchase JSON to the server. That saved record is what `queryPlay`
 * replays later, so failed posts are retried. `onRegistrationPlay` redeems a pre-registration item
 * through the server. `playError` calls `acknowledgePurchase` for each in-app purchase history
 * record.
 */
package com.lg.starboom.play;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.lg.starboom.R;
import com.lg.starboom.bean.PlayCurrBean;
import com.lg.starboom.bean.PlayInfoBean;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.callback.OnPurchasesHistoryList;
import com.lg.starboom.callback.PlayInterface;
import com.lg.starboom.callback.PurchasesResultInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.event.FacebookEventUtils;
import com.lg.starboom.networke.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePlay {

    /**
     * Lazily created shared instance, built on the first `getInstance` call.
     */
    private static GooglePlay googlePlay;

    public static GooglePlay getInstance(){
        if (googlePlay == null){
            googlePlay = new GooglePlay();
        }
        return googlePlay;
    }



    public void googlePay(String sku, String orderSn, SubmitPlayBean submitPlayBean) {
        GoogleIap.getInstance().googleInapp(sku, orderSn, new PlayInterface() {

            @Override
            public void succ(Purchase purchase) {
                playPost(sku,purchase.getSignature(),purchase.getOriginalJson(),purchase.getPurchaseToken(),orderSn,3
                        ,purchase.getAccountIdentifiers().getObfuscatedAccountId());
            }


            @Override
            public void fail(int fault,String msg) {
                // Fault 7 does not report failure to the game. Instead it starts store recovery
                // via `activatePlayError` and logs an "already_purchase" event with the uid and
                // the request JSON. Every fault, 7 included, also logs "purchase_error" with the
                // code and message.
                if (fault == 7){
                    AllPlayManger.getInstance().activatePlayError();
                    Map<String, Object> event = new HashMap<>();
                    event.put("uid",MMKVUtils.getInstance().getDev("u_id"));
                    event.put("cp_json",JSON.toJSONString(submitPlayBean));
                    AppsflyerInit.getInstance().event(event,"already_purchase");
                }else {
                    GameConfig.getInstance().getGameManagerInterface().onPlayFail(fault,msg);
                    GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
                }
                Map<String, Object> event = new HashMap<>();
                event.put("code",fault);
                event.put("msg",msg);
                AppsflyerInit.getInstance().event(event,"purchase_error");

            }

            @Override
            public void expend(Purchase purchase) {
                // A purchase delivered through `expend` is only met with the failure toast;
                // nothing is posted or stored.
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));

            }
        });

    }


    public void playPost(String sku, String Signature, String OriginalJson, String Token, String orderSn,int index,String atv){
        HashMap<String, Object> params = new HashMap<>();
        params.put("OrderSn",orderSn);
        params.put("GoogleSignature",Signature);
        params.put("GooglePurchase",OriginalJson);

        // The record is persisted before the network call, so a failed post leaves it behind for
        // `queryPlay` to resend. Each call stores `index - 1`. Example: a fresh purchase passes 3
        // and stores 2; local replays then store 1, then 0.
        PlayInfoBean playInfoBean = new PlayInfoBean();
        playInfoBean.setOrderSn(orderSn);
        playInfoBean.setGoogleSignature(Signature);
        playInfoBean.setGooglePurchase(OriginalJson);
        playInfoBean.setToken(Token);
        playInfoBean.setIndex(index - 1);
        MMKVUtils.getInstance().setPlaySku(sku, JSON.toJSONString(playInfoBean));


        HttpUtils.getInstance().playPost(params, new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                // The stored record is cleared before the purchase is handled, so a later
                // `queryPlay` will not resend an order the server already accepted.
                MMKVUtils.getInstance().removePlaySku(sku);
                GoogleIap.getInstance().handlePurchase(Token,sku);

                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess(atv);
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_yes));

                // The Facebook purchase event fires only when `fbRecordPay` is non-null and not
                // "0". The amount comes from parsing the server result as `PlayCurrBean`, and
                // parse errors are swallowed so they cannot undo the success path.
                if(GameConfig.getInstance().getConfigBean().getFbRecordPay() != null && !GameConfig.getInstance().getConfigBean().getFbRecordPay().equals("0")){
                    try {
                        LogUtils.Log("开启事件打点");
                        PlayCurrBean playCurrBean = JSON.parseObject(result, PlayCurrBean.class);
                        FacebookEventUtils.getInstance().purEvent(playCurrBean.getAmount());
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFail(String msg) {
                // Failure is reported as code 17. The MMKV record is kept, so the order stays
                // queued for replay.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, msg);
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
            }
            @Override
            public void onCode(int code) {
                LogUtils.Log("强行销毁::"+ playInfoBean.getIndex());
                // Code 6600 drops the record and acknowledges the purchase only once the stored
                // index has reached 0 or below. A fresh purchase stores 2, so this happens on the
                // second local replay, after stores of 1 and then 0.
                if (code == 6600 && playInfoBean.getIndex() <= 0){
                    LogUtils.Log("强行销毁::");
                    MMKVUtils.getInstance().removePlaySku(sku);
                    GoogleIap.getInstance().acknowledgePurchase(Token,OriginalJson,sku);
                }
            }
        });
    }


    /**
     * Overload used by replays. Persistence, record removal and 6600 handling match the 7-argument
     * version. On success it reports the fixed message "支付成功", with no toast or Facebook event. On
     * failure it reports code 17 with no toast.
     */
    public void playPost(String sku, String Signature, String OriginalJson, String Token, String orderSn,int index){
        HashMap<String, Object> params = new HashMap<>();
        params.put("OrderSn",orderSn);
        params.put("GoogleSignature",Signature);
        params.put("GooglePurchase",OriginalJson);

        PlayInfoBean playInfoBean = new PlayInfoBean();
        playInfoBean.setOrderSn(orderSn);
        // Signature and purchase JSON are read back from `params`, which hold the same values as
        // the arguments.
        playInfoBean.setGoogleSignature(params.get("GoogleSignature").toString());
        playInfoBean.setGooglePurchase(params.get("GooglePurchase").toString());
        playInfoBean.setToken(Token);
        playInfoBean.setIndex(index - 1);
        MMKVUtils.getInstance().setPlaySku(sku, JSON.toJSONString(playInfoBean));


        HttpUtils.getInstance().playPost(params, new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                MMKVUtils.getInstance().removePlaySku(sku);
                GoogleIap.getInstance().handlePurchase(Token,sku);
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess("支付成功");
            }
            @Override
            public void onFail(String msg) {
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, msg);
            }
            @Override
            public void onCode(int code) {
                LogUtils.Log("强行销毁::"+ playInfoBean.getIndex());
                if (code == 6600 && playInfoBean.getIndex() <= 0){
                    LogUtils.Log("强行销毁::");
                    MMKVUtils.getInstance().removePlaySku(sku);
                    GoogleIap.getInstance().acknowledgePurchase(Token,OriginalJson,sku);
                }
            }
        });
    }


    // 补单
    public void queryPlay() {
        // Keys of the play MMKV store are passed to `playPost` as SKUs during local replay.
        String[] storeJson = MMKVUtils.getInstance().getPlayMMKV().allKeys();

        // The Google purchase query runs only when no local record exists. While any record is
        // stored, only those records are resent.
        if (storeJson == null || storeJson.length == 0){
            LogUtils.Log("google 补单");
            GoogleIap.getInstance().queryPurchasesAsync(new PurchasesResultInterface() {
                @Override
                public void onBillingSetupFinished(List<Purchase> purchases) {
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        playPost(purchase.getProducts().get(0),purchase.getSignature(),purchase.getOriginalJson(),purchase.getPurchaseToken(),purchase.getAccountIdentifiers().getObfuscatedAccountId(),3);
                    }
                    LogUtils.Log(""+purchases.size());
                }

                @Override
                public void onError(String code) {
                    LogUtils.Log(code+"  ");
                }
            });

        }else {
            LogUtils.Log("本地 补单");

            // 本地补单
            for (int i = 0 ; i < storeJson.length ; i++){
                String key = storeJson[i];
                String strJson = MMKVUtils.getInstance().getPlaySku(key);
                // Each replay passes the stored index, which `playPost` decrements and writes back
                // under the same key. Repeated replays therefore count down toward the 6600 drop
                // threshold.
                PlayInfoBean playInfoBean = JSON.parseObject(strJson, PlayInfoBean.class);
                playPost(key,playInfoBean.getGoogleSignature(),playInfoBean.getGooglePurchase(),playInfoBean.getToken(),playInfoBean.getOrderSn(),playInfoBean.getIndex());
            }
        }
    }



    // 注册奖励补单
    public void onRegistrationPlay(QueryRewardsBean queryRewardsBean){
        GoogleIap.getInstance().queryPurchasesAsyncInapp(new PurchasesResultInterface() {
            @Override
            public void onBillingSetupFinished(List<Purchase> purchases) {
                // An empty or null purchase list reports "false" at once.
                if (purchases == null || purchases.size() == 0){
                    GameConfig.getInstance().getGameManagerInterface().onRegistrationPlay("false");
                    return;
                }
                for (int i = 0 ; i < purchases.size(); i++){
                    // Only purchases whose first product equals the configured pre-registration
                    // item code are redeemed. If purchases exist but none match, the game receives
                    // no callback.
                    if (purchases.get(i).getProducts().get(0).equals(GameConfig.getInstance().getConfigBean().getPreRegistrationItemCode())){
                        Purchase purchase = purchases.get(i);

                        String signature = purchase.getSignature();
                        String originalJson = purchase.getOriginalJson();

                        queryRewardsBean.setGooglePurchase(originalJson);
                        queryRewardsBean.setGoogleSignature(signature);

                        HttpUtils.getInstance().queryAction(queryRewardsBean, new NetworkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                GameConfig.getInstance().getGameManagerInterface().onRegistrationPlay("true");
                                // The purchase is acknowledged only after the server accepts the
                                // reward query. A server failure reports "false" and leaves the
                                // purchase unacknowledged.
                                GoogleIap.getInstance().acknowledgePurchase(purchase.getPurchaseToken(),purchase.getOriginalJson(),purchase.getProducts().get(0));
                            }

                            @Override
                            public void onFail(String msg) {
                                GameConfig.getInstance().getGameManagerInterface().onRegistrationPlay("false");
                            }

                            @Override
                            public void onCode(int code) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String code) {
                GameConfig.getInstance().getGameManagerInterface().onRegistrationPlay("false");
            }
        });
    }


    public void playError(){
        LogUtils.Log("playError");
        GoogleIap.getInstance().queryPurchaseHistoryAsyncInapp(new OnPurchasesHistoryList() {
            @Override
            public void onPurchaseHistoryResponse(List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                // `acknowledgePurchase` is called for every history record returned, not just
                // unconfirmed ones. Afterwards the record count is logged.
                for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                    GoogleIap.getInstance().acknowledgePurchase(purchaseHistoryRecord.getPurchaseToken(),purchaseHistoryRecord.getOriginalJson(),purchaseHistoryRecord.getProducts().get(0));
                }
                LogUtils.Log("查询长度"+purchaseHistoryRecordList.size());
            }

            @Override
            public void onError(String code) {
                LogUtils.Log("查询错误"+code);
            }
        });
    }
}
