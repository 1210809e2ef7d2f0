/*
 * Wraps a single CostBreakup for a referral response. The constructor sets it, and the setter may
 * replace it.
 */
package com.app.dream11.Model;

public class InitReferralResponse {

    private CostBreakup costBreakup;

    public InitReferralResponse(CostBreakup costBreakup) {
        this.costBreakup = costBreakup;
    }

    public CostBreakup getCostBreakup() {
        return costBreakup;
    }

    public void setCostBreakup(CostBreakup costBreakup) {
        this.costBreakup = costBreakup;
    }
}
