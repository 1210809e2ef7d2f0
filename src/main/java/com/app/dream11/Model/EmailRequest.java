/*
 * Request carrying an alternate email and a verification flag string. Both are write-only and stay
 * null until their setters run.
 */
package com.app.dream11.Model;

public class EmailRequest extends CommonRequest {
    private String AltEmailId;
    private String isNewVerificationReq;

    public void setIsNewVerificationReq(String isNewVerificationReq) {
        this.isNewVerificationReq = isNewVerificationReq;
    }

    public void setAltEmailId(String altEmailId) {
        AltEmailId = altEmailId;
    }
}
