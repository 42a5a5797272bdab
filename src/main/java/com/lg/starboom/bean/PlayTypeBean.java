/*
 * Parsed from the "payType" response in initActivity. The nested Data carries the int thirdPySw,
 * which is 0 when the key is absent.
 */
package com.lg.starboom.bean;

public class PlayTypeBean {
    /**
     * Null when the response lacks a data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int thirdPySw;

        public int getThirdPySw() {
            return thirdPySw;
        }

        public void setThirdPySw(int thirdPySw) {
            this.thirdPySw = thirdPySw;
        }
    }
}
