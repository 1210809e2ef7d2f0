/*
 * Passes a raw result on to the wrapped ResponseCallback. Errors are cast to ErrorModel and
 * successes to AuthResponse, so a payload of any other type throws ClassCastException at the cast.
 */
package com.app.dream11.Login;

import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

final class GoogleLoginResultCallback implements ResponseCallback {
    final LoginManager loginManager;
    final ResponseCallback callback;

    /**
     * Keeps the manager and the callback that receives the typed results.
     */
    GoogleLoginResultCallback(final LoginManager loginManager, final ResponseCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public void onError(final Object o) {
        this.callback.onError((ErrorModel)o);
    }

    @Override
    public void onSuccess(final Object o) {
        this.callback.onSuccess((AuthResponse)o);
    }
}
