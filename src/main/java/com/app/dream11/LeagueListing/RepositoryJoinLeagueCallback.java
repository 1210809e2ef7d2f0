/*
 * Receives the join league reply, casts it to LeagueInfo and passes it to the anonymous callback
 * built in LeagueListingManager.joinLeague2. Errors are forwarded as given.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Responsible to tell response or error in LeagueListingManager joinLeague2
 */
final class RepositoryJoinLeagueCallback implements ResponseCallback<Object> {
  final LeagueListingRepository repository;
  final com.app.dream11.core.app.ResponseCallback callback;

  RepositoryJoinLeagueCallback(LeagueListingRepository repository,
      com.app.dream11.core.app.ResponseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    LeagueInfo leagueInfo = (LeagueInfo) object;
    // Debug message; it is built but never written anywhere
    new StringBuilder("onSuccess: ").append(leagueInfo.toString());
    // The same LeagueInfo object is passed on, and joinLeague2's callback then casts it again for
    // its LeagueInfoCallback.
    callback.onSuccess(leagueInfo);
  }

  @Override
  public void onError(ErrorModel errorModel) {
    callback.onError(errorModel);
  }
}
