/*
 * Runs ONE store in-app billing and GAA sign-in for the game through one shared PurchaseClient,
 * held by a singleton that is created on first use. A purchase goes oneStoreInapp → oneStorePlay →
 * oneStoreClient (connect) → queryProductDetails → play. Each step starts from the previous step's
 * success callback, and any failure goes to the caller's OnePlayInterface. The purchase result
 * arrives later through the client's PurchasesUpdatedListener, which reports to the playInterface
 * field that oneStorePlay stores. acknowledgeAsync acknowledges a finished purchase and then
 * consumes it through handlePurchase, while queryPurchases reports each purchase returned by the
 * store's purchase query.
 */
package com.lg.starboom.play;

import com.gaa.sdk.auth.GaaSignInClient;
import com.gaa.sdk.auth.OnAuthListener;
import com.gaa.sdk.auth.SignInResult;
import com.gaa.sdk.iap.AcknowledgeListener;
import com.gaa.sdk.iap.AcknowledgeParams;
import com.gaa.sdk.iap.ConsumeListener;
import com.gaa.sdk.iap.ConsumeParams;
import com.gaa.sdk.iap.IapResult;
import com.gaa.sdk.iap.ProductDetail;
import com.gaa.sdk.iap.ProductDetailsListener;
import com.gaa.sdk.iap.ProductDetailsParams;
import com.gaa.sdk.iap.PurchaseClient;
import com.gaa.sdk.iap.PurchaseClientStateListener;
import com.gaa.sdk.iap.PurchaseData;
import com.gaa.sdk.iap.PurchaseFlowParams;
import com.gaa.sdk.iap.PurchasesUpdatedListener;
import com.gaa.sdk.iap.QueryPurchasesListener;
import com.lg.starboom.R;
import com.lg.starboom.callback.OnePlayInterface;
import com.lg.starboom.callback.QueryOneStoreSkuDetailsInterface;
import com.lg.starboom.callback.StartPlayInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.event.AppsflyerInit;

import java.util.ArrayList;
import java.util.List;

public class OneStoreIap {
    //错误码
    private static final int ErrorCode1 = 17;
    private static final int ErrorCode2 = 18;
    private static final int ErrorCode3 = 19;
    private static final int ErrorCode4 = 20;
    private static final int ErrorCode5 = 21;

    //错误提示
    private static final String Error1 = "未找到需要查询数据";
    private static final String ConsError = "订单消耗失败";
    private static final String Errormsg1 = "one stroe 连接失败";
    private static final String Errormsg2 = "用户取消购买";
    private static final String Errormsg3 = "未知错误";
    private static final String Errormsg4 = "未查询到商品";
    private static final String Errormsg5 = "订单验证失败";


    //单例
    private static OneStoreIap oneStoreIap;
    //回调接口
    public OnePlayInterface playInterface;
    /**
     * Creates the instance on the first call, which also builds purchaseClient, so GameConfig must
     * already hold the activity by then.
     */
    public static OneStoreIap getInstance() {
        if (oneStoreIap == null) oneStoreIap = new OneStoreIap();
        return oneStoreIap;
    }

