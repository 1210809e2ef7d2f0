/*
 * Adapts a typed service callback to the app-level ResponseCallback for social email verification.
 * On success it casts the payload to an OkHttp ResponseBody and hands it on; errors pass through
 * unchanged.
 */
package com.app.dream11.Login;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

final class VerifySocialEmailCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    VerifySocialEmailCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any payload that is not a ResponseBody throws ClassCastException here, so the wrapped
        // callback is not told.
        ResponseBody response = (ResponseBody) obj;
        // Forwards the raw body and errors without touching stored preferences or any tracking
        // calls.
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
