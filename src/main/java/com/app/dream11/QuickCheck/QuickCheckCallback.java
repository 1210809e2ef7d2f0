/*
 * Callback for the state and date-of-birth update, with start and finish hooks around a success
 * that carries a message, or an error.
 */
package com.app.dream11.QuickCheck;

import com.app.dream11.Model.ErrorModel;

public interface QuickCheckCallback {
    void onStart();
    void onSuccess(ErrorModel.Error errorModel);
    void onError(ErrorModel errorModel);
    void onFinish();
}
