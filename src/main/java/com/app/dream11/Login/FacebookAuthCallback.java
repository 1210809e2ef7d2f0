/*
 * Finishes a Facebook sign-in on the backend. On success it records an analytics event, stores the
 * AuthResponse as the session, identifies the user for WebEngage, starts a Branch session and then
 * passes the response on. Errors pass straight through.
 */
package com.app.dream11.Login;

import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.tracking.BranchManager;
import com.app.dream11.tracking.WebEngageManager;
import com.appsee.Appsee;

/**
 * Handles the fbLogin response sent from FacebookEmailCallback.
 */
final class FacebookAuthCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    FacebookAuthCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        AuthResponse response = (AuthResponse) obj;
        // A new user is a registration, a known one a login.
        if (response.getNewUser()) {
            Appsee.addEvent("Register Success");
        } else {
            Appsee.addEvent("Login Success");
        }
        // The session is stored before the outer callback runs, so code reached from that callback
        // can read the new session from preferences.
        this.authManager.sessionStore.getPreferences().saveAuthResponse(response);
        WebEngageManager.getInstance().identifyUser(response);
        BranchManager.getInstance().initBranchSession();
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
