/*
 * Adds device identity to CommonRequest: IMEI, MAC address, root status and a stored
 * signed-attestation string.
 */
package com.app.dream11.Model;

import com.app.dream11.Dream11.DreamApplication;

public class DeviceRequest extends CommonRequest {
    protected String deviceIMEI;
    protected String deviceMAC;
    protected String signedAttestation;
    protected int rooted;

    public DeviceRequest() {
        this.deviceIMEI = DreamApplication.getAppComponent().getTelephonyDeviceId();
        this.deviceMAC = DreamApplication.getAppComponent().getMacAddress();
        this.rooted = DreamApplication.getAppComponent().getRootStatus();
        // Falls back to an empty string when no attestation result is stored under that key.
        this.signedAttestation = DreamApplication.getPreferences().getStringOrDefault("safetyResultKey", "");
    }

}
