/*
 * Holds a user's verified status string, a verification status object and the user's info.
 */
package com.app.dream11.Model;

public class RegisteredUserDetails {

    /**
     * A String flag kept next to the verificationObj field, which holds a separate
     * VerificationStatus object; nothing here keeps the two consistent.
     */
    private String VerifiedStatus;

    private RegisteredUserInfo UserInfo;

    private VerificationStatus verificationObj;

    public String getVerifiedStatus() {
        return VerifiedStatus;
    }

    public void setVerifiedStatus(String verifiedStatus) {
        VerifiedStatus = verifiedStatus;
    }

    public VerificationStatus getVerificationObj() {
        return verificationObj;
    }

    public void setVerificationObj(VerificationStatus verificationObj) {
        this.verificationObj = verificationObj;
    }

    public RegisteredUserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(RegisteredUserInfo userInfo) {
        UserInfo = userInfo;
    }
}
