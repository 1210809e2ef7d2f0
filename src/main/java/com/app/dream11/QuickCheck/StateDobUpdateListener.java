/*
 * Adapts an untyped core ResponseCallback onto a QuickCheckCallback, casting the success value to
 * ErrorModel.Error and the error value to ErrorModel, and calling onFinish before either one is
 * forwarded.
 */
package com.app.dream11.QuickCheck;

import com.app.dream11.Model.ErrorModel;

final class StateDobUpdateListener implements com.app.dream11.core.app.ResponseCallback {
    final QuickCheckPresenter presenter;
    final QuickCheckCallback callback;

    StateDobUpdateListener(QuickCheckPresenter presenter, QuickCheckCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override public void onSuccess(Object model){
            // A success value of any other type throws ClassCastException here.
            ErrorModel.Error errorModel=(ErrorModel.Error)model;
        callback.onFinish();
        callback.onSuccess(errorModel);
    }

    @Override public void onError(Object model){
        ErrorModel errorModel=(ErrorModel)model;
        callback.onFinish();
        callback.onError(errorModel);
    }
}
