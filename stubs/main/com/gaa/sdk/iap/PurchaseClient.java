// Stand-in for the ONE store GAA SDK: the purchase client, over an in-memory store, unpaid unless a test sets nextFlowCode.
package com.gaa.sdk.iap;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseClient {
    static final List<PurchaseData> owned = new ArrayList<>();
    // The code of the next flow only: 0 = paid, 1 = cancelled, 10 = login needed.
    static int nextFlowCode = 1;
    private static final IapResult OK = new IapResult(0, "OK");
    private PurchasesUpdatedListener listener;

    public static PurchaseClient newBuilder(Context context) {
        return new PurchaseClient();
    }

    public PurchaseClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public PurchaseClient setBase64PublicKey(String base64PublicKey) {
        return this;
    }

    public PurchaseClient build() {
        return this;
    }

    /**
     * Reports success at once on the calling thread and never calls onServiceDisconnected, whereas
     * the ONE store SDK binds to the store's service and can report a failed setup.
     */
    public void startConnection(PurchaseClientStateListener stateListener) {
        stateListener.onSetupFinished(OK);
    }

    /**
     * Gives one empty ProductDetail for each requested id, known or not, while the SDK returns
     * details only for registered products.
     */
    public void queryProductDetailsAsync(ProductDetailsParams params, ProductDetailsListener detailsListener) {
        List<ProductDetail> details = new ArrayList<>();
        for (String id : params.productIdList) {
            details.add(new ProductDetail());
        }
        detailsListener.onProductDetailsResponse(OK, details);
    }

    public void launchPurchaseFlow(Activity activity, PurchaseFlowParams params) {
        int code = nextFlowCode;
        nextFlowCode = 1;
        if (code != 0) {
            listener.onPurchasesUpdated(new IapResult(code, code == 10 ? "Login required" : "User canceled"), null);
            return;
        }
        PurchaseData purchase = new PurchaseData(params.productId, params.developerPayload);
        owned.add(purchase);
        listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
    }

    /**
     * The product type is ignored here, so every owned purchase comes back whatever type is asked
     * for.
     */
    public void queryPurchasesAsync(String productType, QueryPurchasesListener queryListener) {
        queryListener.onPurchasesResponse(OK, new ArrayList<>(owned));
    }

    public void acknowledgeAsync(AcknowledgeParams params, AcknowledgeListener acknowledgeListener) {
        PurchaseData purchase = find(params.purchaseData);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        acknowledgeListener.onAcknowledgeResponse(result(purchase), purchase);
    }

    public void consumeAsync(ConsumeParams params, ConsumeListener consumeListener) {
        PurchaseData purchase = find(params.purchaseData);
        owned.remove(purchase);
        consumeListener.onConsumeResponse(result(purchase), purchase);
    }

    private static PurchaseData find(PurchaseData purchase) {
        for (PurchaseData p : owned) {
            if (p.purchaseToken.equals(purchase.purchaseToken)) {
                return p;
            }
        }
        return null;
    }

    private static IapResult result(PurchaseData found) {
        return found != null ? OK : new IapResult(8, "Item not owned");
    }
}
