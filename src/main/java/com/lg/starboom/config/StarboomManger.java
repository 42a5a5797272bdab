/*
 * Lazily created singleton that the game drives. initActivity must be called first, because it
 * stores the activity and callback that most other methods reach through GameConfig. Session state
 * lives in MMKV under loginType, userToken and u_id. Login writes these keys, onLoginOut resets
 * them to "Nul", and gameLogin reads loginType to choose between token login and the login
 * choices. Network work goes through HttpUtils posts whose results arrive later in callbacks.
 */
package com.lg.starboom.config;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lg.starboom.bean.ConfigBean;
import com.lg.starboom.bean.GameEventBean;
import com.lg.starboom.bean.PlayTypeBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;
import com.lg.starboom.login.dialog.ActivionDialog;
import com.lg.starboom.login.dialog.LoginDialog;
import com.lg.starboom.networke.HttpUtils;
import com.lg.starboom.play.AllPlayManger;

import java.util.HashMap;
import java.util.Map;

/**
 * What the game asks of the SDK: init, login, logout, pay, role events and the special functions.
 */
public class StarboomManger {

    private static StarboomManger starboomManger;

    public static StarboomManger getInstance() {
        if (starboomManger == null) {
            starboomManger = new StarboomManger();
        }
        return starboomManger;
    }

    public void initActivity(Activity activity, GameManagerInterface gameManagerInterface) {
        GameConfig.getInstance().setActivity(activity);
        GameConfig.getInstance().setGameManagerInterface(gameManagerInterface);
        // Both requests are sent without waiting, so configBean and playTypeBean stay null until
        // their responses arrive. Only a success result is stored, because the lambda supplies
        // only onSuccess and onFail and onCode keep their empty defaults.
        HttpUtils.getInstance().post("config", new HashMap<>(), result -> GameConfig.getInstance().setConfigBean(JSON.parseObject(result, ConfigBean.class)));
        HttpUtils.getInstance().post("payType", new HashMap<>(), result -> GameConfig.getInstance().setPlayTypeBean(JSON.parseObject(result, PlayTypeBean.class)));
        AllPlayManger.getInstance().initPlay();
        AllPlayManger.getInstance().activatePlayError();
    }

    /**
     * With a stored session the countdown dialog logs in by token, else the login choices show.
     */
    public void gameLogin() {
        FragmentManager fragmentManager = GameConfig.getInstance().getActivity().getFragmentManager();
        // getDev returns "Nul" when no loginType is stored, and onLoginOut writes "Nul". For
        // example, both a fresh install and a signed-out player get LoginDialog, while a player
        // whose last login stored "Google" gets ActivionDialog.
        if (getLoginType().equals("Nul")) {
            new LoginDialog(fragmentManager).show(fragmentManager, "login");
        } else {
            new ActivionDialog(fragmentManager).show(fragmentManager, "activion");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginManger.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        GameConfig.getInstance().getGameManagerInterface().onBackPressed();
    }

    public void play(SubmitPlayBean submitPlayBean) {
        AllPlayManger.getInstance().play(submitPlayBean);
    }

    public void onLoginOut() {
        // The keys are overwritten with "Nul" rather than removed, so getDev sees them exactly
        // like keys that were never written. EADD and Emailnum are not touched.
        MMKVUtils.getInstance().setDev("loginType", "Nul");
        MMKVUtils.getInstance().setDev("userToken", "Nul");
        MMKVUtils.getInstance().setDev("u_id", "Nul");
        // The Google and Facebook clients are signed out before the game hears onLoginSignOut.
        LoginUtils.getInstance().firebaseSignOut();
        GameConfig.getInstance().getGameManagerInterface().onLoginSignOut();
    }

    public void gameEvent(GameEventBean gameEventBean) {
        // Any token the game set is replaced here, and with no session the event carries "Nul".
        gameEventBean.setToken(MMKVUtils.getInstance().getDev("userToken"));
        // The result is ignored and failures fall to the empty defaults, so the game gets no
        // feedback about an event.
        HttpUtils.getInstance().post("event", gameEventBean, result -> {
        });
    }

    public void appsflyerEvent(String key) {
        // Logs the named event with an empty value map.
        AppsflyerInit.getInstance().event(new HashMap<>(), key);
    }

    public void appsflyerEvent(String key, JSONObject eventValue) {
        AppsflyerInit.getInstance().event(eventValue, key);
    }

    public void gameUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // Sent under the key "Token", the same key tokenLogin uses.
        params.put("Token", MMKVUtils.getInstance().getDev("userToken"));
        HttpUtils.getInstance().post("user/info", params, result -> {
            // local and email are read from the success data, and a missing key gives null to
            // onUserLocal or onBingEmail.
            JSONObject info = JSON.parseObject(result);
            GameConfig.getInstance().getGameManagerInterface().onUserLocal(info.getString("local"));
            GameConfig.getInstance().getGameManagerInterface().onBingEmail(info.getString("email"));
        });
    }

    public void onGoogleReviews() {
        Activity activity = GameConfig.getInstance().getActivity();
        // Opens the Play Store page for this app's own package. startActivity throws if no
        // installed activity handles the view intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    public String getLoginType() {
        return MMKVUtils.getInstance().getDev("loginType");
    }
}
