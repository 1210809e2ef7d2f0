/*
 * Fixes the error type of the app-level callback to ErrorModel for service calls.
 */
package com.app.dream11.core.service;

import com.app.dream11.Model.ErrorModel;

public interface ResponseCallback<T> extends com.app.dream11.core.app.ResponseCallback<T, ErrorModel> {

  void onSuccess(T var);

  void onError(ErrorModel error);
}
