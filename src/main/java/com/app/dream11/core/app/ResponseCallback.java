/*
 * Callback with two outcomes: onSuccess gets the result and onError gets the error data.
 */
package com.app.dream11.core.app;

public interface ResponseCallback<T, U> {

    void onSuccess(T responseData);

    void onError(U errorData);
}
