/*
 * Receives the cricket score card reply, casts it to ScoreCardResponse and forwards it to the
 * callback given by LeagueListingManager.fetchCricketScoreCard. Errors pass straight through as
 * the ErrorModel supplied by the service layer.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.ScoreCardResponse;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Responsible to tell response or error in LeagueListingManager
 */
final class RepositoryScoreCardCallback implements ResponseCallback<Object> {
  final LeagueListingRepository repository;
  final com.app.dream11.core.app.ResponseCallback callback;

  RepositoryScoreCardCallback(LeagueListingRepository repository,
      com.app.dream11.core.app.ResponseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    callback.onSuccess((ScoreCardResponse) object);
  }

  @Override
  public void onError(ErrorModel errorModel) {
    callback.onError(errorModel);
  }
}
