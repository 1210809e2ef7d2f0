/*
 * Read-only profile of the signed-in user. Every field has only a getter, so values arrive by
 * reflection, for example from a JSON parser.
 */
package com.app.dream11.Model;

/** The user's own profile inside MyProfileResponse.MyProfile. */
public class UserInfo {

    /**
     * userId and userSegment are ints and read 0 when absent; every other field is a String and
     * reads null.
     */
    private int userId;
    private String userFullName;
    private String emailId;
    /**
     * Kept as text; no date format is checked here.
     */
    private String dateOfBirth;
    private String mobileNum;
    private String address;
    private String city;
    private String zipcode;
    private String state;
    private String country;
    private String teamName;
    private String gender;
    private String preferredTeams;
    private String utmRef;
    private String shortRefCode;
    /**
     * An int here but a String in RegisteredUserInfo, so the value must be converted when moving
     * between the two classes.
     */
    private int userSegment;

    public int getUserId() {
        return userId;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getGender() {
        return gender;
    }

    public String getPreferredTeams() {
        return preferredTeams;
    }

    public String getUtmRef() {
        return utmRef;
    }

    public String getShortRefCode() {
        return shortRefCode;
    }

    public int getUserSegment() {
        return userSegment;
    }
}
