/*
 * Receives the Play Billing purchases list after setup finishes, or an error code as a String.
 */
package com.lg.starboom.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResultInterface {
    void onBillingSetupFinished(List<Purchase> purchases);

    void onError(String code);
}
