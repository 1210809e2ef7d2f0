/*
 * Holds three services taken from the application's service locator at construction. It writes the
 * FCM token and the launch link into the DeepLinkParser's public fields. parseLaunchEvent turns a
 * launch intent's "launchData" JSON extra into a campaign event through
 * SessionManager.buildCampaignEvent.
 */
package com.app.dream11.Dream11;

import android.content.Intent;
import android.os.Bundle;

import com.app.dream11.Login.AuthManager;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.deeplink.DeepLinkParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppComponent {

    /**
     * All three fields are looked up at construction, so the service locator must be ready before
     * any AppComponent is created.
     */
    public SessionManager onboarding = DreamApplication.getServiceLocator().getSessionManager();
    DeepLinkParser sessionStore = DreamApplication.getServiceLocator().getDeepLinkParser();
    private AuthManager loginSession = DreamApplication.getServiceLocator().getAuthManager();
    public void setToken(String fcmToken) {
        sessionStore.token = fcmToken;
    }

    /**
     * Keeps the link the app was opened with until the splash routes it.
     */
    public void setDeepLinkUrl(String url) {
        sessionStore.url = url;
    }
    public static NewEvents parseLaunchEvent(String launchSource, boolean loggedIn, Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("launchData")) {
               try {
                JSONObject launchData = new JSONObject(extras.getString("launchData"));
                    return SessionManager.buildCampaignEvent(launchSource, loggedIn, launchData);
               }catch (JSONException e)
               {
                   e.printStackTrace();
               }
            }
        }
        // Null when the intent, its extras or the "launchData" key is missing, or when the JSON
        // fails to parse; buildCampaignEvent may itself also return null.
        return null;
    }
}
