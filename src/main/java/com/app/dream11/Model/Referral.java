package com.app.dream11.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits referred users into active and completed lists.
 */
public class Referral {

    /**
     * Starts as an empty list, so callers get a non-null list unless a setter passes null.
     */
    private List<ActiveReferralUserState> active = new ArrayList<>();
    private List<CompletedReferralUserState> completed = new ArrayList<>();

    public List<ActiveReferralUserState> getActive() {
        return active;
    }

    public void setActive(List<ActiveReferralUserState> active) {
        this.active = active;
    }

    public List<CompletedReferralUserState> getCompleted() {
        return completed;
    }

    public void setCompleted(List<CompletedReferralUserState> completed) {
        this.completed = completed;
    }

}
