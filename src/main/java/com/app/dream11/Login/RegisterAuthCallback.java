/*
 * Completes a backend registration. The AuthResponse is recorded as a Register Success analytics
 * event, saved as the session and used to identify the user in WebEngage, and a Branch session is
 * started before the response reaches the app-level callback. Errors go through unchanged.
 */
package com.app.dream11.Login;

import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.tracking.BranchManager;
import com.app.dream11.tracking.WebEngageManager;
import com.appsee.Appsee;

final class RegisterAuthCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    RegisterAuthCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        AuthResponse response = (AuthResponse) obj;
        Appsee.addEvent("Register Success");
        // Storing the session first lets the callback's handler read it from preferences.
        authManager.sessionStore.getPreferences().saveAuthResponse(response);
        WebEngageManager.getInstance().identifyUser(response);
        BranchManager.getInstance().initBranchSession();
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
