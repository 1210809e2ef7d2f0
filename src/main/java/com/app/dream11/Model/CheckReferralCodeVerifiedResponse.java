/*
 * Result of a referral-code check: an id plus the referrer's full name, team name and short code,
 * with a helper that picks one label to display.
 */
package com.app.dream11.Model;

public class CheckReferralCodeVerifiedResponse {

    private int id;
    private String UserFullName = "";
    private String TeamName = "";
    private String ShortRefCode = "";

    public CheckReferralCodeVerifiedResponse(int id, String UserFullName, String TeamName, String ShortRefCode) {
        this.id = id;
        this.UserFullName = UserFullName;
        this.TeamName = TeamName;
        this.ShortRefCode = ShortRefCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the first non-empty value among full name, team name and short code, and falls back
     * to "Your Friend". For example, a name of "" and a team of "Tigers" gives "Tigers". A null
     * field makes length() throw NullPointerException, so all three must be non-null.
     */
    public String getDisplayName() {
        if (getUserFullName().length() > 0)
            return getUserFullName();
        if (getTeamName().length() > 0)
            return getTeamName();
        if (getShortRefCode().length() > 0)
            return getShortRefCode();
        return "Your Friend";
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public void setUserFullName(String userFullName) {
        UserFullName = userFullName;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getShortRefCode() {
        return ShortRefCode;
    }

    public void setShortRefCode(String shortRefCode) {
        ShortRefCode = shortRefCode;
    }
}
