/*
 * Base for request bodies. The constructor fills the site id, platform name, device id and
 * AppsFlyer id, so every subclass instance carries them.
 */
package com.app.dream11.Model;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.tracking.AppsFlyerTracker;

public class CommonRequest {
    protected int siteId;
    protected String device;
    protected String deviceId;
    protected String appsFlyerId;

    public CommonRequest() {
        // The site id is read from preferences as a string, falling back to the default constant.
        // A non-numeric stored value makes parseInt throw NumberFormatException, and construction
        // fails.
        this.siteId = Integer.parseInt(DreamApplication.getPreferences().getStringOrDefault(Keys.siteIdKey, AppConstants.DEFAULT_SITE_ID));
        this.device = "android";
        this.deviceId = DreamApplication.getAppComponent().getDeviceId();
        AppsFlyerTracker.getInstance();
        this.appsFlyerId = AppsFlyerTracker.getAppsFlyerUid();
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
