/*
 * Handles U8 extension calls by function name, passing analytics events, user-info, store-review
 * and login-type requests to StarboomManger. Every other ISpecialInterface method does nothing,
 * and isSupportMethod reports false for every name.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lg.starboom.config.StarboomManger;
import com.u8.sdk.base.ISpecialInterface;
import com.u8.sdk.logic.SDKParams;

//拓展功能
public class LongRuiSpecial implements ISpecialInterface {

    private final static String TAG = "U8-TuRingSpecial";

    public LongRuiSpecial(Activity act) {
        Log.i(TAG, "TuRingSpecial");
    }


    /*
     * 按方法名调用扩展功能
     */
    @Override
    public void callSpecailFunc(Activity act, String funcName, final SDKParams params) {
        Log.d(TAG, "callSpecailFunc funcName: " + funcName + "/params:" + params.toString());
        // An empty name returns before any dispatch; a name that matches none of the four checks
        // below also does nothing.
        if (TextUtils.isEmpty(funcName)) {
            return;
        }

        if ("appsflyerEvent".equals(funcName)) {
            String key = params.getString("eventKey");
            String value = params.getString("eventValue");

            // Without an eventValue only the key is sent. Otherwise eventValue must be JSON object
            // text, because fastjson parses it before it is sent with the key.
            if (TextUtils.isEmpty(value)) {
                Log.d(TAG, "callSpecailFunc appsflyerEvent 1: " + key);
                StarboomManger.getInstance().appsflyerEvent(key);
            } else {
                JSONObject obj = JSON.parseObject(value);
                Log.d(TAG, "callSpecailFunc appsflyerEvent 2: " + obj.toString());
                StarboomManger.getInstance().appsflyerEvent(key, obj);
            }
        }
        if ("gameUserInfo".equals(funcName)) {
            //获取用户信息
            StarboomManger.getInstance().gameUserInfo();
        }
        if ("googleReviews".equals(funcName)) {
            //google商店好评
            StarboomManger.getInstance().onGoogleReviews();
        }
        if ("getLoginType".equals(funcName)) {
            //获取登录方式
           String loginType = StarboomManger.getInstance().getLoginType();
            Log.d(TAG, "callSpecailFunc getLoginType :" + loginType);
            // The login type goes back to the game as U8 result 49 instead of a return value.
            U8SDK.getInstance().onResult(49, loginType);

        }

    }

    @Override
    public void performFeature(Activity activity, String s) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public boolean isFromGameCenter(Activity act, Intent intent) {
        return false;
    }

    @Override
    public void showPostDetail(Activity act, String postId, String postType) {
    }

    @Override
    public void showGameCenter(Activity act) {

    }
}
