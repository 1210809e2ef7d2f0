package com.app.dream11.Model;

/** A referred friend whose whole bonus has been earned. */
public class CompletedReferralUserState {

    private String displayName;
    private String imageUrl;

    public String getDisplayName() {
        return displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
