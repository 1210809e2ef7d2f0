/*
 * Read-only holder of three int verification flags for PAN, email and mobile. There are no
 * setters, so values arrive only by being filled in directly.
 */
package com.app.dream11.Model;

public class AccountVerificationStatus {
    private int isPanVerified;
    private int isEmailVerified;
    private int isMobileVerified;

    public int getIsPanVerified() {
        return isPanVerified;
    }

    public int getIsEmailVerified() {
        return isEmailVerified;
    }

    public int getIsMobileVerified() {
        return isMobileVerified;
    }
}
