/*
 * Bridges the service-level callback of the payment options request to the app-level callback. The
 * caller receives either a typed PaymentResponse or the service's ErrorModel.
 */
package com.app.dream11.Payment;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Forwards service results unchanged, casting success to PaymentResponse. Any other result type
 * throws ClassCastException.
 */
final class PaymentOptionsResponseCallback implements ResponseCallback<Object> {

    final OptionMapper mapper;
    final com.app.dream11.core.app.ResponseCallback callback;

    PaymentOptionsResponseCallback(OptionMapper mapper, com.app.dream11.core.app.ResponseCallback callback) {
        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        PaymentResponse paymentResponse = (PaymentResponse) result;
        callback.onSuccess(paymentResponse);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        // The error is neither wrapped nor shown here; the app callback decides what to do with
        // it.
        callback.onError(errorModel);
    }
}
