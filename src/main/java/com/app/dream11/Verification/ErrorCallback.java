/*
 * Adapts a service-level callback to an app-level ResponseCallback: a success value is cast to
 * ErrorModel.Error and passed on, and an ErrorModel is forwarded unchanged.
 */
package com.app.dream11.Verification;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

final class ErrorCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final DocumentUploader uploader;

    ErrorCallback(DocumentUploader uploader, ResponseCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast throws ClassCastException for any success value of another type.
        ErrorModel.Error error = (ErrorModel.Error) response;
        callback.onSuccess(error);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        callback.onError(errorModel);
    }
}
