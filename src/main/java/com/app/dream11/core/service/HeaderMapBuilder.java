/*
 * Builds the header map that ApiProviderImpl's interceptor adds to every outgoing request. Each
 * call to getHeaders reads the device facts, encoded identifiers, stored site id and stored token
 * from DeviceInfo2 again. Nothing is kept between calls, so changes in preferences show on the
 * next request.
 */
package com.app.dream11.core.service;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.storage.Keys;

import java.util.HashMap;
import java.util.Map;

public final class HeaderMapBuilder {

    private final String deviceIdKey = "deviceId";
    private final String ek1Key = "ek1";
    private final String ek2Key = "ek2";
    private final String resolutionHeader = "X-Resolution";
    private final String manufacturerHeader = "X-Manufacturer";
    private final String osVersionHeader = "X-OS-Version";
    private final String appVersionCodeHeader = "X-App-Version-Code";
    private final String userAgentHeader = "user-agent";
    private final String a1Header = "a1";
    private final String osTypeHeader = "X-OS-Type";
    private final String appVersionHeader = "app_version";
    private final String acceptHeader = "Accept";
    private final String jsonContentType = "application/json";
    private final String versionHeader = "version";
    private final String authorizationHeader = "Authorization";
    private final String siteIdKey = "siteId";


    private final DeviceInfo2 appInfo;

    public HeaderMapBuilder(DeviceInfo2 appInfo) {
        this.appInfo = appInfo;
    }

    public final Map<String, String> getHeaders() {
        // Every key below is distinct, so each put adds exactly one header; a HashMap keeps no
        // order.
        Map headerMap = new HashMap<>();
        headerMap.put(deviceIdKey, appInfo.getDeviceId());
        // ek1 and ek2 pass the telephony id and the device id through appInfo.encode. The device
        // id is also sent unencoded as deviceId.
        headerMap.put(ek1Key, appInfo.encode(appInfo.getTelephonyDeviceId()));
        headerMap.put(ek2Key, appInfo.encode(appInfo.getDeviceId()));
        headerMap.put(resolutionHeader, appInfo.getScreenDensity());
        headerMap.put(manufacturerHeader, appInfo.getManufacturer());
        headerMap.put(osVersionHeader, appInfo.getOsVersion());
        headerMap.put(osTypeHeader, appInfo.getOsName());
        headerMap.put(appVersionHeader, appInfo.getAppVersion());
        headerMap.put(appVersionCodeHeader, appInfo.getAppVersionCode());
        // The three values are joined with "###" separators into one string before encoding, so
        // the a1 header carries all three.
        String append = appInfo.getDeviceId() + "###" + appInfo.getTelephonyDeviceId() + "###" + appInfo.getAppKey();
        headerMap.put(a1Header, appInfo.encode(append));
        headerMap.put(acceptHeader, jsonContentType);
        // Falls back to AppConstants.DEFAULT_SITE_ID when no site id is stored.
        headerMap.put(siteIdKey, appInfo.getStorage().getPreferences().getStringOrDefault(Keys.siteIdKey, AppConstants.DEFAULT_SITE_ID));
        // Strips every dot from the app version; for example, "4.12.1" becomes "4121".
        headerMap.put(versionHeader, appInfo.getAppVersion().replace(".", ""));

        // Guest token until an access token is stored
        if(appInfo.getStorage().getPreferences().getString("access_token").equalsIgnoreCase(""))
            headerMap.put(authorizationHeader, "Guest " + appInfo.getStorage().getPreferences().getString("temp_token"));
        else
            headerMap.put(authorizationHeader, "Bearer " + appInfo.getStorage().getPreferences().getString("access_token"));


        // Because this is set explicitly, OkHttp does not add its own default user-agent.
        headerMap.put(userAgentHeader, appInfo.getUserAgent());

        return headerMap;
    }
}
