/*
 * Starts an LD SDK payment for a server order and, on success, sends the receipt to the server
 * under LdPurchase; any non-zero code is reported as a failed payment with a toast.
 */
package com.lg.starboom.play;

import com.ld.sdk.LdSdk;

// LD keeps no owned items: nothing to restore or consume.
public class LdPlay {

    private static LdPlay ldPlay;

    public static LdPlay getInstance() {
        if (ldPlay == null) ldPlay = new LdPlay();
        return ldPlay;
    }

    public void ldInit() {
        LdSdk.init();
    }

    public void ldPlay(String itemCode, String orderSn) {
        LdSdk.pay(itemCode, orderSn, (code, msg, receipt) -> {
            if (code != 0) {
                OnestorePlay.playFail(code, msg, true);
                return;
            }
            OnestorePlay.serverVerify(OnestorePlay.receipt(orderSn, "LdPurchase", receipt), true, () -> { });
        });
    }
}
