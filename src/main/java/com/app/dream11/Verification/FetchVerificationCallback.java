package com.app.dream11.Verification;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.core.app.ResultCallback;
import com.app.dream11.core.service.ResponseCallback;

final class FetchVerificationCallback implements ResponseCallback {
    final ResultCallback callback;
    final DocumentUploader uploader;

    FetchVerificationCallback(DocumentUploader uploader, ResultCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        FetchVerificationResponse fetchVerificationResponse = (FetchVerificationResponse) response;
        callback.onResult(fetchVerificationResponse);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }
}
