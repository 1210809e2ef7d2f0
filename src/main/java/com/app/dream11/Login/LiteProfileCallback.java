/*
 * Takes a MyProfileResponse and writes its onboarding flag and short referral code into session
 * preferences before passing the response on. Errors are forwarded with nothing written.
 */
package com.app.dream11.Login;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyProfileResponse;
import com.app.dream11.core.app.ResponseCallback;

final class LiteProfileCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    LiteProfileCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any success payload that is not a MyProfileResponse throws ClassCastException here,
        // before any preference is written.
        MyProfileResponse response = (MyProfileResponse) obj;
        // The onboarding flag and the short referral code are stored first, so the caller can read
        // both keys in onSuccess.
        this.authManager.sessionStore.getPreferences().putBoolean("shouldShowOnboarding", response.getUserAttributes().getShouldShowOnboarding());
        this.authManager.sessionStore.getPreferences().putString("referral_code", response.getUser().getUserInfo().getShortRefCode());
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        // On error the shouldShowOnboarding and referral_code keys keep whatever values they held
        // before.
        this.callback.onError(errorModel);
    }
}
