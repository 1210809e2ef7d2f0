/*
 * Forwards results to the wrapped callback, casting success objects to String and errors to
 * ErrorModel. A null success value passes the cast and reaches the callback as null.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

/**
 * Passes a String result on to the wrapped callback
 *
 **/
public final class ManagerStringCallback implements ResponseCallback {
  final LeagueListingManager manager;

  final ResponseCallback callback;

  public ManagerStringCallback(LeagueListingManager manager, ResponseCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    callback.onSuccess((String) object);
  }

  @Override
  public void onError(Object object) {
    ErrorModel errorModel = (ErrorModel) object;
    callback.onError(errorModel);
  }
}
