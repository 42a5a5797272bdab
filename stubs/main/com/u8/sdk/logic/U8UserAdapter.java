// Stand-in for the U8 framework's user plug-in base class: every call does nothing until a
// plug-in overrides it.
package com.u8.sdk.logic;

public abstract class U8UserAdapter {
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login() {
    }

    public void logout() {
    }

    public void submitExtraData(UserExtraData data) {
    }
}
