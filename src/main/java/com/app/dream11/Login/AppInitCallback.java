/*
 * Passes an app-init reply on to an app-level ResponseCallback. A success is read as an AppUpdate,
 * and its block_referral flag is written to the session store's preferences before the reply is
 * forwarded. Errors are forwarded unchanged.
 */
package com.app.dream11.Login;

import com.app.dream11.Model.AppUpdate;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

public final class AppInitCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    public AppInitCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // This cast has no check, so a success of any other type throws ClassCastException before
        // the wrapped callback is called.
        AppUpdate response = (AppUpdate) obj;
        // block_referral is stored before forwarding, so the caller can read the new value inside
        // onSuccess.
        this.authManager.sessionStore.getPreferences().putBoolean("block_referral", response.getBlockReferral());
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
