/*
 * Adds full name, Pan number, date of birth and state to the CommonRequest fields. It has setters
 * only, so this class writes these values but never reads them.
 */
package com.app.dream11.Model;

public class PanRequest extends  CommonRequest
{
    private String UserFullName;

    private String PanNumber;

    private String DateOfBirth;

    private String State;

    public void setUserFullName(String userFullName) {
        UserFullName = userFullName;
    }

    public void setPanNumber(String panNumber) {
        PanNumber = panNumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setState(String state) {
        State = state;
    }
}
