/*
 * Reads a successful OkHttp body as a string, parses it into rounds with
 * MatchCentreService.parseRounds and passes the list to a ResponseCallback. Service errors are
 * forwarded unchanged.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

import java.io.IOException;
import java.util.List;

/**
 * Like MatchCentreParseCallback: a read failure is reported through onError.
 */
public final class MatchCentreRoundHandler implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final MatchCentreService service;

    public MatchCentreRoundHandler(MatchCentreService matchCentreService, ResponseCallback responseCallback) {
        this.service = matchCentreService;
        this.callback = responseCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        try {
            // A null from parseRounds, which happens when the JSON lacks a tours or rounds array,
            // still goes to onSuccess rather than onError.
            List parseRounds = this.service.parseRounds(responseBody.string());
            this.callback.onSuccess(parseRounds);
        } catch (IOException e) {
            this.callback.onError(new ErrorModel());
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
