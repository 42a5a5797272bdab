/*
 * Runs each login method the SDK offers and sends all of them through one private login step. The
 * token, email, guest, Google and Facebook entry points each build a JSON body. Google and
 * Facebook first get the provider's credentials through an activity result, which the game must
 * forward through StarboomManger.onActivityResult. login adds the device's country and posts to
 * the chosen path. On success it stores the session, hides loading, closes the calling dialog and
 * reports onLoginSuccess. On failure it toasts the message and reports onLoginFail.
 */
package com.lg.starboom.login;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lg.starboom.bean.GameUserInfo;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.dialog.BaseDialog;
import com.lg.starboom.login.dialog.LoginDialog;
import com.lg.starboom.networke.HttpUtils;

import java.util.Collections;
import java.util.Locale;

public class LoginManger {

    /**
     * This request code marks the Google sign-in result in onActivityResult, and every other code
     * goes to callbackManager.
     */
    private static final int GOOGLE_SIGN_IN = 9001;
    private static LoginManger loginManger;
    private final CallbackManager callbackManager = new CallbackManager();
    /**
     * Set by googleLogin and read when the result comes back, because the dialog cannot travel
     * through the intent.
     */
    private BaseDialog googleDialog;

    public static LoginManger getInstance() {
        if (loginManger == null) {
            loginManger = new LoginManger();
        }
        return loginManger;
    }

    public void tokenLogin() {
        // No dialog is passed for a token login, so this method shows loading itself, and a
        // failure later opens LoginDialog from onCode.
        LoginUtils.getInstance().showLoading(GameConfig.getInstance().getActivity().getFragmentManager());
        // The stored loginType is reused, so a successful token login keeps the original type such
        // as "Google".
        login("login/token", new JSONObject().fluentPut("Token", MMKVUtils.getInstance().getDev("userToken")),
                MMKVUtils.getInstance().getDev("loginType"), null, null);
    }

    public void emailLogin(String email, String pass, int code, BaseDialog dialog) {
        // Code 275 selects "login/register" and any other value selects "login/email".
        // EmailLoginDialog passes 0, so it signs in. On success the email is also kept under
        // Emailnum.
        login(code == 275 ? "login/register" : "login/email", new JSONObject().fluentPut("Email", email).fluentPut("Password", pass),
                "Email", email, dialog);
    }

    public void guestEmailLogin(BaseDialog dialog) {
        String deviceId = Settings.Secure.getString(GameConfig.getInstance().getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        login("login/guest", new JSONObject().fluentPut("DeviceId", deviceId), "Guest", null, dialog);
    }

    public void googleLogin(BaseDialog dialog) {
        // Saved before the sign-in activity starts, because the result later arrives in
        // onActivityResult with no reference to the dialog.
        googleDialog = dialog;
        Activity activity = GameConfig.getInstance().getActivity();
        activity.startActivityForResult(GoogleSignIn.getClient(activity).getSignInIntent(), GOOGLE_SIGN_IN);
    }

    public void facebookLogin(BaseDialog dialog) {
        // The callback captures this call's dialog, so a success closes the dialog that started
        // the Facebook login.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(AccessToken token) {
                login("login/facebook", new JSONObject().fluentPut("FacebookId", token.getUserId()).fluentPut("AccessToken", token.getToken()),
                        "Facebook", null, dialog);
            }

            @Override
            public void onCancel() {
                // Cancel and error both report code 0 and hide loading, but leave the calling
                // dialog open.
                loginFail(0, "Facebook sign-in cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                loginFail(0, error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(GameConfig.getInstance().getActivity(), Collections.singletonList("public_profile"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than the Google request goes to callbackManager, and the Google branch
        // below is skipped.
        if (requestCode != GOOGLE_SIGN_IN) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Any resultCode other than RESULT_OK is treated as a cancel without reading data.
        GoogleSignInAccount account = resultCode == Activity.RESULT_OK ? GoogleSignIn.getSignedInAccountFromIntent(data) : null;
        if (account == null) {
            loginFail(0, "Google sign-in cancelled");
            return;
        }
        // googleDialog is whichever dialog the most recent googleLogin call saved.
        login("login/google", new JSONObject().fluentPut("GoogleId", account.getId()).fluentPut("IdToken", account.getIdToken())
                .fluentPut("Email", account.getEmail()), "Google", null, googleDialog);
    }

    private void login(String path, JSONObject body, String loginType, String emailnum, BaseDialog dialog) {
        // Added to every body, for example "US" for an en_US default locale. Locale.getCountry
        // gives "" when the locale has no country.
        body.put("Local", Locale.getDefault().getCountry());
        HttpUtils.getInstance().post(path, body, new NetworkCallBack() {
            // Holds the message from onFail so that onCode can pass it to onLoginFail. This relies
            // on onFail running before onCode, and msg stays null if it did not.
            private String msg;

            @Override
            public void onSuccess(String result) {
                GameUserInfo info = JSON.parseObject(result, GameUserInfo.class);
                MMKVUtils mmkv = MMKVUtils.getInstance();
                // The next gameLogin checks loginType, so writing it here makes that call take the
                // token path.
                mmkv.setDev("loginType", loginType);
                mmkv.setDev("userToken", info.getToken());
                mmkv.setDev("u_id", info.getUserId());
                // Stored as "" rather than null when the server returns no email.
                mmkv.setDev("EADD", info.getEmail() == null ? "" : info.getEmail());
                // Only emailLogin passes emailnum, so other login types keep whatever Emailnum was
                // saved before.
                if (emailnum != null) {
                    mmkv.setDev("Emailnum", emailnum);
                }
                // Loading is hidden and the dialog closed before the game is told, so no SDK
                // dialog remains when onLoginSuccess runs.
                LoginUtils.getInstance().hideLoading();
                if (dialog != null) {
                    // dismissAllowingStateLoss does not throw if the answer comes after the
                    // activity has saved its state, as plain dismiss would.
                    dialog.dismissAllowingStateLoss();
                }
                GameConfig.getInstance().getGameManagerInterface().onLoginSuccess(info);
            }

            @Override
            public void onFail(String msg) {
                this.msg = msg;
                // The toast appears even for a token login with no dialog open.
                GameConfig.getInstance().onToast(msg);
            }

            @Override
            public void onCode(int code) {
                loginFail(code, msg);
                // A null dialog, as with tokenLogin, means no SDK screen is open, so a failure
                // opens LoginDialog. With a dialog, the player stays on it.
                if (dialog == null) {
                    FragmentManager fm = GameConfig.getInstance().getActivity().getFragmentManager();
                    new LoginDialog(fm).show(fm, "login");
                }
            }
        });
    }

    /**
     * Loading is hidden first, so the game's onLoginFail runs with no SDK loading dialog showing.
     */
    private void loginFail(int code, String msg) {
        LoginUtils.getInstance().hideLoading();
        GameConfig.getInstance().getGameManagerInterface().onLoginFail(code, msg);
    }
}
