package com.lg.starboom.callback;

/**
 * The server's answer: onSuccess(data) for code 200, else onFail(msg) and then onCode(code).
 */
public interface NetworkCallBack {
    void onSuccess(String result);

    default void onFail(String msg) {
    }

    default void onCode(int code) {
    }
}
