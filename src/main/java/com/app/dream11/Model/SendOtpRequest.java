package com.app.dream11.Model;

/**
 * Body of /verifyMobile/v2: the mobile number and the OTP typed for it.
 */
public class SendOtpRequest extends DeviceRequest {
    private String mobileNum;
    private String otp;

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
