/*
 * Connects the U8 SDK to StarboomManger through a singleton that is created on first use. initSDK
 * stores the activity and registers two callbacks. The manager callback turns Starboom login,
 * payment and logout events into U8 results. The U8 activity callback forwards activity results
 * and back presses to StarboomManger. login, pay, logout and submitExtraData pass U8 requests on
 * to StarboomManger; pay and submitExtraData first copy the U8 data into Starboom beans.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lg.starboom.bean.GameEventBean;
import com.lg.starboom.bean.GameUserInfo;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.config.StarboomManger;
import com.u8.sdk.base.IActivityCallback;
import com.u8.sdk.logic.PayParams;
import com.u8.sdk.logic.SDKParams;
import com.u8.sdk.logic.UserExtraData;

public class LongRuiSDK {

    private static LongRuiSDK instance = null;
    private static final String TAG = "U8-LongRuiSDK";
    private int pid;
    private Activity mActivity;

    private LongRuiSDK() {

    }

    public static LongRuiSDK getInstance() {
        if (instance == null) {
            instance = new LongRuiSDK();
        }
        return instance;
    }

    public void initSDK(SDKParams sdkParams, Activity activity) {
        Log.d(TAG, "initSDK");
        this.mActivity = activity;
        // Init success is reported to U8 once both callbacks are registered. Each call
        // registers a new manager callback and a new activity callback.
        StarboomManger.getInstance().initActivity(mActivity, new GameManagerInterface() {
            @Override
            public void onPlayFail(int fail, String s) {
                Log.d(TAG, "onPlayFail: " + s);
                U8SDK.getInstance().onResult(11, s);
            }

            @Override
            public void onPlaySuccess(String s) {
                // A payment success is sent as U8 result 10 carrying the Starboom string
                // unchanged.
                Log.d(TAG, "onPlaySuccess: ");
                U8SDK.getInstance().onResult(10, s);
            }

            @Override
            public void onLoginFail(int code, String s) {
                // A login failure becomes U8 result 5 with the message; the code is dropped.
                Log.d(TAG, "onLoginFail: " + s);
                U8SDK.getInstance().onResult(5, s);
            }

            @Override
            public void onLoginSuccess(GameUserInfo gameUserInfo) {
                Log.d(TAG, "onLoginSuccess: " + gameUserInfo.getUserId());
                // Gives U8 a JSON string with the user sign and type android, then result 4. If
                // building the JSON throws, neither call is made and the error is only printed.
                try {
                    JSONObject loginRet = new JSONObject();
                    loginRet.put("user_sign", gameUserInfo.getUserSign());
                    loginRet.put("type", "android");
                    U8SDK.getInstance().onLoginResult(loginRet.toString());
                    U8SDK.getInstance().onResult(4, "login success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoginSignOut() {
                // A sign-out from Starboom is reported as a U8 logout.
                Log.d(TAG, "onLoginSignOut: ");
                U8SDK.getInstance().onLogout();
            }

            @Override
            public void onUserLocal(String local) {
                // The locale, email-binding, registration and reward callbacks are only logged and
                // never passed to U8.
                Log.d(TAG, "onUserLocal: " + local);
            }

            @Override
            public void onBingEmail(String s) {
                Log.d(TAG, "onBingEmail: " + s);
            }

            @Override
            public void onRegistrationPlay(String s) {
                Log.d(TAG, "onRegistrationPlay: " + s);
            }

            @Override
            public void onQueryReward(boolean b) {
                Log.d(TAG, "onQueryReward: " + b);
            }

            @Override
            public void onBackPressed() {
                // A back press reported by the manager is treated as a U8 logout.
                U8SDK.getInstance().onLogout();
            }
        });
        // Only onActivityResult and onBackPressed forward anything; every other lifecycle hook
        // here is empty.
        U8SDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onCreate() {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                Log.d(TAG, "onActivityResult: ");
                StarboomManger.getInstance().onActivityResult(requestCode, resultCode, intent);
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onRestart() {

            }

            @Override
            public void attachBaseContext(Context context) {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onRequestPermissionResult(int i, String[] strings, int[] ints) {

            }

            @Override
            public void onBackPressed() {
                StarboomManger.getInstance().onBackPressed();
            }
        });
        U8SDK.getInstance().onResult(1, "init success");
    }

    // 登录
    public void login() {
        Log.d(TAG, "login: ");
        // Starts the Starboom login. The outcome arrives through the manager callback registered
        // in initSDK, as U8 result 4 or 5.
        StarboomManger.getInstance().gameLogin();
    }

    public void pay(PayParams payParams) {
        Log.d(TAG, "pay: " + payParams.getProductId());
        // Copies the U8 pay data into a SubmitPlayBean. The U8 order ID fills both CPExtra and
        // GameOrderSn, and the role level is turned into text, so level 25 becomes "25". The
        // payment outcome comes back through onPlaySuccess or onPlayFail as U8 result 10 or 11.
        SubmitPlayBean submitPlayBean = new SubmitPlayBean();
        submitPlayBean.setCPExtra(payParams.getOrderID());
        submitPlayBean.setGameOrderSn(payParams.getOrderID());
        submitPlayBean.setItemCode(payParams.getProductId());
        submitPlayBean.setRoleCreateTime(payParams.getRoleCreateTime());
        submitPlayBean.setRoleId(payParams.getRoleId());
        submitPlayBean.setRoleLv(payParams.getRoleLevel() + "");
        submitPlayBean.setRoleName(payParams.getRoleName());
        submitPlayBean.setRoleVipLv( payParams.getVip());
        submitPlayBean.setServerId(payParams.getServerId());
        submitPlayBean.setServerName(payParams.getServerName());
        StarboomManger.getInstance().play(submitPlayBean);
    }

    public void logout() {
        StarboomManger.getInstance().onLoginOut();
    }

    public void submitExtraData(UserExtraData userExtraData) {
        Log.d(TAG, "submitExtraData: " + userExtraData.toString());
        // Maps U8 data types 2, 3, 4 and 7 to the events RoleCreate, EnterGame, RoleLvUp and
        // RoleOnline; any other type is logged and otherwise ignored.
        switch (userExtraData.getDataType()) {
            case 2: {// createRole
                Log.d(TAG, "RoleCreate: ");
                submitLogFunction("RoleCreate", userExtraData);
                break;
            }
            case 3: {//enterServer
                Log.d(TAG, "EnterGame: ");
                submitLogFunction("EnterGame", userExtraData);
                break;
            }
            case 4: {//levelUp
                Log.d(TAG, "levelUpUser: ");
                submitLogFunction("RoleLvUp", userExtraData);
                break;
            }
            case 7: {
                Log.d(TAG, "RoleOnline: ");
                submitLogFunction("RoleOnline", userExtraData);
                break;
            }
        }
    }

    public void submitLogFunction(String event, UserExtraData userExtraData) {
        // Builds the event from the role and server fields. The server ID is turned into text
        // (1001 becomes "1001"), and the VIP level is always sent as "0" whatever the U8 data
        // holds.
        GameEventBean gameEventBean = new GameEventBean();
        gameEventBean.setAction(event);
        //角色id
        gameEventBean.setRoleId(userExtraData.getRoleID());
        //角色名
        gameEventBean.setRoleName(userExtraData.getRoleName());
        //角色等级
        gameEventBean.setRoleLv(userExtraData.getRoleLevel());
        //服务器名称
        gameEventBean.setServerName(userExtraData.getServerName());
        //服务器id
        gameEventBean.setServerId(userExtraData.getServerID() + "");
        //VIP等级
        gameEventBean.setVipLv("0");
        StarboomManger.getInstance().gameEvent(gameEventBean);
    }
}
