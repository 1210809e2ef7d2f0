/*
 * Passes a save-profile result on to the Dream11 ResponseCallback, calling onFinish before onError
 * or onSuccess on both paths. Error payloads are cast to ErrorModel and success payloads to
 * ErrorModel.Error; a wrong type throws ClassCastException.
 */
package com.app.dream11.Login;

import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;

final class SaveProfileFinishCallback implements com.app.dream11.core.app.ResponseCallback {
    final LoginManager loginManager;
    final ResponseCallback callback;

    SaveProfileFinishCallback(final LoginManager loginManager, final ResponseCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public void onError(final Object o) {
        final ErrorModel errorModel = (ErrorModel)o;
        this.callback.onFinish();
        this.callback.onError(errorModel);
    }

    @Override
    public void onSuccess(final Object o) {
        final ErrorModel.Error error = (ErrorModel.Error)o;
        this.callback.onFinish();
        this.callback.onSuccess(error);
    }
}
