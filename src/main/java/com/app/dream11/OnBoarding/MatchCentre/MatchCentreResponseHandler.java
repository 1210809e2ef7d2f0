/*
 * Forwards network results to a ResponseCallback without parsing. A success is cast to an OkHttp
 * ResponseBody and passed on raw, and an ErrorModel passes through as is, which leaves reading the
 * body to the receiver.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

public final class MatchCentreResponseHandler implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final MatchCentreService service;

    public MatchCentreResponseHandler(MatchCentreService matchCentreService, ResponseCallback responseCallback) {
        this.service = matchCentreService;
        this.callback = responseCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        this.callback.onSuccess(responseBody);
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
