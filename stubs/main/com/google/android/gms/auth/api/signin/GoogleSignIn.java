// Stand-in for Google Sign-In; its result carries the extras google_id, google_id_token, google_email.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public final class GoogleSignIn {
    static GoogleSignInAccount account;

    public static GoogleSignInClient getClient(Activity activity) {
        return new GoogleSignInClient();
    }

    /**
     * Returns the account or null, where Google's method returns a Task.
     */
    public static GoogleSignInAccount getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("google_id") == null) {
            return null;
        }
        return account = new GoogleSignInAccount(data.getStringExtra("google_id"),
                data.getStringExtra("google_id_token"), data.getStringExtra("google_email"));
    }
}
