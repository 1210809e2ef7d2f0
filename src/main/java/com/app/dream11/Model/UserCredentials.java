package com.app.dream11.Model;

/**
 * Body of the email/password login. Built as a login request, so the retarget campaign fields of
 * CampaignData are filled.
 */
public class UserCredentials extends CampaignData {

    private String email;
    private String password;

    public UserCredentials(String email, String password) {
        super(true);
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
