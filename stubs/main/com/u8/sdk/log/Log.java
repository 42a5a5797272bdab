// Stand-in for the U8 framework's log: writes to android.util.Log between init and destory.
package com.u8.sdk.log;

import android.content.Context;

public class Log {
    private static boolean enabled;

    public static void init(Context context) {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void destory() {
        enabled = false;
    }
}
