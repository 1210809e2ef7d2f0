/*
 * Bridges the service-level callback to an app-level ResponseCallback, casting each success value
 * to ErrorModel.Error and passing errors through unchanged.
 */
package com.app.dream11.QuickCheck;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

final class StateDobUpdateResponseCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final QuickCheckRepository repository;
    final ResponseCallback callback;

    StateDobUpdateResponseCallback(QuickCheckRepository repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override public void onSuccess(Object model){
            // A success payload that is not an ErrorModel.Error fails this cast with
            // ClassCastException before the callback is reached.
            ErrorModel.Error error=(ErrorModel.Error)model;
        callback.onSuccess(error);
    }

    @Override public void onError(ErrorModel model){
        callback.onError(model);
    }
}
