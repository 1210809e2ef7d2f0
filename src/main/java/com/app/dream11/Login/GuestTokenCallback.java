/*
 * Reads the guest token from a JSON response body, stores it in preferences under temp_token and
 * signals LoginCallback.onSuccess. A read or parse error, or a network error, signals onFailure
 * instead.
 */
package com.app.dream11.Login;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;

import org.json.JSONObject;

final class GuestTokenCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final LoginCallback callback;

    GuestTokenCallback(AuthManager authManager, LoginCallback loginCallback) {
        this.authManager = authManager;
        this.callback = loginCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        String tempToken = null;
        try {
            // string() reads the whole body, and getString throws JSONException if guestToken is
            // missing; in that case nothing is stored and onFailure runs.
            tempToken = new JSONObject(response.string()).getString("guestToken");
            this.authManager.sessionStore.getPreferences().putString("temp_token", tempToken);
            this.callback.onSuccess();
        } catch (Exception e) {
            new ErrorModel();
            this.callback.onFailure();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onFailure();
    }
}
