/*
 * Relays the result of the payment options request to a PaymentCallback2 screen. On success the
 * result is cast to PaymentResponse, and on error it is cast to ErrorModel.
 */
package com.app.dream11.Payment;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.core.app.ResponseCallback;

final class PaymentOptionsListener implements ResponseCallback {

    final PaymentService service;
    final PaymentCallback2 callback;

    PaymentOptionsListener(PaymentService paymentService, PaymentCallback2 callback) {
        this.service = paymentService;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        PaymentResponse paymentResponse = (PaymentResponse) result;
        // Loading is hidden before anything is shown, on the success path and on the error path
        // alike.
        callback.hideLoading();
        callback.showPaymentResponse(paymentResponse);
    }

    @Override
    public void onError(Object result) {
        ErrorModel error = (ErrorModel) result;
        callback.hideLoading();
        callback.showError(error);
    }
}
