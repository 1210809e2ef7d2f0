/*
 * Handles the answer to the server logout call. On a non-null body or on an error it clears the
 * local session through AuthManager.logout. It then tells the app-level callback the outcome: the
 * server's logout flag as a string, an empty message if the body cannot be parsed, or the error
 * text.
 */
package com.app.dream11.Login;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

import org.json.JSONObject;

public final class LogoutCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    public LogoutCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        // A null body skips both the local logout and the callback.
        if (response != null) {
            try {
                this.authManager.logout();
                boolean isLoggedOut = new JSONObject(response.string()).getBoolean("logout");
                this.callback.onSuccess(String.valueOf(isLoggedOut));
            } catch (Exception e) {
                e.printStackTrace();
                this.authManager.logout();
                this.callback.onError("");
            }
        }
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel.getError().getMsgText());
        this.authManager.logout();
    }
}
