package com.app.dream11.Verification;

import b.ac;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResultCallback;
import com.app.dream11.core.service.ResponseCallback;

final class ApiResponseCallback implements ResponseCallback {
    final ResultCallback callback;
    final DocumentUploader uploader;

    ApiResponseCallback(DocumentUploader uploader, ResultCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        ac httpResponse = (ac) response;
        callback.onResult(httpResponse);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }
}
