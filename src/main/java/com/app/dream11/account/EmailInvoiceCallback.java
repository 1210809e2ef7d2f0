package com.app.dream11.account;

import http.HttpResponse;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.ApiCallback;

/**
 * Passes the email-invoice result to the caller's ResponseCallback as an HttpResponse. Errors go
 * through unchanged.
 */
final class EmailInvoiceCallback implements ApiCallback {

    final ResponseCallback callback;
    final AccountService accountService;

    EmailInvoiceCallback(AccountService accountService, ResponseCallback responseCallback) {
        this.accountService = accountService;
        this.callback = responseCallback;
    }

    @Override
    public void onSuccess(Object response) {
        HttpResponse httpResponse = (HttpResponse) response;
        callback.onSuccess(httpResponse);
    }

    @Override
    public void onError(ErrorModel errorWrapper) {
        callback.onError(errorWrapper);
    }

}
