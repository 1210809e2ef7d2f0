/*
 * Bridges the service-layer callback of the switch-team request to the app-layer callback. It
 * narrows the success payload to ResponseBody and forwards the service's ErrorModel as it arrives.
 */
package com.app.dream11.MyTeams;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Passes the raw ResponseBody response and any ErrorModel to callback unchanged.
 */
public final class SwitchTeamResponseCallback implements ResponseCallback<Object>
{
    final MyTeamsManager manager;
    final com.app.dream11.core.app.ResponseCallback callback;
    
    public SwitchTeamResponseCallback(final MyTeamsManager manager, final com.app.dream11.core.app.ResponseCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }
    
    @Override
    public final void onSuccess(final Object response) {
        // A payload of any other type throws ClassCastException here, so the app callback hears
        // nothing back.
        final ResponseBody responseBody = (ResponseBody) response;
        this.callback.onSuccess(responseBody);
    }
    
    @Override
    public final void onError(final ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
