package com.app.dream11.Model;

/** Body of /referral/summary: the advocate's user id. */
public class ReferralSummaryRequest extends CommonRequest {

    private int userId;

    public ReferralSummaryRequest(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
