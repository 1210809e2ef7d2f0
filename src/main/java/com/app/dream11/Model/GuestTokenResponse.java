/*
 * Response model holding a guest token, with error fields inherited from ErrorModel.
 */
package com.app.dream11.Model;

public class GuestTokenResponse extends ErrorModel{
    String guestToken;

    public String getGuestToken() {
        return guestToken;
    }

    public void setGuestToken(String guestToken) {
        this.guestToken = guestToken;
    }

}
