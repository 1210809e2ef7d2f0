/*
 * Profile fields from a login or registration reply. Most fields are read-only. Only userFullName
 * and userSegment have setters, so those two are the only ones that can be replaced after parsing.
 */
package com.app.dream11.Model;

/** The profile part of a login/registration answer, stored field by field by Prefs. */
public class RegisteredUserInfo {

    private String address;
    private String city;
    private String state;
    private String country;
    private String countryCode;
    /**
     * countryId is an int and reads 0 when absent, while every other field here is a String and
     * reads null.
     */
    private int countryId;
    private String gender;
    /**
     * Kept as text; no date format is checked here.
     */
    private String dateOfBirth;
    private String mobileNum;
    private String userFullName;
    /**
     * userSegment is a String here but an int in UserInfo, so values must be converted to move
     * between the two profile classes.
     */
    private String userSegment;
    /**
     * One string, not a list; any splitting into teams is left to the reader.
     */
    private String preferredTeams;
    private String utmSource;
    private String utmRef;
    private String teamName;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getGender() {
        return gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getUserSegment() {
        return userSegment;
    }

    public void setUserSegment(String userSegment) {
        this.userSegment = userSegment;
    }

    public String getPreferredTeams() {
        return preferredTeams;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmRef() {
        return utmRef;
    }

    public String getTeamName() {
        return teamName;
    }
}
