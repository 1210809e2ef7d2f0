package com.app.dream11.Model;

/** A referred friend still earning bonus for the advocate; amounts come as text. */
public class ActiveReferralUserState {

    private String displayName;
    private String imageUrl;
    private String earningFromUser;
    private String totalRefferalAmount;

    public String getDisplayName() {
        return displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEarningFromUser() {
        return earningFromUser;
    }

    public String getTotalRefferalAmount() {
        return totalRefferalAmount;
    }
}
