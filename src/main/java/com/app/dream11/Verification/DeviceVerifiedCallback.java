package com.app.dream11.Verification;

import com.app.dream11.Model.DeviceVerifiedResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResultCallback;
import com.app.dream11.core.service.ResponseCallback;

final class DeviceVerifiedCallback implements ResponseCallback {
    final ResultCallback callback;
    final DocumentUploader uploader;

    DeviceVerifiedCallback(DocumentUploader uploader, ResultCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        DeviceVerifiedResponse deviceVerifiedResponse = (DeviceVerifiedResponse) response;
        callback.onResult(deviceVerifiedResponse);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }
}
