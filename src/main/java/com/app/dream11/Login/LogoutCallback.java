package com.app.dream11.Login;

import b.ac;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.ApiCallback;

import org.json.JSONObject;

public final class LogoutCallback implements ApiCallback {
    final AuthManager authManager;
    final ResponseCallback callback;

    public LogoutCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        ac response = (ac) obj;
        if (response != null) {
            try {
                // The local session is cleared before the body is parsed, so it is gone even if
                // the body lacks a boolean "logout" field.
                this.authManager.logout();
                boolean isLoggedOut = new JSONObject(response.d()).getBoolean("logout");
                this.callback.onSuccess(String.valueOf(isLoggedOut));
            } catch (Exception e) {
                e.printStackTrace();
                this.authManager.logout();
                // A parse failure still clears the session and reports an empty message.
                this.callback.onError("");
            }
        }
    }

    @Override
    public void onError(ErrorModel errorModel) {
        // The caller hears about the error before the local session is cleared.
        this.callback.onError(errorModel.getError().getMsgText());
        this.authManager.logout();
    }
}
