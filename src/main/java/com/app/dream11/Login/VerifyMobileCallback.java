/*
 * Hands a network result to the app-level ResponseCallback. Success is cast to an OkHttp
 * ResponseBody and forwarded unread, and an ErrorModel failure is forwarded as received.
 */
package com.app.dream11.Login;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

public final class VerifyMobileCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    public VerifyMobileCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any other success type throws ClassCastException here, before the callback runs.
        ResponseBody response = (ResponseBody) obj;
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
