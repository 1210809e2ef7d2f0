/*
 * Adapts a core.app ResponseCallback result to the Dream11 ResponseCallback. It casts the result
 * to InveCodeDetailsResponse on success and to ErrorModel on error.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.InveCodeDetailsResponse;
import com.app.dream11.core.app.ResponseCallback;

/**
 * InviteCode Details
 *
 **/
final class ManagerInviteCodeCallback implements ResponseCallback {
  final LeagueListingManager manager;

  final com.app.dream11.Dream11.ResponseCallback callback;

  ManagerInviteCodeCallback(LeagueListingManager manager, com.app.dream11.Dream11.ResponseCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    InveCodeDetailsResponse inveCodeDetailsResponse = (InveCodeDetailsResponse) object;
    // onFinish comes before the result on both paths, so the caller can close any progress display
    // before it handles the data or the error.
    callback.onFinish();
    callback.onSuccess(inveCodeDetailsResponse);
  }

  @Override
  public void onError(Object object) {
    ErrorModel errorModel = (ErrorModel) object;
    callback.onFinish();
    callback.onError(errorModel);
  }
}
