/*
 * LoginManger.login parses the success result into this with fastjson, saves the token, userId and
 * email into MMKV, then hands the object to onLoginSuccess.
 */
package com.lg.starboom.bean;

/**
 * The account the server answers a login with.
 */
public class GameUserInfo {
    private String userId;
    private String userSign;
    private String token;
    /**
     * This can be null when the response has no email, and login then stores "" instead so the
     * saved value is never null.
     */
    private String email;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
