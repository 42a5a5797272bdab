package com.lg.starboom.config;

public class Utils {

    private static Utils utils;

    public static Utils getInstance() {
        if (utils == null) {
            utils = new Utils();
        }
        return utils;
    }

    /**
     * When the player confirmed the payment tips, or "Nul" before that.
     */
    public String getTimeTips() {
        return MMKVUtils.getInstance().getDev("timeTips");
    }
}
