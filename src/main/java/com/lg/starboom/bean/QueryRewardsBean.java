/*
 * Setter-only holder of a signature string and a purchase string. Nothing in the class reads them
 * back.
 */
package com.lg.starboom.bean;

public class QueryRewardsBean {
    private String googleSignature;
    private String googlePurchase;

    public void setGoogleSignature(String googleSignature) {
        this.googleSignature = googleSignature;
    }

    public void setGooglePurchase(String googlePurchase) {
        this.googlePurchase = googlePurchase;
    }
}
