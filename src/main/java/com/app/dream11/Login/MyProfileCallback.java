/*
 * Stores the onboarding flag and short referral code from a MyProfileResponse in session
 * preferences, then forwards the response. Errors pass through and change nothing.
 */
package com.app.dream11.Login;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyProfileResponse;
import com.app.dream11.core.app.ResponseCallback;

final class MyProfileCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    MyProfileCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast throws ClassCastException for any other payload, and then neither key is
        // written.
        MyProfileResponse response = (MyProfileResponse) obj;
        // Both values are written before the caller is notified, so it can read
        // shouldShowOnboarding and referral_code from preferences inside onSuccess.
        this.authManager.sessionStore.getPreferences().putBoolean("shouldShowOnboarding", response.getUserAttributes().getShouldShowOnboarding());
        // The whole getUser().getUserInfo() chain is read each time, and its short code overwrites
        // any stored referral_code.
        this.authManager.sessionStore.getPreferences().putString("referral_code", response.getUser().getUserInfo().getShortRefCode());
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        // On failure the two preference keys keep their earlier values.
        this.callback.onError(errorModel);
    }
}
