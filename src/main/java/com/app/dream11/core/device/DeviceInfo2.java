package com.app.dream11.core.device;

import android.content.Context;

import com.app.dream11.core.storage.StorageProvider;

import java.io.File;

/**
 * Device, app and network facts read once at start, plus the storage they are kept in.
 */
public interface DeviceInfo2 {
    Context getContext();

    File getCacheDir2();

    String getAppKey();

    String getDeviceId();

    String getTelephonyDeviceId();

    String getMacAddress();

    String getManufacturer();

    String getOsName();

    String getOsVersion();

    String getScreenDensity();

    String getCarrierId();

    String getModel();

    String getVersionCodeName();

    StorageProvider getStorage();

    String getNetworkType();

    String getSimOperator();

    String getEmulatorFlag();

    int getRootStatus();

    String encode(String value);

    String refreshTelephonyDeviceId();

    String getInstallReferrer();

    String getUserAgent();

    // versionName of the installed package, e.g. "1.2.3"
    String getAppVersion();

    // versionCode of the installed package, as text
    String getAppVersionCode();
}
