/*
 * Receives the result of a payment URL request: either an error or the return URL.
 */
package com.app.dream11.Payment;

import com.app.dream11.Model.ErrorModel;

public interface PaymentCallback {
    void onError(ErrorModel errorModel);

    void onReturnUrl(String returnkey, String link);
}
