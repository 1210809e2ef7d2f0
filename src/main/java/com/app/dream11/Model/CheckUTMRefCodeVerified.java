/*
 * Request carrying a UTM referral code to check. Its accessors are named getUTMRefCode and
 * setUTMRefCode over the field utmRef.
 */
package com.app.dream11.Model;

public class CheckUTMRefCodeVerified extends CommonRequest {
    private String utmRef;

    public CheckUTMRefCodeVerified(String utmRef) {
        this.utmRef = utmRef;
    }

    public String getUTMRefCode() {
        return utmRef;
    }

    public void setUTMRefCode(String utmRef) {
        this.utmRef = utmRef;
    }
}
