// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

import java.util.List;

public interface QueryPurchasesListener {
    void onPurchasesResponse(IapResult result, List<PurchaseData> purchases);
}
