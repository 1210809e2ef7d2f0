package com.app.dream11.TeamSelection;

import b.ac;

import com.app.dream11.Dream11.NetworkCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

/**
 * Adapts a ResponseCallback to a NetworkCallback. onFinish always fires before onError or
 * onSuccess.
 */
final class PlayerInfoPresenter$2 implements ResponseCallback {
    final PlayerInfoPresenter presenter;
    final NetworkCallback callback;

    PlayerInfoPresenter$2(PlayerInfoPresenter playerInfoPresenter, NetworkCallback networkCallback) {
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
        // obj must be an ac, or the cast throws ClassCastException.
        ac response = (ac) obj;
        this.callback.onFinish();
        this.callback.onSuccess(response);
    }
}
