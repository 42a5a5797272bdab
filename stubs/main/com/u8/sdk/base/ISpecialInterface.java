// Stand-in for the U8 framework.
package com.u8.sdk.base;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.logic.SDKParams;

public interface ISpecialInterface {
    void callSpecailFunc(Activity act, String funcName, SDKParams params);

    void performFeature(Activity activity, String s);

    boolean isSupportMethod(String methodName);

    boolean isFromGameCenter(Activity act, Intent intent);

    void showPostDetail(Activity act, String postId, String postType);

    void showGameCenter(Activity act);
}
