/*
 * Application class that runs StarBoomApplicon's lifecycle step first, then forwards creation,
 * base-context attachment, configuration changes and termination to U8SDK.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.lg.starboom.config.StarBoomApplicon;
import com.u8.sdk.log.Log;

public class LongRuiU8Application extends StarBoomApplicon {
    private static final String TAG = "U8-TuRing";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        U8SDK.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d(TAG, "attachBaseContext: ");
        // U8's Log is initialised before the U8 attach hook runs, and MultiDex is installed last
        // in this method.
        Log.init(base);
        U8SDK.getInstance().onAppAttachBaseContext(this, base);
        MultiDex.install(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: ");
        U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d(TAG, "onTerminate: ");
        U8SDK.getInstance().onTerminate();
        // The log is shut down only after U8 has handled termination.
        Log.destory();
    }
}
