/*
 * Lazily created singleton that keeps a reference to a single loading dialog at a time. It also
 * signs the player out of the Google and Facebook clients.
 */
package com.lg.starboom.login;

import android.app.FragmentManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.login.dialog.LoadingDialog;

public class LoginUtils {

    private static LoginUtils loginUtils;
    private LoadingDialog loadingDialog;

    public static LoginUtils getInstance() {
        if (loginUtils == null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }

    public void showLoading(FragmentManager fm) {
        // Any earlier dialog is hidden first, so calling showLoading twice does not leave one on
        // screen that the field no longer points to.
        hideLoading();
        loadingDialog = new LoadingDialog();
        loadingDialog.show(fm, "loading");
        // Added now, so that an early answer can still hide it.
        fm.executePendingTransactions();
    }

    public void hideLoading() {
        // isAdded skips a dialog that was never attached or is already gone. The field is cleared
        // either way, so repeated calls do nothing extra.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = null;
    }

    public void firebaseSignOut() {
        GoogleSignIn.getClient(GameConfig.getInstance().getActivity()).signOut();
        LoginManager.getInstance().logOut();
    }
}
