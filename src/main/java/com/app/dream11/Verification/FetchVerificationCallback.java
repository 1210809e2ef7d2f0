/*
 * Bridges a service-level callback to an app-level ResponseCallback for fetching verification
 * status: the success value is cast to FetchVerificationResponse and passed on, and an ErrorModel
 * is forwarded as it arrived.
 */
package com.app.dream11.Verification;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.core.app.ResponseCallback;

final class FetchVerificationCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final DocumentUploader uploader;

    FetchVerificationCallback(DocumentUploader uploader, ResponseCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        // A success value of any other type throws ClassCastException here, and null reaches the
        // callback as null.
        FetchVerificationResponse fetchVerificationResponse = (FetchVerificationResponse) response;
        callback.onSuccess(fetchVerificationResponse);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        callback.onError(errorModel);
    }
}
