/*
 * Holder of one double amount, which is 0.0 until it is set.
 */
package com.lg.starboom.bean;

public class PlayCurrBean {
    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
