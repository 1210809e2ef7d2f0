package com.app.dream11.Model;

/** Switches of the user's profile: team-name change allowed, SMS notifications (1/0), onboarding. */
public class UserAttributes {

    private boolean allowTeamNameChange;
    private int allowSmsNotification;
    private boolean shouldShowOnboarding;

    public boolean isAllowTeamNameChange() {
        return allowTeamNameChange;
    }

    public int getAllowSmsNotification() {
        return allowSmsNotification;
    }

    public boolean getShouldShowOnboarding() {
        return shouldShowOnboarding;
    }
}
