/*
 * Bridges a core ResponseCallback to a Dream11 ResponseCallback, giving the target an ErrorModel
 * on failure or an ErrorModel.Error on success. Each path casts, calls the target's onFinish and
 * then delivers the result.
 */
package com.app.dream11.Login;

import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;

/**
 * As in SaveProfileFinishCallback, onFinish runs first and then the result callback. Success payloads must be
 * ErrorModel.Error.
 */
public final class ErrorResultFinishCallback implements com.app.dream11.core.app.ResponseCallback {
    final LoginManager loginManager;
    final ResponseCallback callback;

    public ErrorResultFinishCallback(final LoginManager loginManager, final ResponseCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public void onError(final Object o) {
        // The cast comes before onFinish, so a payload of the wrong type throws before the target
        // is told the call has finished.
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
