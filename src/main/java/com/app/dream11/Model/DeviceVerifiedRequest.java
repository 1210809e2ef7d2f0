package com.app.dream11.Model;

/**
 * Body of /isDeviceVerified/v4: the device data of DeviceRequest and the mobile number to check.
 */
public class DeviceVerifiedRequest extends DeviceRequest {
    private String mobileNum;

    public DeviceVerifiedRequest(String mobile) {
        this.mobileNum = mobile;
    }
}
