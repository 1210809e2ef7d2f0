/*
 * Receives the my-team reply, forwards it to the caller, and then stores its round info and squads
 * in the OnBoardingSession singleton for other screens to read.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Responsible to tell response or error for my team and to keep its round info and squads
 */
public final class RepositoryMyTeamCallback implements ResponseCallback<Object> {
  final LeagueListingRepository repository;
  final com.app.dream11.core.app.ResponseCallback callback;

  public RepositoryMyTeamCallback(LeagueListingRepository repository,
      com.app.dream11.core.app.ResponseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    MyTeamResponse myTeamResponse = (MyTeamResponse) object;
    callback.onSuccess(myTeamResponse);

    // The session is updated only after callback.onSuccess returns, so code that runs inside that
    // callback still sees the earlier round info and squads.
    OnBoardingSession session = OnBoardingSession.getInstance();
    session.roundInfo = myTeamResponse.getRoundInfo();
    // roundInfo is overwritten even when it is null, but squads are replaced only by a non-null
    // list, so the earlier squads are kept otherwise.
    if (myTeamResponse.getSquads() != null) {
      session.squads = myTeamResponse.getSquads();
    }
  }

  @Override
  public void onError(ErrorModel errorModel) {
    callback.onError(errorModel);
  }
}
