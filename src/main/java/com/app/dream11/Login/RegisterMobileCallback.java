/*
 * Bridges the core service callback to the app ResponseCallback, casting the success payload to
 * ResponseBody before forwarding it.
 */
package com.app.dream11.Login;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

final class RegisterMobileCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    RegisterMobileCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // A success payload that is not a ResponseBody throws ClassCastException here, and the
        // caller's onSuccess is never reached.
        ResponseBody response = (ResponseBody) obj;
        // Pass-through: success and error objects go to the caller as received, and no session
        // state changes.
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        // The ErrorModel reaches the caller exactly as received.
        this.callback.onError(errorModel);
    }
}
