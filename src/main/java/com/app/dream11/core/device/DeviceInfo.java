/*
 * Gathers device, display, network and locale facts once, in the constructor of a lazily created
 * singleton, and serves them through getters. The constructor fills static fields and saves the
 * Android ID into shared preferences through the storage layer. It then calls collectDeviceInfo
 * for the MAC address, root and emulator checks and the telephony id, and finally fetches the app
 * key and install referrer. Most getters return these cached fields, while
 * refreshTelephonyDeviceId reruns collectDeviceInfo and the model, version and user-agent getters
 * read live values on each call.
 */
package com.app.dream11.core.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.app.dream11.core.storage.StorageManager;
import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.permission.AesEncryptor;
import com.app.dream11.core.permission.DeviceIdUtil;
import com.app.dream11.core.permission.DeviceUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Almost all values live in static fields shared through the one instance that getInstance keeps;
 * only storage and telephonyDeviceId belong to the instance.
 */
public final class DeviceInfo implements DeviceInfo2 {
    private static DeviceInfo2 instance;
    private static Context appContext;

    private static String deviceId = "";
    private static String appKey = "";
    private static String macAddress = "";
    private static String buildBrand = "";
    private static String manufacturer = "";
    private static String osName = "Android";
    private static String osVersion = "";
    private static String screenDensity = "";
    private static String networkType = "";
    private static String simOperator = "";
    private static String installReferrer = "";
    private static String countryCode = "";
    private static int rootStatus = 0;
    private static boolean isEmulator = false;

    private StorageProvider storage;
    private String telephonyDeviceId = "0";

