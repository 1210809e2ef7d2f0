package com.app.dream11.Model;

/**
 * Bus event asking the payment screen for page 1 (options), 2 (search) or 3 (web view).
 */
public class PaymentPageNavigation {
    private final int pageNo;

    public PaymentPageNavigation(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }
}
