/*
 * Groups two callback interfaces: one receives a loaded list of payment options, the other
 * receives a DoPaymentModel that is ready to use.
 */
package com.app.dream11.Payment;

import com.app.dream11.Model.DoPaymentModel;
import com.app.dream11.Model.PaymentResponse;

import java.util.List;

public final class PaymentListeners {

    public interface OptionsListener {
        void onOptionsLoaded(List<PaymentResponse.Options> options);
    }

    public interface PaymentClickListener {
        void onPaymentModelReady(DoPaymentModel paymentModel);
    }
}
