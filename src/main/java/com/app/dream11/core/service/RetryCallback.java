package com.app.dream11.core.service;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.R;
import com.app.dream11.Utils.ErrorParser;
import com.app.dream11.core.app.BaseApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetryCallback<T> implements Callback<T> {

    ResponseCallback<T> callback;
    /**
     * Static, so the limit of three counts relogins in a row across every RetryCallback, until an
     * answer ends the run.
     */
    private static int retryCount = 0;

    public RetryCallback(ResponseCallback<T> callback) {
        this.callback = callback;
    }


    @Override
    public final void onResponse(Call<T> call, Response<T> response) {

        if (response.isSuccessful()) {
            retryCount = 0;
            callback.onSuccess(response.body());
        } else {
            ErrorModel error = ErrorParser.parseError(response);
            String msgCode = error.getError().getMsgCode();
            // On this status and message code, log in again and repeat the call, at most three times
            if (retryCount < 3 && response.code() == AppConstants.RETRY_STATUS_CODE && AppConstants.RETRY_MSG_CODE.equalsIgnoreCase(msgCode)) {
                retryCount++;
                RetryCallback<T> retryCallback = this;
                // This instance is passed twice, so the repeated call reports to the same callback
                // and counter.
                BaseApplication.getServiceLocator().getAuthManager().refreshSession(new RetryLoginListener(RetryCallback.this,call,retryCallback),false);

            } else {
                // A missing message text falls back to the generic error string, so onError always
                // gets some text.
                if(error.getError().getMsgText()==null)
                    error.getError().setMsgText(BaseApplication.getInstance().getString(R.string.error));

                retryCount = 0;
                callback.onError(error);
            }
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // Any transport failure is reported as a connectivity error, whatever its cause.
        callback.onError(new ErrorModel("",BaseApplication.getInstance().getString(R.string.valid_internet)));
    }
}
