/*
 * Adapts one ResponseCallback to another by casting each result and passing it on unchanged:
 * errors as ErrorModel and successes as an OkHttp ResponseBody. A result of any other type fails
 * with ClassCastException at the cast.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

public final class MatchCentreBodyCallback implements ResponseCallback {
    final ResponseCallback callback;
    final MatchCentreRepository repository;

    public MatchCentreBodyCallback(MatchCentreRepository matchCentreRepository, ResponseCallback responseCallback) {
        this.repository = matchCentreRepository;
        this.callback = responseCallback;
    }

    @Override
    public final void onError(Object obj) {
        ErrorModel errorModel = (ErrorModel) obj;
        this.callback.onError(errorModel);
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        this.callback.onSuccess(responseBody);
    }
}
