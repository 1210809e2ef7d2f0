/*
 * Bridges the service callback of the player info request to the app callback. Success is narrowed
 * to PlayerInfo and errors are forwarded unchanged.
 */
package com.app.dream11.TeamSelection;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PlayerInfo;
import com.app.dream11.core.app.ResponseCallback;

/**
 * Passes a PlayerInfo result or an error straight to the callback; obj must be a PlayerInfo.
 */
final class PlayerInfoResponseCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final TeamSelectionModel model;

    PlayerInfoResponseCallback(TeamSelectionModel teamSelectionModel, ResponseCallback responseCallback) {
        this.model = teamSelectionModel;
        this.callback = responseCallback;
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A null obj passes the cast and reaches the callback as null; any other non-PlayerInfo
        // type throws ClassCastException first.
        this.callback.onSuccess((PlayerInfo) obj);
    }
}
