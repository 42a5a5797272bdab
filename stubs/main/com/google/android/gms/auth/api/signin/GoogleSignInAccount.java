// Stand-in for Google Sign-In.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;

    GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
