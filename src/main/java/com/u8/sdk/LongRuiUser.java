/*
 * U8 user adapter that passes login, logout and role-data submission to LongRuiSDK. Creating it
 * calls initSDK with the given activity, so the Starboom callbacks are registered when the adapter
 * is built. isSupportMethod reports true for exactly those three method names.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.logic.U8UserAdapter;
import com.u8.sdk.logic.UserExtraData;
import com.u8.sdk.utils.Arrays;

//用户相关/逻辑相关
public class LongRuiUser extends U8UserAdapter {

    private String[] supportedMethods = {
            "login",
            "logout",
            "submitExtraData"
    };

    public LongRuiUser(Activity act) {
        Log.i("u8sdk-LongRuiSDK", "LongRuiUser");
        LongRuiSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams(), act);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login() {//登录
        LongRuiSDK.getInstance().login();

    }

    @Override
    public void logout() {//注销
        LongRuiSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData data) {//游戏角色信息提交
        LongRuiSDK.getInstance().submitExtraData(data);
    }

}
