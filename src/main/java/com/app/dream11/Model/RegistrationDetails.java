/*
 * Holds the details collected when a user signs up, on top of the fields inherited from
 * CampaignData. The constructor fixes the name, email and password and sets a mobile number that
 * can be changed later. The invite code and registration source are set separately through their
 * setters.
 */
package com.app.dream11.Model;

import com.app.dream11.Dream11.AppConstants;

public class RegistrationDetails extends CampaignData{

    private String firstname;      // firstname
    private String email;      // email
    private String password;   // password
    private String shortCode;
    private String state;
    private String mobileNumber;
    private String regSource;
    private String utm_appstore;

    /**
     * The invite code and state start as empty strings and utm_appstore is copied from
     * AppConstants.APP_STORE. regSource stays null until setRegSource is called.
     */
    public RegistrationDetails(String firstname, String email, String password, String mobileNumber) {
        this.firstname = firstname;
        this.email = email;
        this.password = password;
        this.shortCode = "";
        this.state = "";
        this.mobileNumber = mobileNumber;
        this.utm_appstore = AppConstants.APP_STORE;
    }

    public  String getEmail()
    {
        return email;
    }

    public String getName()
    {
        return firstname;
    }


    /**
     * Nothing in this class assigns state after construction, so this always returns the empty
     * string.
     */
    public String getState() {
        return state;
    }
/**
 * The invite code is kept in shortCode, so getRefInviteCode returns "" until this is called.
 */
public void setRefInviteCode(String txt){
    this.shortCode = txt;
}
    public String getRefInviteCode(){
        return this.shortCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }
}
