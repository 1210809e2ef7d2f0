/*
 * Three int amounts for mobile verification, email verification and registration. They are set
 * together in the constructor and can be changed afterwards through setters; no total or other
 * derived value is computed.
 */
package com.app.dream11.Model;

public class CostBreakup {
    private int mobileVerify;
    private int emailVerify;
    private int registration;

    /**
     * Argument order is mobile, email, then registration. Because all three are int, swapping two
     * still compiles without warning.
     */
    public CostBreakup(int mobileVerify, int emailVerify, int registration) {
        this.mobileVerify = mobileVerify;
        this.emailVerify = emailVerify;
        this.registration = registration;
    }

    public int getMobileVerify() {
        return mobileVerify;
    }

    public void setMobileVerify(int mobileVerify) {
        this.mobileVerify = mobileVerify;
    }

    public int getEmailVerify() {
        return emailVerify;
    }

    public void setEmailVerify(int emailVerify) {
        this.emailVerify = emailVerify;
    }

    public int getRegistration() {
        return registration;
    }

    public void setRegistration(int registration) {
        this.registration = registration;
    }
}
