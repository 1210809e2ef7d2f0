// Stand-in for the AppsFlyer SDK's AppsFlyerLib (outside service; not served here).
// Keeps the events it is given; the AppsFlyer id is made once per install and kept.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;

    /** One tracked event: its name and values. */
    public static final class TrackedEvent {
        public final String name;
        public final Map<String, Object> values;

        TrackedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private final List<TrackedEvent> events = new ArrayList<>();

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(new TrackedEvent(eventName, eventValues == null
                ? Collections.<String, Object>emptyMap() : new HashMap<>(eventValues)));
    }

    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer_stub", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /** Reports the install's attribution to the listener: here always an organic install. */
    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        Map<String, String> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        listener.onInstallConversionDataLoaded(conversionData);
    }
}
