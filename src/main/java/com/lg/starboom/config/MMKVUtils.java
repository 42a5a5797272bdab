package com.lg.starboom.config;

import com.tencent.mmkv.MMKV;

/**
 * The session's values, and apart from them the purchases that wait for the server (by SKU).
 */
public class MMKVUtils {

    private static MMKVUtils mmkvUtils;

    public static MMKVUtils getInstance() {
        if (mmkvUtils == null) {
            mmkvUtils = new MMKVUtils();
        }
        return mmkvUtils;
    }

    /**
     * The stored value, or "Nul" when there is none.
     */
    public String getDev(String key) {
        return MMKV.defaultMMKV().decodeString(key, "Nul");
    }

    public void setDev(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public MMKV getPlayMMKV() {
        return MMKV.mmkvWithID("play");
    }

    public void setPlaySku(String sku, String json) {
        getPlayMMKV().encode(sku, json);
    }

    public String getPlaySku(String sku) {
        return getPlayMMKV().decodeString(sku, null);
    }

    public void removePlaySku(String sku) {
        getPlayMMKV().removeValueForKey(sku);
    }
}
