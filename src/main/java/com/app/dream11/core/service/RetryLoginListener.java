/*
 * Resumes a call that RetryCallback paused for a session refresh. On success it re-sends the call;
 * on failure it reports a relogin error to the wrapped callback.
 */
package com.app.dream11.core.service;

import com.app.dream11.Login.LoginCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Dream11.AppConstants;

import retrofit2.Call;

final class RetryLoginListener implements LoginCallback {
    final RetryCallback outer;
    final Call call;
    final RetryCallback retryCallback;

    RetryLoginListener(RetryCallback outer, Call call,RetryCallback retryCallback) {
        this.outer = outer;
        this.call = call;
        this.retryCallback = retryCallback;
    }

    @Override
    public final void onSuccess() {
        // A Retrofit Call runs only once, so a clone of the same request is enqueued with the same
        // callback.
        call.clone().enqueue(retryCallback);

    }

    @Override
    public final void onFailure() {

        outer.callback.onError(new ErrorModel(AppConstants.RELOGIN_FAILED_CODE, AppConstants.RELOGIN_FAILED_MESSAGE));
    }
}
