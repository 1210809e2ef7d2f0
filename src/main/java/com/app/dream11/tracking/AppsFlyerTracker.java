/*
 * Captures install attribution from the AppsFlyer SDK and makes it available to the rest of the
 * app. When the SDK calls the conversion listener, the listener keeps the latest conversion map in
 * memory and copies four of its values into preferences reached through the preferences field, so
 * that field must be assigned first. getAttributionString later joins the same four values from
 * memory. getAppsFlyerUid reads the SDK's device id using the application instance.
 */
package com.app.dream11.tracking;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.storage.Prefs;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public final class AppsFlyerTracker {
    public static String CAMPAIGN_KEY = "campaign";
    public static String AGENCY_KEY = "agency";
    public static String MEDIA_SOURCE_KEY = "media_source";
    public static String AF_STATUS_KEY = "af_status";
    public AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
        @Override
        public final void onInstallConversionDataLoaded(final Map<String, String>  conversionData1) {
            // Kept in memory so getAttributionString can read it without going to preferences;
            // each callback replaces it.
            conversionData = conversionData1;
            Prefs myPreferences = preferences.getStorage().getPreferences();
            myPreferences.putString(AF_STATUS_KEY, conversionData1.get(AF_STATUS_KEY));
            myPreferences.putString(CAMPAIGN_KEY, conversionData1.get(CAMPAIGN_KEY));
            myPreferences.putString(AGENCY_KEY, conversionData1.get(AGENCY_KEY));
            myPreferences.putString(MEDIA_SOURCE_KEY, conversionData1.get(MEDIA_SOURCE_KEY));
        }

        @Override
        public final void onInstallConversionFailure(String errorMessage) {
        }

        @Override
        public final void onAppOpenAttribution(Map<String, String>  attributionData) {
        }

        @Override
        public final void onAttributionFailure(String errorMessage) {
        }
    };
    Map<String, String> conversionData;
    public DeviceInfo2 preferences;
    private static AppsFlyerTracker instance;

    private AppsFlyerTracker() {
    }

    public static AppsFlyerTracker getInstance() {
        if (instance == null) {
            instance = new AppsFlyerTracker();
        }
        return instance;
    }

    public static String getAppsFlyerUid() {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(DreamApplication.getInstance());
    }

    /**
     * Joins af_status, campaign, agency and media_source with "&" in that order. A missing key
     * prints as null, so a map holding only af_status "x" gives "x&null&null&null". Returns ""
     * before any conversion data has arrived.
     */
    public final String getAttributionString() {
        try {
            if (conversionData != null)
                return conversionData.get(AF_STATUS_KEY) + "&"
                        + conversionData.get(CAMPAIGN_KEY) + "&"
                        + conversionData.get(AGENCY_KEY) + "&"
                        + conversionData.get(MEDIA_SOURCE_KEY);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }
}
