/*
 * Relays a request listener's result to a ResponseCallback. Errors are cast to ErrorModel and the
 * success payload to a String of JSON text, so a payload of any other type fails the cast with
 * ClassCastException.
 */
package com.app.dream11.Verification;

import com.app.dream11.Model.ErrorModel;

final class StringResponseListener implements com.app.dream11.core.service.request.ResponseListener {
    final com.app.dream11.core.app.ResponseCallback $callback;
    final VerificationService this$0;

    StringResponseListener(VerificationService verificationservice, com.app.dream11.core.app.ResponseCallback responsecallback) {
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
        String jsondata = (String) data;
        $callback.onSuccess(jsondata);
    }
}
