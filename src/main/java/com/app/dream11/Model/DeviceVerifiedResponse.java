/*
 * Result of a device check: whether referral is allowed, and a mobile number. The accessor names
 * differ from the snake_case field names.
 */
package com.app.dream11.Model;

public class DeviceVerifiedResponse {
    private boolean allow_referral;
    private String mobile_number;

    public String getMobilenumber() {
        return mobile_number;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobile_number = mobilenumber;
    }

    public boolean isAllow_referral() {
        return allow_referral;
    }

    public void setAllow_referral(boolean allow_referral) {
        this.allow_referral = allow_referral;
    }
}
