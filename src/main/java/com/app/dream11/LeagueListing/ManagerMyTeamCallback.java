/*
 * Passes a my-team result on to another ResponseCallback after casting it to MyTeamResponse on
 * success or to ErrorModel on error. Because of the casts, a reply of another type stops with a
 * ClassCastException before the wrapped callback is reached.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.core.app.ResponseCallback;

/**
 * MyTeam Details
 *
 **/
public final class ManagerMyTeamCallback implements ResponseCallback {
  final LeagueListingManager manager;

  final ResponseCallback callback;

  public ManagerMyTeamCallback(LeagueListingManager manager, ResponseCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    callback.onSuccess((MyTeamResponse) object);
  }

  @Override
  public void onError(Object object) {
    ErrorModel errorModel = (ErrorModel) object;
    callback.onError(errorModel);
  }
}
