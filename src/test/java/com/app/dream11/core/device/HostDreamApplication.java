package com.app.dream11.core.device;

import android.provider.Settings;

import com.app.dream11.Dream11.DreamApplication;

import java.lang.reflect.Field;

/**
 * Host side of the Robolectric device: sets what every Android device has and Robolectric leaves
 * unset (a Settings.Secure.ANDROID_ID and the runtime's http.agent) before the app starts, then
 * starts the app as the manifest names it.
 */
public class HostDreamApplication extends DreamApplication {
    private static final String ANDROID_ID = "5f3a9c0e7b1d2468";

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
        // Robolectric keeps DeviceInfo's statics for the whole run: a test started without this
        // host may have read the device first, without an id. The device has this id.
        try {
            Field deviceId = DeviceInfo.class.getDeclaredField("deviceId");
            deviceId.setAccessible(true);
            deviceId.set(null, ANDROID_ID);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
