/*
 * Adapts the service-layer ResponseCallback to the app-layer interface that has the same simple
 * name. Success passes the ResponseBody on, and an error passes the ErrorModel on unchanged.
 */
package com.app.dream11.Payment;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.service.ResponseCallback;

final class PaymentUrlResponseCallback implements ResponseCallback<Object> {

    final OptionMapper mapper;
    final com.app.dream11.core.app.ResponseCallback callback;

    PaymentUrlResponseCallback(OptionMapper mapper, com.app.dream11.core.app.ResponseCallback callback) {
        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // This cast sits outside the try, so a result that is not a ResponseBody throws here.
        ResponseBody response = (ResponseBody) result;
        try {
            // Any exception thrown by the downstream callback stops here and is only printed.
            callback.onSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorModel errorModel) {
        callback.onError(errorModel);
    }
}