    private DeviceInfo(Context ctx) {
        // The context from the first getInstance call is kept for the whole process, and later
        // calls never replace it.
        appContext = ctx;
        // One try covers every step below, so an exception at any step leaves all later fields at
        // their defaults. For example, a failed network lookup leaves networkType and countryCode
        // empty and skips saving deviceId.
        try {
            deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            manufacturer = Build.MANUFACTURER;

            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
            String dpiValue = "Unknown";

            // Only the listed buckets get a name; any other densityDpi, such as 420, keeps
            // "Unknown".
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_TV:
                    dpiValue = "TV";
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    dpiValue = "LDPI";
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    dpiValue = "HDPI";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    dpiValue = "XHDPI";
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    dpiValue = "XXHDPI";
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    dpiValue = "MDPI";
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    dpiValue = "XXXHDPI";
                    break;
				default:
				break;
            }
            screenDensity = dpiValue;

            osVersion = String.valueOf(Build.VERSION.SDK_INT); //THIS IS API LEVEL

            ConnectivityManager connManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

            // Stays empty when no network is active, for connection types other than Wi-Fi and
            // mobile, and for any mobile subtype not listed below.
            String networkName = "";
            if (networkInfo != null) {
                int type = networkInfo.getType();
                int subtype = networkInfo.getSubtype();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    networkName = "WIFI";
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    switch (subtype) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            networkName = "1xRTT";
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            networkName = "CDMA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            networkName = "EDGE";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            networkName = "EHRPD";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            networkName = "EVDO_0";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            networkName = "EVDO_A";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkName = "EVDO_B";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            networkName = "HSPAP";
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            networkName = "GPRS";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            networkName = "HSDPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            networkName = "HSPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            networkName = "HSUPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            networkName = "IDEN";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkName = "LTE";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            networkName = "UMTS";
                            break;
                        default:
                            break;
                    }
                }
            }
            networkType = networkName;

            Locale locale = Locale.getDefault();
            // Holds the region code of the default locale, or an empty string when the locale has
            // none.
            countryCode = locale.getCountry();

            // Keep the device id in shared preferences
            getStorage().getPreferences().putString("deviceId", deviceId);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        String cacheFootPrint = deviceId + ", " + manufacturer + ", " + screenDensity + ", " + networkType + ", " + countryCode;
        // Runs even after a failure above. Its service lookups sit outside its own try, so an
        // exception from them leaves the constructor and getInstance.
        collectDeviceInfo();
        // These two lookups come after collectDeviceInfo and sit outside any try.
        appKey = DeviceIdUtil.getDeviceIdentifier(appContext);
        installReferrer = DeviceIdUtil.getInstallReferrerValue(appContext);
        cacheFootPrint = appKey + ", " + installReferrer;
    }

    /**
     * Synchronized, so concurrent first calls build only one instance; once an instance exists,
     * the context argument is ignored.
     */
    public static synchronized DeviceInfo2 getInstance(final Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    @Override
    public final Context getContext() {
        return appContext;
    }

    @Override
    public final File getCacheDir2() {
        // Only names a fixed subdirectory under the app cache dir; nothing is created on disk
        // here.
        return new File(instance.getContext().getCacheDir(), "D11Cache");
    }

    @Override
    public final String getAppKey() {
        // Dots are stripped on each read, so "1.2.3" becomes "123", while the stored value keeps
        // them.
        return appKey.replace(".", "");
    }

    @Override
    public final String getDeviceId() {
        return deviceId;
    }

    @Override
    public final String getTelephonyDeviceId() {
        // Starts as "0" and changes only when collectDeviceInfo reaches its last step.
        return telephonyDeviceId;
    }

    @Override
    public final String getMacAddress() {
        return macAddress;
    }

    @Override
    public final String getManufacturer() {
        return manufacturer;
    }

    @Override
    public final String getOsName() {
        return osName;
    }

    @Override
    public final String getOsVersion() {
        return osVersion;
    }

    @Override
    public final String getScreenDensity() {
        return screenDensity;
    }

    @Override
    public final String getCarrierId() {
        // Returns a constant; no carrier lookup is made.
        return "-1";
    }

    @Override
    public final String getModel() {
        return Build.MODEL;
    }

    // Name of the VERSION_CODES constant matching the running API level, else the release string
    @Override
    public final String getVersionCodeName() {
        // VERSION_CODES holds static int constants, so the object passed to getInt is ignored. The
        // first field, in reflection order, whose value equals SDK_INT wins.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            // No SDK level equals -1, so a field that cannot be read never matches.
            int fieldValue = -1;

            try {
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                return fieldName;
            }
        }

        return Build.VERSION.RELEASE;
    }

    @Override
    public final synchronized StorageProvider getStorage() {
        // Created lazily under the lock, giving one StorageManager per DeviceInfo; building it
        // opens the database.
        if (storage == null) {
            storage = new StorageManager(appContext);
        }
        return storage;
    }

    @Override
    public final String getNetworkType() {
        return networkType;
    }

    @Override
    public final String getSimOperator() {
        return simOperator;
    }

    @Override
    public final String getEmulatorFlag() {
        // Returns "true" or "false" from the last collectDeviceInfo run.
        return String.valueOf(isEmulator);
    }

    @Override
    public final int getRootStatus() {
        return rootStatus;
    }

    @Override
    public final String encode(String md5String) {
        AesEncryptor aesEncryptor = new AesEncryptor();
        return AesEncryptor.encrypt(md5String);
    }

    @Override
    public final String refreshTelephonyDeviceId() {
        // Reruns all of collectDeviceInfo, so the MAC address, root status and emulator flag are
        // refreshed too, not only the telephony id.
        collectDeviceInfo();
        return telephonyDeviceId;
    }

    @Override
    public final String getInstallReferrer() {
        return installReferrer;
    }

    @Override
    public final String getUserAgent() {
        String userAgent = "";
        try {
            // Returns null when the property is unset; the empty default survives only if
            // getProperty throws.
            userAgent = System.getProperty("http.agent");
        } catch (Exception exp) {

        }
        return userAgent;
    }

    @Override
    public final String getAppVersion() {
        try {
            // Any lookup failure yields an empty string rather than an exception.
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception exp) {
            return "";
        }
    }

    @Override
    public final String getAppVersionCode() {
        try {
            // The int versionCode is turned into text, so 42 becomes "42".
            return String.valueOf(appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode);
        } catch (Exception exp) {
            return "";
        }
    }

    private void collectDeviceInfo() {
        // These lookups come before the try, so a failure here is not caught in this method.
        TelephonyManager telephonyManager = (TelephonyManager) this.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // Steps run in order and stop at the first exception, and each later field keeps its
        // previous value. getDeviceId can throw SecurityException without phone-state permission,
        // and then telephonyDeviceId keeps its old value.
        try {
            macAddress = wifiInfo.getMacAddress();
            rootStatus = DeviceUtil.checkRootStatus();
            // True when any single check matches, for example a fingerprint starting with
            // "generic" or a product equal to "google_sdk". Brand and device count only together,
            // when both start with "generic".
            isEmulator = Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT);

            telephonyDeviceId = telephonyManager.getDeviceId();

        } catch (Exception exp) {
            exp.printStackTrace();
        }

        String dataFootprint = telephonyDeviceId + ", " + simOperator + ", " + macAddress + ", " + rootStatus + ", " + isEmulator;
    }

}
