/*
 * Reports purchases to Facebook App Events: init builds the logger from the Application, and
 * purEvent logs each amount in US dollars through it, so init must come first.
 */
package com.lg.starboom.event;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEventUtils {

    private static FacebookEventUtils facebookEventUtils;
    private AppEventsLogger logger;

    public static FacebookEventUtils getInstance() {
        if (facebookEventUtils == null) {
            facebookEventUtils = new FacebookEventUtils();
        }
        return facebookEventUtils;
    }

    public void init(Application application) {
        logger = AppEventsLogger.newLogger(application);
    }

    /**
     * BigDecimal.valueOf keeps the double's printed form, so 0.99 stays 0.99.
     */
    public void purEvent(double amount) {
        logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"));
    }
}
