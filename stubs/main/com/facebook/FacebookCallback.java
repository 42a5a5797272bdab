// Stand-in for Facebook Login.
package com.facebook;

public interface FacebookCallback {
    void onSuccess(AccessToken token);

    void onCancel();

    void onError(FacebookException error);
}
