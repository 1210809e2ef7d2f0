/*
 * Adapts the email-invoice API result for the app-level callback that RecentTransactionsFragment
 * supplies. The fragment enqueues this object under a RetryCallback when a row's invoice button is
 * pressed.
 */
package com.app.dream11.account;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Passes the email-invoice result to the caller's ResponseCallback as a ResponseBody. Errors go
 * through unchanged.
 */
final class EmailInvoiceCallback implements ResponseCallback<Object> {

    final com.app.dream11.core.app.ResponseCallback callback;
    final AccountService accountService;

    EmailInvoiceCallback(AccountService accountService, com.app.dream11.core.app.ResponseCallback responseCallback) {
        this.accountService = accountService;
        this.callback = responseCallback;
    }

    @Override
    public void onSuccess(Object response) {
        // A success that is not a ResponseBody throws ClassCastException here, before the caller's
        // callback is reached.
        ResponseBody httpResponse = (ResponseBody) response;
        callback.onSuccess(httpResponse);
    }

    @Override
    public void onError(ErrorModel errorWrapper) {
        callback.onError(errorWrapper);
    }

}
