/*
 * Carries the result of an authentication call: user and site ids, the email and team name, an
 * access and refresh token pair, two flags, and the nested registered-user details. The ids,
 * email, team name and details have setters; the tokens and both flags can only be read.
 */
package com.app.dream11.Model;

/** Answer of login, registration, social sign-in and token refresh: tokens and the user. */
public class AuthResponse {

    private int userId;
    private int siteId;
    private String email;
    private String teamName;
    /**
     * Neither token has a setter, so code here can read them but cannot replace them.
     */
    private String accessToken;
    private String refreshToken;
    private boolean shouldShowOnboarding;
    private boolean newUser;
    private RegisteredUserDetails userDetails;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isShouldShowOnboarding() {
        return shouldShowOnboarding;
    }

    /**
     * The getter is named getNewUser rather than isNewUser, so code reading the flag must use this
     * name.
     */
    public boolean getNewUser() {
        return newUser;
    }

    public RegisteredUserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(RegisteredUserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
