/*
 * Pairs referral lists with referral user data; both start as new objects, so a fresh instance can
 * be read without null checks.
 */
package com.app.dream11.Model;

public class ReferralSummaryResponse {

    private Referral referral = new Referral();
    private ReferralUser user = new ReferralUser();

    public Referral getReferral() {
        return referral;
    }

    public void setReferral(Referral referral) {
        this.referral = referral;
    }

    public ReferralUser getUser() {
        return user;
    }

    public void setUser(ReferralUser user) {
        this.user = user;
    }

}
