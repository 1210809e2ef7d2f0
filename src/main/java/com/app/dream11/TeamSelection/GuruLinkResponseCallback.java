package com.app.dream11.TeamSelection;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

/**
 * Passes the raw ResponseBody response or an error straight to the callback; the guru link request in
 * TeamSelectionLanding uses it.
 */
final class GuruLinkResponseCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final TeamSelectionModel model;

    GuruLinkResponseCallback(TeamSelectionModel teamSelectionModel, ResponseCallback responseCallback) {
        this.model = teamSelectionModel;
        this.callback = responseCallback;
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        this.callback.onSuccess(response);
    }
}
