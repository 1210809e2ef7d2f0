/*
 * Adds a refresh token to CommonRequest. The token is write-only here.
 */
package com.app.dream11.Model;

public class TokenRequest extends CommonRequest {

    String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
