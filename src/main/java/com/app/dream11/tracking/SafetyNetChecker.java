package com.app.dream11.tracking;

import android.support.v4.app.FragmentActivity;

import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.ValueCallback;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SafetyNetChecker {
    private static SafetyNetChecker instance;
    public GoogleApiClient googleApiClient;
    private final String tag = "SafetyNet";
    /**
     * The default listener ignores the result; assign another listener to act on results.
     */
    ValueCallback<SafetyNetStatus> resultListener = new ValueCallback<SafetyNetStatus>() {
        @Override
        public void onValue(SafetyNetStatus safetyNetStatus) {
        }
    };

    private SafetyNetChecker(FragmentActivity activity) {
        googleApiClient = CommonUtils.getGoogleApiClient(activity);
    }


    private SafetyNetChecker() {
    }

    /**
     * Later calls return the first instance, with the client for their own activity.
     */
    public static synchronized SafetyNetChecker getInstance(FragmentActivity activity) {
        if (instance != null) {
            instance.googleApiClient = CommonUtils.getGoogleApiClient(activity);
            return instance;
        }

        instance = new SafetyNetChecker(activity);
        return instance;
    }
}
