/*
 * Bridges a service-level callback to an app-level ResponseCallback for a device check: the
 * success value is cast to DeviceVerifiedResponse and passed on, and an ErrorModel is forwarded as
 * received.
 */
package com.app.dream11.Verification;

import com.app.dream11.Model.DeviceVerifiedResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

final class DeviceVerifiedCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final DocumentUploader uploader;

    DeviceVerifiedCallback(DocumentUploader uploader, ResponseCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        // Any success value that is not a DeviceVerifiedResponse throws ClassCastException here,
        // and null reaches the callback as null.
        DeviceVerifiedResponse deviceVerifiedResponse = (DeviceVerifiedResponse) response;
        callback.onSuccess(deviceVerifiedResponse);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        callback.onError(errorModel);
    }
}
