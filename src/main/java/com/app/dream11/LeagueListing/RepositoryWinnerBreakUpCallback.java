/*
 * Receives the winner break-up reply from the service layer, casts it to WinnerBreakUpResponse and
 * forwards it to the app-level callback. Errors pass straight through as the ErrorModel supplied
 * by the service layer.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.WinnerBreakUpResponse;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Responsible to tell response or error for the winner break-up
 */
final class RepositoryWinnerBreakUpCallback implements ResponseCallback<Object> {
  final LeagueListingRepository repository;
  final com.app.dream11.core.app.ResponseCallback callback;

  RepositoryWinnerBreakUpCallback(LeagueListingRepository repository,
      com.app.dream11.core.app.ResponseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    callback.onSuccess((WinnerBreakUpResponse) object);
  }

  @Override
  public void onError(ErrorModel errorModel) {
    callback.onError(errorModel);
  }
}
