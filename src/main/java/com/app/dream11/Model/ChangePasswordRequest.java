package com.app.dream11.Model;

/** Body of /changepassword: the current password and the new one. */
public class ChangePasswordRequest extends CommonRequest {

    private String oldPassword;
    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
