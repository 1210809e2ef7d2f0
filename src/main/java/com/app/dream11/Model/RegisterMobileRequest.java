package com.app.dream11.Model;

/** Body of /registerMobile/v2: the OTP request for a mobile number. */
public class RegisterMobileRequest extends GetOtpRequest {

    public RegisterMobileRequest(String mobileNum) {
        setMobileNum(mobileNum);
    }
}
