/*
 * Relays a service result to a ResultCallback. Errors are cast to ErrorModel, but a successful
 * result is cast to ErrorModel.Error, so the success payload must be the server's message object
 * rather than a response body.
 */
package com.app.dream11.Verification;

import com.app.dream11.Model.ErrorModel;

final class UpdateEmailListener implements com.app.dream11.core.app.ResponseCallback {
    final ResultCallback $callback;
    final VerificationService this$0;

    UpdateEmailListener(VerificationService verificationservice, ResultCallback responsecallback) {
        this$0 = verificationservice;
        $callback = responsecallback;
    }

    @Override
    public final void onError(Object error) {
        ErrorModel errorModel = (ErrorModel) error;
        $callback.onError(errorModel);
    }

    @Override
    public final void onSuccess(Object data) {
        ErrorModel.Error error = (ErrorModel.Error) data;
        $callback.onSuccess(error);
    }
}
