package com.app.dream11.Model;

/** Body of /getguesttoken: the common fields plus the device IMEI. */
public class GuestTokenRequest extends CommonRequest {

    private String imei;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }
}
