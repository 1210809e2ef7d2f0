/*
 * Adapts the core response callback to a LoadCallback for the round-players request, so the load
 * always ends before its result or error is delivered.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.RoundPlayerResponse;
import com.app.dream11.core.app.ResponseCallback;

final class RoundPlayersListener implements ResponseCallback {
    final PlayerInfoPresenter presenter;
    final LoadCallbacks.LoadCallback callback;

    RoundPlayersListener(PlayerInfoPresenter playerInfoPresenter, LoadCallbacks.LoadCallback loadCallback) {
        this.presenter = playerInfoPresenter;
        this.callback = loadCallback;
    }

    @Override
    public final void onError(Object obj) {
        // The error path is expected to deliver an ErrorModel; any other type throws
        // ClassCastException here.
        ErrorModel errorModel = (ErrorModel) obj;
        this.callback.onLoadEnd();
        this.callback.onError(errorModel);
    }

    @Override
    public final void onSuccess(Object obj) {
        // onLoadEnd comes first so the caller can hide progress before it handles the loaded
        // round.
        this.callback.onLoadEnd();
        this.callback.onRoundLoaded((RoundPlayerResponse) obj);
    }
}
