/*
 * Hands the account-balance API result on to the caller's app-level ResponseCallback. Successes
 * are cast to AccountBalance and errors pass through unchanged. AccountRepository wraps this
 * object in a RetryCallback before enqueueing the balance request.
 */
package com.app.dream11.account;

import com.app.dream11.Model.AccountBalance;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.service.ResponseCallback;

final class AccountBalanceCallback implements ResponseCallback<Object> {

    final com.app.dream11.core.app.ResponseCallback callback;
    final AccountService accountService;

    AccountBalanceCallback(AccountService accountService, com.app.dream11.core.app.ResponseCallback responseCallback) {
        this.accountService = accountService;
        this.callback = responseCallback;
    }

    @Override
    public void onSuccess(Object response) {
        // Throws ClassCastException if the success payload is not an AccountBalance.
        AccountBalance accountBalance = (AccountBalance) response;
        callback.onSuccess(accountBalance);
    }

    @Override
    public void onError(ErrorModel errorWrapper) {
        callback.onError(errorWrapper);
    }

}