    //ONE store 内购变量
    private PurchaseClient purchaseClient = PurchaseClient.newBuilder(GameConfig.getInstance().getActivity()).setListener(new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(IapResult result, List<PurchaseData> purchases) {
            if (result.isSuccess() && purchases != null) {
                for (PurchaseData purchase : purchases) {
                    playInterface.succ(purchase);
                    AppsflyerInit.getInstance().sdkEvent("lg_play", "one_onSuccess", purchase.getOriginalJson());
                }
            } else if (result.getResponseCode() == 11) {
                playInterface.fail(result.getResponseCode(), result.getMessage());
            } else if (result.getResponseCode() == 10) {
                playInterface.fail( result.getResponseCode(), result.getMessage());
            } else {
                LogUtils.Log(result.getResponseCode() + "::::" + result.getMessage());
                playInterface.fail(result.getResponseCode(), result.getMessage());
            }
        }
    }).setBase64PublicKey(GameConfig.getInstance().getResourcesStr(R.string.lg_key_one)).build();
    //商品类型与商品ID
    private String TYPE = "inapp";
    /**
     * Product ID of the purchase in progress, written by oneStorePlay and read when the purchase
     * flow is launched.
     */
    private String ID = "";

    /**
     * 获取GAA段的客户端
     */
    public GaaSignInClient gaaSignInClient() {
        // Fetches the sign-in client for the current GameConfig activity on each call instead of
        // keeping one.
        return GaaSignInClient.getClient(GameConfig.getInstance().getActivity());
    }

    /**
     * 登录ONE store
     */
    public void loginOneStore() {
        tokenLogin();
    }

    /**
     * GAA段token登录
     */
    public void tokenLogin() {
        // Tries sign-in without UI first and opens the sign-in dialog only when that fails. A
        // dialog failure is only logged, so no result reaches any caller from either path.
        gaaSignInClient().silentSignIn((SignInResult result) -> {
            if (result.isSuccessful()) {
                LogUtils.Log("token登录成功");
            } else {
                uiLogin();
            }
        });
    }

    /**
     * gaa 弹框登录
     */
    public void uiLogin() {
        gaaSignInClient().launchSignInFlow(GameConfig.getInstance().getActivity(), (SignInResult result) -> {

            if (result.isSuccessful()) {
                LogUtils.Log("UI登录成功");
            } else {
                LogUtils.Log(result.getCode() + "::UI登录失败::" + result.getMessage());
            }
        });
    }

    /**
     * 连接ONE store
     */
    public void oneStoreClient(StartPlayInterface startPlayInterface) {
        // Connects the shared client. startPlayInterface gets succ once setup succeeds, fail with
        // the store code if setup fails, and fail(17, connection-failed message) if the service
        // later disconnects, so the same listener can be called again after succ.
        purchaseClient.startConnection(new PurchaseClientStateListener() {
            @Override
            public void onSetupFinished(IapResult result) {
                if (result.isSuccess()) {
                    startPlayInterface.succ();
                } else {
                    startPlayInterface.fail(result.getResponseCode(), result.getMessage());
                    LogUtils.Log(result.getMessage() + "::::" + result.getResponseCode());
                }
            }

            @Override
            public void onServiceDisconnected() {
                LogUtils.Log("onServiceDisconnected");
                startPlayInterface.fail( ErrorCode1, Errormsg1);

            }
        });
    }

    /**
     * 查询商品
     */
    public void queryProductDetails(String p_id, QueryOneStoreSkuDetailsInterface querySkuDetailsInterface) {
        // Wraps the single ID in a list because the query takes a list. A successful query that
        // returns null or no details becomes fail(ErrorCode4, Errormsg4), that is code 20, so
        // callers see succ only when there is at least one detail.
        List<String> productIdList = new ArrayList<>();
        productIdList.add(p_id);
        ProductDetailsParams productDetailsParams = ProductDetailsParams.newBuilder().setProductIdList(productIdList).setProductType(TYPE).build();
        purchaseClient.queryProductDetailsAsync(productDetailsParams, new ProductDetailsListener() {
            @Override
            public void onProductDetailsResponse(IapResult result, List<ProductDetail> productDetails) {
                if (result.isSuccess()) {
                    if (productDetails == null || productDetails.size() == 0) {
                        querySkuDetailsInterface.fail(ErrorCode4, Errormsg4);
                        LogUtils.Log("查询商品为0或者空");
                        AppsflyerInit.getInstance().sdkEvent("lg_play", "queryProductDetails_error", "sku id null");
                     } else {
                        querySkuDetailsInterface.succ(productDetails);
                        LogUtils.Log("查询商品成功");
                        AppsflyerInit.getInstance().sdkEvent("lg_play", "queryProductDetails", "");
                    }
                } else {
                    querySkuDetailsInterface.fail(result.getResponseCode(), result.getMessage());
                    AppsflyerInit.getInstance().sdkEvent("lg_play", "queryProductDetails_error", result.getMessage() + ":::" + result.getResponseCode());
                }
            }
        });
    }

    /**
     * 支付
     *
     * @param skuDetails 商品ID
     */
    public void play(String skuDetails, String developerPayload) {

        // Buys one unit and passes developerPayload to the store unchanged; the product name and
        // game user ID are sent empty and promotions are off. The result does not come back here
        // but through the PurchasesUpdatedListener on purchaseClient.
        PurchaseFlowParams purchaseFlowParams = PurchaseFlowParams.newBuilder().setProductId(skuDetails).setProductType(TYPE).setDeveloperPayload(developerPayload).setQuantity(1).setProductName("").setGameUserId("").setPromotionApplicable(false).build();
        //添加支付
        purchaseClient.launchPurchaseFlow(GameConfig.getInstance().getActivity(), purchaseFlowParams);

    }

    /**
     * 消耗商品
     */
    public void handlePurchase(PurchaseData purchase) {

        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseData(purchase).build();
        // The consume outcome is only logged and sent as an analytics event; no caller is told, so
        // a failed consume leaves no record beyond those two.
        purchaseClient.consumeAsync(consumeParams, new ConsumeListener() {
            @Override
            public void onConsumeResponse(IapResult result, PurchaseData purchaseData) {
                if (result.isSuccess()) {
                    //成功
                    LogUtils.Log("消耗成功");
                    AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase", "");
                } else {
                    //消耗失败
                    LogUtils.Log("消耗失败" + result.getMessage());
                    AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase_error", result.getMessage() + ":::" + result.getResponseCode());
                }
            }
        });

    }

    public void acknowledgeAsync(PurchaseData purchaseData) {
        LogUtils.Log("进入本地确认");
        // Acts only on a purchase in state 0 that is not yet acknowledged; any other purchase
        // returns with no store call. On success, the acknowledged purchase returned by the store
        // (not the argument) is consumed via handlePurchase; on failure it is only logged.
        if (purchaseData.getPurchaseState() == 0 && !purchaseData.isAcknowledged()) {
            AcknowledgeParams acknowledgeParams = AcknowledgeParams.newBuilder().setPurchaseData(purchaseData).build();
            LogUtils.Log("开始本地确认");
            purchaseClient.acknowledgeAsync(acknowledgeParams, new AcknowledgeListener() {
                @Override
                public void onAcknowledgeResponse(IapResult result, PurchaseData acknowledgedPurchaseData) {
                    if (result.isSuccess()) {
                        //确认成功,开始消耗
                        LogUtils.Log("本地确认成功");
                        handlePurchase(acknowledgedPurchaseData);

                    } else {

                        LogUtils.Log("本地确认失败" + result.getMessage() + ":::" + result.getResponseCode());


                    }
                }
            });
        }

    }

    /**
     * 查询是否有未消耗商品
     */
    public void queryPurchases(OnePlayInterface onePlayInterface) {
        // Reports each returned purchase to onePlayInterface in the same way as the purchase
        // listener. Responses 10 and 11 both become fail(ErrorCode1, Errormsg3), that is code 17,
        // while other failures keep the store's code and message.
        QueryPurchasesListener queryPurchasesListener = new QueryPurchasesListener() {

            @Override
            public void onPurchasesResponse(IapResult result, List<PurchaseData> purchases) {
                if (result.isSuccess() && purchases != null) {
                    for (PurchaseData purchase : purchases) {

                        onePlayInterface.succ(purchase);
                        AppsflyerInit.getInstance().sdkEvent("lg_play", "one_onSuccess", purchase.getOriginalJson());
                    }

                } else if (result.getResponseCode() == 11) {

                    onePlayInterface.fail(ErrorCode1, Errormsg3);

                } else if (result.getResponseCode() == 10) {

                    onePlayInterface.fail(ErrorCode1, Errormsg3);

                } else {
                    onePlayInterface.fail(result.getResponseCode(), result.getMessage());
                }
            }
        };

        // Queries the inapp type directly instead of using TYPE.
        purchaseClient.queryPurchasesAsync("inapp", queryPurchasesListener);
    }



    /**
     * Developer payload for the pending purchase, set by oneStorePlay and passed to play.
     */
    private String aId;

    /**
     * one store 操作流程
     * 连接one store client-》查询商品信息-》根据商品展开支付
     */
    private void oneStorePlay(String id, String a_id, OnePlayInterface playInterface) {
        // ID, aId and playInterface are shared fields, so a second purchase started before this
        // product query returns changes what the first one launches.
        ID = id;
        aId = a_id;
        this.playInterface = playInterface;
        MMKVUtils.getInstance().getPlaySku(id);
        AppsflyerInit.getInstance().sdkEvent("lg_play", "one_play_start", id + "::::" + a_id);
        oneStoreClient(new StartPlayInterface() {
            @Override
            public void fail(int code, String msg) {
                playInterface.fail(code, msg);
                LogUtils.Log("支付" + msg + code);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "one_play_error", code + "::::" + msg);
            }

            @Override
            public void succ() {
                queryProductDetails(id, new QueryOneStoreSkuDetailsInterface() {
                    @Override
                    public void succ(List<ProductDetail> skuDetailsList) {
                        // Launches from the ID and aId fields, not the captured arguments; the
                        // returned detail list is not inspected.
                        play(ID, aId);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        playInterface.fail(code, msg);
                    }
                });
            }
        });
    }

    /**
     * one store 商品支付 inapp
     */
    public void oneStoreInapp(String id, String a_id, OnePlayInterface playInterface) {
        // Sets the product type used by the query and purchase steps before starting the shared
        // flow.
        this.playInterface = playInterface;
        TYPE = "inapp";
        oneStorePlay(id, a_id, playInterface);
    }

    public void oneStoreInappPlay(String id, String a_id) {

    }


}
