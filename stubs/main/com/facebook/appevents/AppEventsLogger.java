// Stand-in for Facebook app events: keeps the logged purchases, sends nothing.
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<BigDecimal> purchases = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Keeps only the amount, dropping the currency that Facebook's logger sends with it.
     */
    public void logPurchase(BigDecimal purchaseAmount, java.util.Currency currency) {
        purchases.add(purchaseAmount);
    }

    public static List<BigDecimal> getPurchases() {
        return purchases;
    }
}
