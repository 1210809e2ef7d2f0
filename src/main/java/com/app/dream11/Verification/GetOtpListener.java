package com.app.dream11.Verification;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;

/**
 * Adapts a service result to a ResultCallback. Errors are cast to ErrorModel and the success
 * payload to ResponseBody.
 */
final class GetOtpListener implements com.app.dream11.core.app.ResponseCallback {
    final ResultCallback $callback;
    final VerificationService this$0;

    GetOtpListener(VerificationService verificationservice, ResultCallback responsecallback) {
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
        // A success payload of any other type throws ClassCastException here.
        ResponseBody httpResponse = (ResponseBody) data;
        $callback.onSuccess(httpResponse);
    }
}
