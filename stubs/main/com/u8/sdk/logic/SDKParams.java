// Stand-in for the U8 framework.
package com.u8.sdk.logic;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {
    private final Map<String, String> params;

    public SDKParams() {
        this(new HashMap<>());
    }

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
