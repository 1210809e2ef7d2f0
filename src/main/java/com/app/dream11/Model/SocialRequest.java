/*
 * Sign-in body built on CampaignData. It carries the e-mail, access token, invite code, mobile
 * number, app store tag and registration source.
 */
package com.app.dream11.Model;

/**
 * Body of the Facebook sign-in (/fbConnect). The invite code goes in shortCode, as in
 * GoogleRequest.
 */
public class SocialRequest extends CampaignData {

    private String email;
    private String access_token;
    /**
     * Holds the invite code, but the accessors for it are named setRefInviteCode and
     * getRefInviteCode, so the field name and the accessor names differ.
     */
    private String shortCode;
    /**
     * mobileNumber, utm_appstore and regSource can only be written here: they have setters but no
     * getters.
     */
    private String mobileNumber;
    private String utm_appstore;
    private String regSource;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefInviteCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getRefInviteCode() {
        return shortCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUtm_appstore(String utm_appstore) {
        this.utm_appstore = utm_appstore;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }
}
