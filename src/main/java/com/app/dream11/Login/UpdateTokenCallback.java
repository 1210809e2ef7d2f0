/*
 * Reads a new access token from a JSON response body, overwrites access_token in preferences and
 * signals LoginCallback.onSuccess. A read or parse error, or a network error, signals onFailure
 * and leaves the stored token as it was.
 */
package com.app.dream11.Login;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;

import org.json.JSONObject;

final class UpdateTokenCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final LoginCallback callback;

    UpdateTokenCallback(AuthManager authManager, LoginCallback loginCallback) {
        this.authManager = authManager;
        this.callback = loginCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        String token = null;
        try {
            // getString throws JSONException when accessToken is absent, so the put and onSuccess
            // are skipped.
            token = new JSONObject(response.string()).getString("accessToken");
            this.authManager.sessionStore.getPreferences().putString("access_token", token);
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
