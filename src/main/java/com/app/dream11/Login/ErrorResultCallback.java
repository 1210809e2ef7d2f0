/*
 * Forwards a network result to the app-level ResponseCallback. A successful result is treated as
 * an ErrorModel.Error object rather than a response body, and a failure passes through as the
 * ErrorModel received.
 */
package com.app.dream11.Login;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

public final class ErrorResultCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    public ErrorResultCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any other success type makes this cast throw ClassCastException before the callback is
        // reached.
        ErrorModel.Error error = (ErrorModel.Error) obj;
        this.callback.onSuccess(error);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
