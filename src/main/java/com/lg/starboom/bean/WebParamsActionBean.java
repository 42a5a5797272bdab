/*
 * fastjson-style holder for a call from the page: func plus a nested Params. Keys inside params
 * other than callBackName are dropped when parsed, and an absent params object leaves getParams
 * null.
 */
package com.lg.starboom.bean;

/**
 * A call from the work-order page: {"func": ..., "params": {"callBackName": ...}}.
 */
public class WebParamsActionBean {
    private String func;
    private Params params;

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * It is static so a parser can create it without an enclosing WebParamsActionBean instance.
     */
    public static class Params {
        private String callBackName;

        public String getCallBackName() {
            return callBackName;
        }

        public void setCallBackName(String callBackName) {
            this.callBackName = callBackName;
        }
    }
}
