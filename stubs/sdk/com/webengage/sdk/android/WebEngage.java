// Stand-in for the WebEngage SDK's WebEngage (outside service; not served here).
// Holds one Analytics and one User. Push notifications have no service here: receivePush and
// clickPush (called by a test or the start command in place of the push service) run the
// registered PushNotificationCallbacks the way the SDK does for an arriving and a tapped push.
package com.webengage.sdk.android;

import android.content.Context;
import android.os.Bundle;

import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.ArrayList;
import java.util.List;

public class WebEngage {
    private static WebEngage instance;
    private static final List<PushNotificationCallbacks> pushCallbacks = new ArrayList<>();

    private final Analytics analytics = new Analytics();
    private final User user = new User();

    public static synchronized WebEngage get() {
        if (instance == null) {
            instance = new WebEngage();
        }
        return instance;
    }

    public static synchronized void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
        pushCallbacks.add(callbacks);
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }

    /** A push arrives: each callback may change its data, then it is shown. Returns the shown data. */
    public static PushNotificationData receivePush(Context context, Bundle customData, String experimentId) {
        PushNotificationData data = new PushNotificationData(customData, experimentId);
        for (PushNotificationCallbacks callbacks : callbacks()) {
            data = callbacks.onPushNotificationReceived(context, data);
        }
        for (PushNotificationCallbacks callbacks : callbacks()) {
            callbacks.onPushNotificationShown(context, data);
        }
        return data;
    }

    /** The shown push is tapped; true when a callback handled the tap. */
    public static boolean clickPush(Context context, PushNotificationData data) {
        boolean handled = false;
        for (PushNotificationCallbacks callbacks : callbacks()) {
            handled |= callbacks.onPushNotificationClicked(context, data);
        }
        return handled;
    }

    private static synchronized List<PushNotificationCallbacks> callbacks() {
        return new ArrayList<>(pushCallbacks);
    }
}
