/*
 * Connects the app to the WebEngage SDK: it identifies the logged-in user and customises push
 * notifications. When a notification arrives, the push callbacks set its icons and accent colour.
 * On a tap, they turn the notification's custom-data bundle into JSON through bundleToJson, hand
 * any non-empty "link" to linkHandler as a deep link, and open SplashActivity. bundleToJson relies
 * on toJsonValue to turn each bundle value into a form JSONObject accepts. linkHandler and
 * preferences are assigned from outside and must be set before a tap or identifyUser uses them.
 */
package com.app.dream11.tracking;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.SplashActivity;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.R;
import com.app.dream11.core.device.DeviceInfo2;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebEngageManager {
    private static WebEngageManager instance;
    public AppComponent linkHandler;
    public Application application;
    public DeviceInfo2 preferences;
    public PushNotificationCallbacks pushCallbacks = new PushNotificationCallbacks() {
        @Override
        public final PushNotificationData onPushNotificationReceived(Context context, PushNotificationData pushNotificationData) {
            // The app icon is the default large icon; it is replaced only when custom data holds a
            // numeric gameID.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
            if (pushNotificationData.getCustomData() != null
                    && pushNotificationData.getCustomData().containsKey("gameID")) {
                Bundle bundle = null;
                try {
                    bundle = pushNotificationData.getCustomData();
                    // A missing or non-numeric gameID throws NumberFormatException, which is
                    // caught and leaves the default icon in place.
                    int gamesId = Integer.parseInt(bundle.getString("gameID"));
                    icon = BitmapFactory.decodeResource(context.getResources(),
                            gamesId == GameType.CONTEST_GAME_ID ? R.mipmap.app_icon : R.mipmap.app_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pushNotificationData.setSmallIcon(R.drawable.ic_stat_onesignal_default);
            pushNotificationData.setLargerIcon(icon);
            pushNotificationData.setAccentColor(-2763307);
            // Returns the same data object, which now carries the small icon, large icon and
            // accent colour.
            return pushNotificationData;
        }

        @Override
        public final void onPushNotificationShown(Context context, PushNotificationData pushNotificationData) {
        }

        @Override
        public final boolean onPushNotificationClicked(Context context, PushNotificationData pushNotificationData) {
            Bundle extras = pushNotificationData.getCustomData();
            JSONObject customData = null;

            try {
                // A null bundle becomes an empty object, because bundleToJson returns null for a
                // null bundle.
                customData = new JSONObject(extras == null ? "{}" : bundleToJson(extras));
                try {
                    WebEngageManager webEngage = WebEngageManager.this;
                    // Absent or empty links are ignored. A JSON error while reading the link is
                    // swallowed, so the app still opens.
                    if (customData.has("link") && customData.getString("link") != null && !customData.getString("link").equals("")) {
                        webEngage.linkHandler.setDeepLinkUrl(customData.getString("link"));
                    }
                } catch (JSONException ex) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The splash screen opens on every click, with or without a link.
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(335577088);
            context.startActivity(intent);
            return true;
        }

        @Override
        public final void onPushNotificationDismissed(Context context, PushNotificationData pushNotificationData) {
        }

        @Override
        public final boolean onPushNotificationActionClicked(Context context, PushNotificationData pushNotificationData, String s) {
            return false;
        }
    };

    private WebEngageManager() {
    }

    public static WebEngageManager getInstance() {
        if (instance == null) {
            instance = new WebEngageManager();
        }
        return instance;
    }

    /**
     * Expects the response's user details and user info to be non-null and the preferences field
     * to be set. The user id is logged in as a string, and the email is stored both as the profile
     * email and as an attribute.
     */
    public final void identifyUser(AuthResponse resp) {
        User user = WebEngage.get().user();
        user.loggedIn("" + resp.getUserId());
        user.setEmail(resp.getEmail());
        user.setAttribute("teamName", resp.getTeamName());
        user.setAttribute("fullName", resp.getUserDetails().getUserInfo().getUserFullName());
        user.setAttribute("verificationStatus", resp.getUserDetails().getVerifiedStatus());
        user.setAttribute("userSegment", Integer.valueOf(resp.getUserDetails().getUserInfo().getUserSegment()));
        user.setAttribute("email", resp.getEmail());
        user.setAttribute("deviceID", this.preferences.getDeviceId());
        user.setAttribute("appType", "android");
    }

    /**
     * Returns null for a null bundle, otherwise a JSON string built from all its keys. A key whose
     * value toJsonValue maps to null is dropped, because JSONObject.put with null removes the key.
     * A key that put rejects is skipped after its error is printed.
     */
    static String bundleToJson(Bundle bundle) {
        if (bundle == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            Iterator keys = bundle.keySet().iterator();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    json.put(key, toJsonValue(bundle.get(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return json.toString();
        }
    }

    // Converts a bundle value to something JSONObject accepts; unsupported values become null
    private static Object toJsonValue(Object value) {
        try {
            // A null value becomes JSONObject.NULL, so the key is kept with a JSON null instead of
            // being removed.
            if (value == null) {
                return JSONObject.NULL;
            } else if (!(value instanceof JSONArray) && !(value instanceof JSONObject) && !value.equals(JSONObject.NULL)) {
                if (!(value instanceof Collection) && !(value instanceof Map)) {
                    // Boxed primitives and strings pass through unchanged. Other classes from
                    // java.* packages are stored as their toString text, and anything else becomes
                    // null and is dropped. For example, a java.util.Date becomes its text, while a
                    // nested android.os.Bundle is dropped.
                    return !(value instanceof Boolean) && !(value instanceof Byte) && !(value instanceof Character) && !(value instanceof Double) && !(value instanceof Float) && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Short) && !(value instanceof String) ? (value.getClass().getPackage().getName().startsWith("java.") ? value.toString() : null) : value;
                } else {
                    // Collections and maps are wrapped as JSONArray and JSONObject. Any exception
                    // during the conversion also yields null.
                    return value instanceof Collection ? new JSONArray((Collection) value) : new JSONObject((Map) value);
                }
            } else {
                return value;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
