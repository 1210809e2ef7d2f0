/*
 * Turns the recent-transactions API result into a typed success for the app-level callback by
 * casting it to RecentTransactionsResponse, and forwards errors untouched.
 * RecentTransactionsFragment builds it and wraps it in a RetryCallback before enqueueing.
 */
package com.app.dream11.account;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.RecentTransactionsResponse;
import com.app.dream11.core.service.ResponseCallback;

final class RecentTransactionsCallback implements ResponseCallback<Object> {

    final com.app.dream11.core.app.ResponseCallback callback;
    final AccountService accountService;

    RecentTransactionsCallback(AccountService accountService, com.app.dream11.core.app.ResponseCallback responseCallback) {
        this.accountService = accountService;
        this.callback = responseCallback;
    }

    @Override
    public void onSuccess(Object response) {
        // Any other response type throws ClassCastException before the caller is notified.
        RecentTransactionsResponse fetchTransactionsResponse = (RecentTransactionsResponse) response;
        callback.onSuccess(fetchTransactionsResponse);
    }

    @Override
    public void onError(ErrorModel errorWrapper) {
        callback.onError(errorWrapper);
    }

}
