// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

public interface PurchaseClientStateListener {
    void onSetupFinished(IapResult result);

    void onServiceDisconnected();
}
