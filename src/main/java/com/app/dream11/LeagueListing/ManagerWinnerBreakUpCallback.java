/*
 * Forwards a winner break-up result to the wrapped callback, casting it to WinnerBreakUpResponse
 * on success and to ErrorModel on error. An object of any other type raises a ClassCastException
 * before the wrapped callback is reached.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.WinnerBreakUpResponse;
import com.app.dream11.core.app.ResponseCallback;

/**
 * WinnerBreakUp Details
 *
 **/
final class ManagerWinnerBreakUpCallback implements ResponseCallback {
  final LeagueListingManager manager;

  final ResponseCallback callback;

  ManagerWinnerBreakUpCallback(LeagueListingManager manager, ResponseCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    callback.onSuccess((WinnerBreakUpResponse) object);
  }

  @Override
  public void onError(Object object) {
    ErrorModel errorModel = (ErrorModel) object;
    callback.onError(errorModel);
  }
}
