/*
 * Writes debug-level messages to logcat under the "starboom" tag.
 */
package com.lg.starboom.config;

public class LogUtils {
    public static void Log(String text) {
        android.util.Log.d("starboom", text);
    }
}
