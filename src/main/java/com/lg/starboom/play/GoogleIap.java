/*
 * Drives Google Play Billing for one-time products. Every operation first calls connect, which
 * starts the BillingClient connection and runs the real step only on an OK setup result.
 * googleInapp launches a purchase, and its outcome arrives in onPurchasesUpdated, which reports to
 * the PlayInterface saved by the latest googleInapp call. The other methods consume or acknowledge
 * by token and query owned purchases or history, each reporting through its own callback.
 */
package com.lg.starboom.play;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.lg.starboom.callback.OnPurchasesHistoryList;
import com.lg.starboom.callback.PlayInterface;
import com.lg.starboom.callback.PurchasesResultInterface;
import com.lg.starboom.config.GameConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleIap implements PurchasesUpdatedListener {

    private static GoogleIap googleIap;
    /**
     * This instance is the client's purchase listener, so every billing flow result comes back
     * through onPurchasesUpdated.
     */
    private final BillingClient billingClient = new BillingClient(this);
    /**
     * Replaced on each googleInapp call; updates always go to the most recent one.
     */
    private PlayInterface playInterface;

    public static GoogleIap getInstance(){
        if (googleIap == null){
            googleIap = new GoogleIap();
        }
        return googleIap;
    }

    /**
     * Receives the response code and debug message of a failed connection.
     */
    private interface Failed {
        void onFailed(int code, String msg);
    }

    /**
     * Starts a new connection on every call; ready runs only on OK, and with a null failed a
     * failed connection is dropped silently.
     */
    private void connect(Runnable ready, Failed failed) {
        billingClient.startConnection(result -> {
            if (result.getResponseCode() == BillingResponseCode.OK) {
                ready.run();
            } else if (failed != null) {
                failed.onFailed(result.getResponseCode(), result.getDebugMessage());
            }
        });
    }

    public void googleInapp(String sku, String orderSn, PlayInterface playInterface) {
        this.playInterface = playInterface;
        // Looks up exactly one product, the sku, and launches the flow for the first detail
        // returned, tagged with orderSn.
        connect(() -> billingClient.queryProductDetailsAsync(new QueryProductDetailsParams(Collections.singletonList(sku)), (result, details) -> {
            if (details.isEmpty()) {
                int code = result.getResponseCode();
                // An OK result with no details means the store does not know the sku, so it is
                // reported as ITEM_UNAVAILABLE; any other code is passed on as is.
                playInterface.fail(code == BillingResponseCode.OK ? BillingResponseCode.ITEM_UNAVAILABLE : code, result.getDebugMessage());
                return;
            }
            // Even a failed launch reports through onPurchasesUpdated.
            billingClient.launchBillingFlow(GameConfig.getInstance().getActivity(), new BillingFlowParams(details.get(0), orderSn));
        }), playInterface::fail);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled flow, for example, arrives as USER_CANCELED and is reported with its debug
        // message.
        if (result.getResponseCode() != BillingResponseCode.OK || purchases == null) {
            playInterface.fail(result.getResponseCode(), result.getDebugMessage());
            return;
        }
        for (Purchase purchase : purchases) {
            // Only PURCHASED goes to succ; other states, such as pending, go to expend.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                playInterface.succ(purchase);
            } else {
                playInterface.expend(purchase);
            }
        }
    }

    public void handlePurchase(String token, String sku) {
        // Consumes by purchase token; connection failures are not reported.
        connect(() -> billingClient.consumeAsync(token), null);
    }

    public void acknowledgePurchase(String token, String json, String sku) {
        // Acknowledges by purchase token; connection failures are not reported.
        connect(() -> billingClient.acknowledgePurchase(token), null);
    }

    // Acknowledged purchases count as delivered.
    public void queryPurchasesAsync(PurchasesResultInterface purchasesResultInterface) {
        queryInapp(true, purchasesResultInterface);
    }

    /**
     * Passes false, so every owned purchase is returned whatever its state.
     */
    public void queryPurchasesAsyncInapp(PurchasesResultInterface purchasesResultInterface) {
        queryInapp(false, purchasesResultInterface);
    }

    private void queryInapp(boolean undelivered, PurchasesResultInterface purchasesResultInterface) {
        connect(() -> billingClient.queryPurchasesAsync((result, purchases) -> {
            if (result.getResponseCode() != BillingResponseCode.OK) {
                purchasesResultInterface.onError(String.valueOf(result.getResponseCode()));
                return;
            }
            List<Purchase> list = new ArrayList<>();
            for (Purchase purchase : purchases) {
                // Since && binds tighter than ||, a purchase is kept when no filtering is asked
                // for, or when it is PURCHASED and not yet acknowledged; a pending purchase is
                // kept only by queryPurchasesAsyncInapp.
                if (!undelivered || purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    list.add(purchase);
                }
            }
            // Called even when the filtered list is empty.
            purchasesResultInterface.onBillingSetupFinished(list);
        }), (code, msg) -> purchasesResultInterface.onError(String.valueOf(code)));
    }

    public void queryPurchaseHistoryAsyncInapp(OnPurchasesHistoryList onPurchasesHistoryList) {
        connect(() -> billingClient.queryPurchaseHistoryAsync((result, records) -> {
            // A null record list is treated as an error even with an OK code.
            if (result.getResponseCode() == BillingResponseCode.OK && records != null) {
                onPurchasesHistoryList.onPurchaseHistoryResponse(records);
            } else {
                onPurchasesHistoryList.onError(String.valueOf(result.getResponseCode()));
            }
        }), (code, msg) -> onPurchasesHistoryList.onError(String.valueOf(code)));
    }
}
