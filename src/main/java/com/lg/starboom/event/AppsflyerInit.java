/*
 * Logs in-app events to AppsFlyer: init starts the SDK with the resource dev key and keeps the
 * Application that event and sdkEvent pass to logEvent, so init must run first.
 */
package com.lg.starboom.event;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.lg.starboom.R;

import java.util.Map;

public class AppsflyerInit {

    private static AppsflyerInit appsflyerInit;
    private Application application;

    public static AppsflyerInit getInstance() {
        if (appsflyerInit == null) {
            appsflyerInit = new AppsflyerInit();
        }
        return appsflyerInit;
    }

    public void init(Application application) {
        this.application = application;
        AppsFlyerLib.getInstance().init(application.getString(R.string.af_dev_key), null, application).start(application);
    }

    public void event(Map<String, Object> eventValue, String name) {
        AppsFlyerLib.getInstance().logEvent(application, name, eventValue);
    }

    /**
     * Wraps a single key/value pair as the event's value map, with type as the event name.
     */
    public void sdkEvent(String type, String key, String value) {
        event(new JSONObject().fluentPut(key, value), type);
    }
}
