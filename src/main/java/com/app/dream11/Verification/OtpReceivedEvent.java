/*
 * Carries an OTP read from SMS; status starts at zero.
 */
package com.app.dream11.Verification;

public final class OtpReceivedEvent {
    String code;
    int status;

    public OtpReceivedEvent(String code) {
        this.code = code;
        status = 0;
    }
}
