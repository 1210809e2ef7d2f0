/*
 * Request asking whether a short referral code is valid, sending the code together with the shared
 * CommonRequest device fields.
 */
package com.app.dream11.Model;

public class CheckReferralCodeVerifiedRequest extends CommonRequest {
    private String shortRefCode;

    public CheckReferralCodeVerifiedRequest(String code) {
        this.shortRefCode = code;
    }

    public String getShortRefCode() {
        return shortRefCode;
    }

    public void setShortRefCode(String shortRefCode) {
        this.shortRefCode = shortRefCode;
    }
}
