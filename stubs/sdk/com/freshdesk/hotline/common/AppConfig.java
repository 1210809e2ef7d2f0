// Stand-in for the Hotline chat SDK's AppConfig (outside service; not served here).
// The app id/key and the user's registration live in shared preferences ("hotline_config");
// nothing here sets an app id or key, so the vendored API client refuses to call out.
package com.freshdesk.hotline.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    private static AppConfig instance;

    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        prefs = context.getSharedPreferences("hotline_config", Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context.getApplicationContext());
        }
        return instance;
    }

    public String getAppId() {
        return prefs.getString("app_id", null);
    }

    public String getAppKey() {
        return prefs.getString("app_key", null);
    }

    public void setUserAlias(String alias) {
        prefs.edit().putString("user_alias", alias).apply();
    }

    public void setUserRegistered() {
        prefs.edit().putBoolean("user_registered", true).apply();
    }
}
