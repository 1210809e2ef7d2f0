package com.app.dream11.core.permission;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Identifiers of this installation, kept in their own preferences file.
 */
public final class DeviceIdUtil {
    private static final String PREFS_NAME = "device_id_prefs";
    private static final String KEY_DEVICE_IDENTIFIER = "device_identifier";
    private static final String KEY_INSTALL_REFERRER = "referrer";

    /**
     * A random id made on first use and kept for the life of the installation.
     */
    public static synchronized String getDeviceIdentifier(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_IDENTIFIER, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_IDENTIFIER, id).apply();
        }
        return id;
    }

    /**
     * The install referrer stored when the install was attributed, or "" when none was stored.
     */
    public static String getInstallReferrerValue(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_INSTALL_REFERRER, "");
    }
}
