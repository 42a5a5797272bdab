/*
 * Purchase outcome from the gaa IAP library: either the PurchaseData, or a code and a message.
 */
package com.lg.starboom.callback;

import com.gaa.sdk.iap.PurchaseData;

public interface OnePlayInterface {
    void succ(PurchaseData purchase);

    void fail(int code, String msg);
}
