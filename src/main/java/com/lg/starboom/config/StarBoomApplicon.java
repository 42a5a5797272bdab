/*
 * Sets up MMKV storage and the AppsFlyer and Facebook loggers once, when the process starts.
 */
package com.lg.starboom.config;

import android.app.Application;

import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.event.FacebookEventUtils;
import com.tencent.mmkv.MMKV;

public class StarBoomApplicon extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialized before any MMKVUtils call, so this comes first.
        MMKV.initialize(this);
        AppsflyerInit.getInstance().init(this);
        FacebookEventUtils.getInstance().init(this);
    }
}
