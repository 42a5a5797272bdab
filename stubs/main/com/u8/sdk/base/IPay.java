// Stand-in for the U8 framework.
package com.u8.sdk.base;

import com.u8.sdk.logic.PayParams;

public interface IPay {
    void pay(PayParams payParams);

    boolean isSupportMethod(String methodName);
}
