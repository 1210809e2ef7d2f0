/*
 * Bridges the core service callback to the app ResponseCallback for a call whose success payload
 * is an ErrorModel.Error. Errors go through as the same ErrorModel.
 */
package com.app.dream11.Login;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

final class SaveProfileCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    SaveProfileCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any other success type throws ClassCastException before the caller is notified.
        ErrorModel.Error error = (ErrorModel.Error) obj;
        // The success payload is an ErrorModel.Error, forwarded as is, with nothing stored.
        this.callback.onSuccess(error);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
