/*
 * Passes a withdrawal API result to the app-level callback as a WithdrawalResponse and forwards
 * errors as they are. Unlike the other account callbacks in this package, it is public with a
 * public constructor, so code outside the package can build it.
 */
package com.app.dream11.account;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.WithdrawalResponse;
import com.app.dream11.core.service.ResponseCallback;

public final class WithdrawalCallback implements ResponseCallback<Object> {

    final com.app.dream11.core.app.ResponseCallback callback;
    final AccountService accountService;

    public WithdrawalCallback(AccountService accountService, com.app.dream11.core.app.ResponseCallback responseCallback) {
        this.accountService = accountService;
        this.callback = responseCallback;
    }

    @Override
    public void onSuccess(Object response) {
        // Throws ClassCastException if the success payload is of another type.
        WithdrawalResponse withdrawalResponse = (WithdrawalResponse) response;
        callback.onSuccess(withdrawalResponse);
    }

    @Override
    public void onError(ErrorModel errorWrapper) {
        callback.onError(errorWrapper);
    }

}
