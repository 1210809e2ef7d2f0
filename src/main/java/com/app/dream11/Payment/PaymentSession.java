package com.app.dream11.Payment;

import com.app.dream11.Model.PaymentResponse;

import java.util.List;

/**
 * What one add-cash run hands from page to page: the amount and the gateway options for the
 * search page, and the chosen pay type and returned payment URL for the web view.
 */
public final class PaymentSession {
    private static PaymentSession instance;

    public String amount;
    public List<PaymentResponse.Options> options;
    public String payType;
    public String url;

    public static synchronized PaymentSession getInstance() {
        if (instance == null) {
            instance = new PaymentSession();
        }
        return instance;
    }
}
