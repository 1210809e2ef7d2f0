package com.app.dream11.Verification;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResultCallback;
import com.app.dream11.core.service.ResponseCallback;

final class ErrorCallback implements ResponseCallback {
    final ResultCallback callback;
    final DocumentUploader uploader;

    ErrorCallback(DocumentUploader uploader, ResultCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        ErrorModel.Error error = (ErrorModel.Error) response;
        callback.onResult(error);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }
}
