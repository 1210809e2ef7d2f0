package com.app.dream11.MyTeams;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

/**
 * Passes the raw ResponseBody response and any ErrorModel to callback unchanged.
 */
public final class SwitchTeamListener implements ResponseCallback {
    final MyTeamsLoader loader;
    final ResponseCallback callback;

    public SwitchTeamListener(final MyTeamsLoader loader, final ResponseCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object response) {
        // The object must be a ResponseBody, or the cast throws ClassCastException.
        final ResponseBody responseBody = (ResponseBody) response;
        this.callback.onSuccess(responseBody);
    }

    @Override
    public final void onError(final Object error) {
        final ErrorModel errorModel = (ErrorModel) error;
        this.callback.onError(errorModel);
    }
}
