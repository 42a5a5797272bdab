/*
 * Payment adapter that forwards every U8 pay request to LongRuiSDK.pay and reports no method as
 * supported.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.base.IPay;
import com.u8.sdk.logic.PayParams;

public class LongRuiPay implements IPay {

    public LongRuiPay(Activity context) {
        Log.d("u8sdk-LongRuiSDK", "LongRuiPay: ");
    }

    @Override
    public void pay(PayParams payParams) {
        LongRuiSDK.getInstance().pay(payParams);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
