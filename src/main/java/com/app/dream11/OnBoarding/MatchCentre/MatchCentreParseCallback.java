/*
 * Sits between the retrying network call and a ResponseCallback. On success it reads the OkHttp
 * body as a string, parses it with MatchCentreService.parseRounds and forwards the list. Network
 * errors pass through unchanged.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

import java.io.IOException;
import java.util.List;

final class MatchCentreParseCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final MatchCentreService service;

    MatchCentreParseCallback(MatchCentreService matchCentreService, ResponseCallback responseCallback) {
        this.service = matchCentreService;
        this.callback = responseCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        try {
            // parseRounds returns null when the JSON lacks a tours or rounds array, and that null
            // is still forwarded as a success. Through fetchRounds it reaches showMatches, which
            // shows the empty state.
            List parseRounds = this.service.parseRounds(responseBody.string());
            this.callback.onSuccess(parseRounds);
        } catch (IOException e) {
            // A read failure reaches the callback as an error, so the screen leaves its loading
            // state.
            this.callback.onError(new ErrorModel());
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
