package com.app.dream11.Model;

/**
 * Event asking the profile to refresh, e.g. type "profile_refresh" with a message to show.
 */
public class MyProfileUpdate {
    private String type;
    private String mess;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }
}
