/*
 * Request body that can only be written: the caller sets the profile fields it wants alongside the
 * CommonRequest fields, and there are no getters. Every value, including date of birth, state id
 * and the SMS flag, is a String.
 */
package com.app.dream11.Model;

/** Body of /saveuserdetails: the editable profile fields. */
public class MyProfileRequest extends CommonRequest {

    /**
     * Any setter that is not called leaves its field null.
     */
    private String telephoneNum;
    private String name;
    private String dob;
    private String gender;
    private String address;
    private String city;
    private String stateid;
    private String allowSmsNotification;
    private String pincode;

    public void setTelephoneNum(String telephoneNum) {
        this.telephoneNum = telephoneNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public void setAllowSmsNotification(String allowSmsNotification) {
        this.allowSmsNotification = allowSmsNotification;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
