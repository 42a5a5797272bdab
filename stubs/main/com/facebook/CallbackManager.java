// Stand-in for Facebook Login's CallbackManager; the login result carries extras facebook_user_id and facebook_access_token.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    private FacebookCallback callback;

    public void registerCallback(FacebookCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns nothing, where Facebook's version returns whether it handled the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
        } else if (data.getStringExtra("facebook_user_id") == null) {
            callback.onError(new FacebookException("No Facebook account in the login result"));
        } else {
            AccessToken token = new AccessToken(data.getStringExtra("facebook_access_token"), data.getStringExtra("facebook_user_id"));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(token);
        }
    }
}
