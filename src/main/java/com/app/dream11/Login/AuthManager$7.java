package com.app.dream11.Login;

import b.ac;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.ApiCallback;

public final class AuthManager$7 implements ApiCallback {
    final AuthManager authManager;
    final ResponseCallback callback;

    public AuthManager$7(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        ac response = (ac) obj;
        // Pass-through handler: the success body and the ErrorModel both reach the caller
        // untouched, with no preference writes.
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
