/*
 * Signals either a success with no arguments, or a failure with a code and a message.
 */
package com.lg.starboom.callback;

public interface StartPlayInterface {
    void succ();

    void fail(int code, String msg);
}
