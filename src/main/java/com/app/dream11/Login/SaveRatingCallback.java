/*
 * Forwards a ResponseBody success or an ErrorModel failure from the core service callback to the
 * app ResponseCallback.
 */
package com.app.dream11.Login;

import okhttp3.ResponseBody;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

public final class SaveRatingCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final AuthManager authManager;
    final ResponseCallback callback;

    public SaveRatingCallback(AuthManager authManager, ResponseCallback responsecallback) {
        this.authManager = authManager;
        this.callback = responsecallback;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast requires a ResponseBody; any other success payload throws ClassCastException
        // before the caller's onSuccess runs.
        ResponseBody response = (ResponseBody) obj;
        // Forwards the raw response and errors unchanged; the session and preferences are left as
        // they were.
        this.callback.onSuccess(response);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
