/*
 * Plain getter and setter holder for an order number, a signature string, a purchase string, a
 * token and an int index.
 */
package com.lg.starboom.bean;

/**
 * A purchase kept on the device until the server has delivered it.
 */
public class PlayInfoBean {
    private String orderSn;
    private String googleSignature;
    private String googlePurchase;
    private String token;
    /**
     * Because this is a primitive int, a parsed record without an index key reads back as 0 rather
     * than null.
     */
    private int index;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getGoogleSignature() {
        return googleSignature;
    }

    public void setGoogleSignature(String googleSignature) {
        this.googleSignature = googleSignature;
    }

    public String getGooglePurchase() {
        return googlePurchase;
    }

    public void setGooglePurchase(String googlePurchase) {
        this.googlePurchase = googlePurchase;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
