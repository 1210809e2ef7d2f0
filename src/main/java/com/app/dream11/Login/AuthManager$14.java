package com.app.dream11.Login;

import b.ac;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.service.ApiCallback;

import org.json.JSONObject;

final class AuthManager$14 implements ApiCallback {
    final AuthManager authManager;
    final LoginCallback callback;

    AuthManager$14(AuthManager authManager, LoginCallback loginCallback) {
        this.authManager = authManager;
        this.callback = loginCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        ac response = (ac) obj;
        String token = null;
        try {
            // A missing accessToken throws, so onFailure fires and the previously stored access
            // token stays in place.
            token = new JSONObject(response.d()).getString("accessToken");
            this.authManager.sessionStore.getPrefs().putString("access_token", token);
            this.callback.onSuccess();
        } catch (Exception e) {
            new ErrorModel();
            this.callback.onFailure();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorModel errorModel) {
        // Errors call onFailure without passing on the ErrorModel.
        this.callback.onFailure();
    }
}
