package com.app.dream11.Model;

/** Body of /verifyMobile: the mobile number and the OTP received on it. */
public class VerifyMobileRequest extends DeviceRequest {

    private String mobileNum;
    private String otp;

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
