/*
 * Callbacks for one request: start, progress as a percentage, then a result or an ErrorModel, then
 * finish.
 */
package com.app.dream11.Dream11;

import com.app.dream11.Model.ErrorModel;

public interface ResponseCallback {

    void onStart();

    void onProgress(int percentage);

    void onSuccess(Object result);

    void onError(ErrorModel error);

    void onFinish();
}
