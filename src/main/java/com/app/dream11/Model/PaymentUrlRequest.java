/*
 * Carries the pay type, amount and details for a payment-URL request on top of the shared
 * CommonRequest fields.
 */
package com.app.dream11.Model;

public class PaymentUrlRequest extends CommonRequest {
    private String payType;
    /**
     * The amount is kept as a String, so no numeric check or rounding happens here.
     */
    private String payAmt;
    private String payDet;

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayDet(String payDet) {
        this.payDet = payDet;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
