// Stand-in for Tencent's MMKV: a key-value store per id, kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context context;
    private final SharedPreferences preferences;

    private MMKV(String mmapID) {
        // Before initialize, context is null and this throws NullPointerException, while MMKV
        // throws IllegalStateException.
        preferences = context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        preferences.edit().remove(key).commit();
    }

    public String[] allKeys() {
        return preferences.getAll().keySet().toArray(new String[0]);
    }
}
