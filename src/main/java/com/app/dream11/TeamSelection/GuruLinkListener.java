package com.app.dream11.TeamSelection;

import okhttp3.ResponseBody;

import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;

/**
 * Adapts a core ResponseCallback to the app's ResponseCallback. onFinish always fires before onError or
 * onSuccess.
 */
final class GuruLinkListener implements com.app.dream11.core.app.ResponseCallback {
    final PlayerInfoPresenter presenter;
    final ResponseCallback callback;

    GuruLinkListener(PlayerInfoPresenter playerInfoPresenter, ResponseCallback networkCallback) {
        this.presenter = playerInfoPresenter;
        this.callback = networkCallback;
    }

    @Override
    public final void onError(Object obj) {
        ErrorModel errorModel = (ErrorModel) obj;
        this.callback.onFinish();
        this.callback.onError(errorModel);
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a ResponseBody, or the cast throws ClassCastException.
        ResponseBody response = (ResponseBody) obj;
        this.callback.onFinish();
        this.callback.onSuccess(response);
    }
}
