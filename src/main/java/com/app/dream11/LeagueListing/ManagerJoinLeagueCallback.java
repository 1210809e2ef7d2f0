/*
 * Forwards a join result to a LeagueInfoCallback. The success object is cast to LeagueInfo and the
 * error to ErrorModel, so an object of any other type raises a ClassCastException before the
 * LeagueInfoCallback is reached.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.core.app.ResponseCallback;

/**
 * Join League Manager Callback
 */
final class ManagerJoinLeagueCallback implements ResponseCallback {
  final LeagueListingManager manager;
  final LeagueInfoCallback callback;

  ManagerJoinLeagueCallback(LeagueListingManager manager, LeagueInfoCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    callback.onSuccess((LeagueInfo) object);
  }

  @Override
  public void onError(Object object) {
    ErrorModel errorModel = (ErrorModel) object;
    callback.onError(errorModel);
  }
}
