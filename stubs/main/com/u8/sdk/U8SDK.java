// Stand-in for the U8 framework, the host that loads this plug-in: hands its results to the game.
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.u8.sdk.base.IActivityCallback;
import com.u8.sdk.logic.SDKParams;

public class U8SDK {

    /** What the game receives from the plug-in. */
    public interface Listener {
        void onResult(int code, String msg);

        void onLoginResult(String result);

        void onLogout();
    }

    private static U8SDK instance;
    private final SDKParams sdkParams = new SDKParams();
    private Application application;
    private Configuration configuration;
    private IActivityCallback activityCallback;
    private Listener listener;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public Application getApplication() {
        return application;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * This stub keeps one callback, so each setActivityCallback replaces the last and only that
     * one receives onActivityResult and onBackPressed; U8's own U8SDK adds each callback to a list
     * and calls them all.
     */
    public void setActivityCallback(IActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void onAppCreate(Application application) {
        this.application = application;
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        configuration = newConfig;
    }

    public void onTerminate() {
        application = null;
    }
}
