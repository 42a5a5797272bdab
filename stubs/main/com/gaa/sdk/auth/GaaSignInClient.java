// Stand-in for the ONE store GAA SDK: the sign-in client; no account unless a test sets accountOnDevice.
package com.gaa.sdk.auth;

import android.app.Activity;
import android.content.Context;

public class GaaSignInClient {
    static boolean accountOnDevice;
    static boolean signedIn;

    public static GaaSignInClient getClient(Context context) {
        return new GaaSignInClient();
    }

    public void silentSignIn(OnAuthListener listener) {
        listener.onResponse(signedIn ? new SignInResult(0, "") : new SignInResult(10, "Login required"));
    }

    public void launchSignInFlow(Activity activity, OnAuthListener listener) {
        signedIn = accountOnDevice;
        listener.onResponse(signedIn ? new SignInResult(0, "") : new SignInResult(1, "No ONE store account on this device"));
    }
}
