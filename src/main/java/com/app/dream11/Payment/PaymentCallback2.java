/*
 * Lets a screen show loading, the payment options response or an error, and then hide loading.
 */
package com.app.dream11.Payment;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PaymentResponse;

public interface PaymentCallback2 {
    void showLoading();

    void showPaymentResponse(PaymentResponse paymentResponse);

    void showError(ErrorModel errorModel);

    void hideLoading();
}
