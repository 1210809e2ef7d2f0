/*
 * Sends one app event to several analytics services from a single call. trackEvent first adds the
 * current sport name and the RAF onboarding flag to the event, then always sends it to Segment. It
 * also sends it to Answers, AppsFlyer and WebEngage when its name is in the matching static list,
 * and to WebEngage only in the free build. The three public static name arrays are the only
 * routing state, so editing them changes routing for every later call. Exceptions thrown after the
 * empty-name check are printed and swallowed.
 */
package com.app.dream11.Dream11;

import android.content.Context;

import com.app.dream11.Model.EventData;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Utils.CommonUtils;
import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.segment.analytics.Properties;
import com.webengage.sdk.android.WebEngage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    private static AppComponent session;


/**
 * Event names that are also logged to Answers as custom events; List.contains matches them by
 * exact, case-sensitive equals.
 */
public static String[] primaryTrackedEvents = new String[]{
        "App home page opened",
        "Clicked on Facebook Signup",
        "Clicked on Google Signup",
        "Clicked on Email Signup",
        "Clicked on Back button on Signup",
        "Clicked on Facebook Login",
        "Clicked on Google Login",
        "Click on Email Login",
        "Clicked on Back button Login",
        "Registered User",
        "Logged In User",
        "Updated Successfully",
        "League Joined Successfully OK",
        "Clicked on Team Created Successfully OK",
        "Payment Declined",
        "Payment Successful",
        "Submitted Successfully OK"
};

public static String[] appsFlyerEvents = new String[]{
            "App home page opened",
            "Clicked on Facebook Signup",
            "Clicked on Google Signup",
            "Clicked on Email Signup",
            "Clicked on Back button on Signup",
            "Clicked on Facebook Login",
            "Clicked on Google Login",
            "Click on Email Login",
            "Clicked on Back button Login",
            "Registered User",
            "Logged In User",
            "Updated Successfully",
            "League Joined Successfully OK",
            "Clicked on Team Created Successfully OK",
            "Payment Declined",
            "Payment Successful",
            "Submitted Successfully OK"};

    /**
     * Event names also sent to WebEngage, but only when CommonUtils.isFreeVersion() is true.
     */
    public static String[] webEngageEvents = new String[]{
            "My Account Clicked",
            "Refer Friend Clicked",
            "League Join Clicked"
    };

    /**
     * Track events to Segment and/or AppsFlyer based on the event list
     */
    public static void trackEvent(Context context, NewEvents event) {

        // An empty name skips all tracking; a null name is not stopped here, because
        // equalsIgnoreCase(null) returns false.
        if (!"".equalsIgnoreCase(event.getData().getName())) {
            try {
                if (session == null)
                    session = new AppComponent();
                // Added first, before the event's properties are copied for any of the services
                // below.
                event.addProperty("sportName", CommonUtils.getCurrentSportName());
                event.addProperty("onboardingFlag", SessionManager.isRafOnboarding());
                EventData dataEvent = event.getData();
                // Segment takes its own Properties type, so the event map is copied into it entry
                // by entry.
                Properties jsonObject = new Properties();
                for (Map.Entry<String, Object> entry : dataEvent.getEvents().entrySet()) {
                    jsonObject.putValue(entry.getKey(), entry.getValue());
                }
                com.segment.analytics.Analytics.with(context).track(dataEvent.getName(), jsonObject);

                if (Arrays.asList(primaryTrackedEvents).contains(event.getData().getName())) {
                    EventData eventData = event.getData();
                    CustomEvent clEvent = new CustomEvent(eventData.getName());
                    for (Map.Entry<String, Object> entry : eventData.getEvents().entrySet()) {
                        // Answers attributes are strings, so each value goes through toString(); a
                        // null value throws here, and the catch below then skips the AppsFlyer and
                        // WebEngage steps for this event.
                        clEvent.putCustomAttribute(entry.getKey(), entry.getValue().toString());
                    }
                    Answers.getInstance().logCustom(clEvent);
                }

                // AppsFlyer
                if (Arrays.asList(appsFlyerEvents).contains(event.getData().getName())) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    for (Map.Entry entry : event.getData().getEvents().entrySet()) {
                        params.put((String) entry.getKey(), entry.getValue());
                    }
                    AppsFlyerLib.getInstance().trackEvent(context, event.getData().getName(), params);
                }
                // WebEngage is the only service gated on the build as well as on its name list.
                if (CommonUtils.isFreeVersion()&&Arrays.asList(webEngageEvents).contains(event.getData().getName())) {
                    trackWebEngage(event);
                }

            } catch (Exception e) {
                // Failures are only printed: one failing service stops the later ones for this
                // event, but the exception does not reach the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the event properties into a plain map for WebEngage's track call; it is reached only
     * from trackEvent, after the free-build and name checks.
     */
    private static void trackWebEngage(NewEvents event) {
        com.webengage.sdk.android.Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> eventData = new HashMap<>();
        for (Map.Entry entry : event.getData().getEvents().entrySet()) {
            eventData.put((String) entry.getKey(), entry.getValue());
        }
        analytics.track(event.getData().getName(), eventData);
    }
}
