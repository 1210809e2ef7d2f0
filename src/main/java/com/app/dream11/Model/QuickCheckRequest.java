package com.app.dream11.Model;

/**
 * Birth date (yyyy-MM-dd) and state id of the user before joining a league.
 */
public class QuickCheckRequest extends CommonRequest {
    private String dob;
    private String stateId;

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
