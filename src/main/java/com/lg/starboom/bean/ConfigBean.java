/*
 * Plain holder for the settings that StarboomManger.initActivity parses with fastjson from the
 * "config" response and keeps in GameConfig. Each field has a getter and setter and no checks, and
 * any key missing from the response leaves its field null.
 */
package com.lg.starboom.bean;

public class ConfigBean {
    /**
     * GameConfig.getConfigBean itself is null until the asynchronous config response has been
     * parsed, so check it before reading these URLs.
     */
    private String workOrderUrl;
    private String userAgreementUrl;
    private String privacyUrl;
    private String fbRecordPay;
    private String preRegistrationItemCode;

    public String getWorkOrderUrl() {
        return workOrderUrl;
    }

    public void setWorkOrderUrl(String workOrderUrl) {
        this.workOrderUrl = workOrderUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getFbRecordPay() {
        return fbRecordPay;
    }

    public void setFbRecordPay(String fbRecordPay) {
        this.fbRecordPay = fbRecordPay;
    }

    public String getPreRegistrationItemCode() {
        return preRegistrationItemCode;
    }

    public void setPreRegistrationItemCode(String preRegistrationItemCode) {
        this.preRegistrationItemCode = preRegistrationItemCode;
    }
}
