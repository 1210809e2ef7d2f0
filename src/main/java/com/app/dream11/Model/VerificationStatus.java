/*
 * Carries one verification status as a String, read and written through one accessor pair.
 */
package com.app.dream11.Model;

public class VerificationStatus {
    private String VerifiedStatus;

    public String getVerifiedStatus() {
        return VerifiedStatus;
    }

    public void setVerifiedStatus(String verifiedStatus) {
        VerifiedStatus = verifiedStatus;
    }
}
