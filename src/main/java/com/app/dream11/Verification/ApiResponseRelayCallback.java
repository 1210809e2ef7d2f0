/*
 * Relays a service-level result to an app-level ResponseCallback: on success the value is cast to
 * an OkHttp ResponseBody before being handed on, and on error the ErrorModel is passed on
 * unchanged.
 */
package com.app.dream11.Verification;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

final class ApiResponseRelayCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final DocumentUploader uploader;

    ApiResponseRelayCallback(DocumentUploader uploader, ResponseCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast throws ClassCastException for a success value of any other type, and null is
        // passed on as null.
        ResponseBody httpResponse = (ResponseBody) response;
        callback.onSuccess(httpResponse);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        callback.onError(errorModel);
    }
}
