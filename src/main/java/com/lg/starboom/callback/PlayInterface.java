/*
 * Play Billing callbacks: succ and expend receive a Purchase, while fail receives a code and a
 * message.
 */
package com.lg.starboom.callback;

import com.android.billingclient.api.Purchase;

public interface PlayInterface {
    void succ(Purchase purchase);

    void fail(int fault, String msg);

    void expend(Purchase purchase);
}
