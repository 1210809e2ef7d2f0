/*
 * Read-only referral totals reached only through getters. There is no setter or constructor, so
 * the values come in by reflection.
 */
package com.app.dream11.Model;

/** The advocate's referral totals in ReferralSummaryResponse. */
public class ReferralUser {

    /**
     * Counts such as joined referrals are doubles too, so a count of 3 reads back as 3.0.
     */
    private double totalJoinedRefferal;
    private double totalpending;
    private double totalToBeEarned;
    private double earningByRefferal;
    private double pendingByRefferal;
    private double totalRefferalAmount;

    public double getTotalJoinedRefferal() {
        return totalJoinedRefferal;
    }

    public double getTotalpending() {
        return totalpending;
    }

    public double getTotalToBeEarned() {
        return totalToBeEarned;
    }

    public double getEarningByRefferal() {
        return earningByRefferal;
    }

    public double getPendingByRefferal() {
        return pendingByRefferal;
    }

    public double getTotalRefferalAmount() {
        return totalRefferalAmount;
    }
}
