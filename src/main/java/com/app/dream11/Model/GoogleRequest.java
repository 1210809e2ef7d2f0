/*
 * Request model for a Google sign-in. It carries the sign-in id token, registration source, mobile
 * number, app-store tag and a referral code, on top of the campaign fields it inherits from
 * CampaignData.
 */
package com.app.dream11.Model;

public class GoogleRequest extends CampaignData{
    private String id_token;
    private String regSource;
    private String mobileNumber;
    private String utm_appstore;
    private String shortCode;

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    /**
     * device is not declared here, so getDevice and setDevice read and write the field inherited
     * from CampaignData.
     */
    public String getDevice() {
        return device;
    }

    public void setUtm_appstore(String utm_appstore) {
        this.utm_appstore = utm_appstore;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * The referral invite code is kept in shortCode, and these two methods are its only accessors
     * in this class.
     */
    public void setRefInviteCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getRefInviteCode() {
        return shortCode;
    }
}
