package com.app.dream11.Verification;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;

/**
 * Adapts a service result to a ServiceCallback. Errors are cast to ErrorModel and the success
 * payload to ResponseBody.
 */
final class ResponseBodyCallback implements com.app.dream11.core.app.ResponseCallback {
    final com.app.dream11.core.app.ResponseCallback $callback;
    final VerificationService this$0;

    ResponseBodyCallback(VerificationService verificationservice, com.app.dream11.core.app.ResponseCallback responsecallback) {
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
        // A success payload of any other type throws ClassCastException before the callback runs.
        ResponseBody httpResponse = (ResponseBody) data;
        $callback.onSuccess(httpResponse);
    }
}
