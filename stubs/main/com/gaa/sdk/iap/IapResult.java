// Stand-in for the ONE store GAA SDK.
package com.gaa.sdk.iap;

public class IapResult {
    private final int responseCode;
    private final String message;

    IapResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }
}
