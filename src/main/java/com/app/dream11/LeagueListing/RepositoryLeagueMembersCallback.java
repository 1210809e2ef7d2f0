/*
 * Receives a page of league members, casts it to LeagueMemberResponse and forwards it to the
 * adapter callback from LeagueListingManager.fetchLeagueMembers. Errors pass straight through as
 * the ErrorModel supplied by the service layer.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueMemberResponse;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Responsible to tell response or error in LeagueListingManager fetchLeagueMembers
 */
final class RepositoryLeagueMembersCallback implements ResponseCallback<Object> {
  final LeagueListingRepository repository;
  final com.app.dream11.core.app.ResponseCallback callback;

  RepositoryLeagueMembersCallback(LeagueListingRepository repository,
      com.app.dream11.core.app.ResponseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    callback.onSuccess((LeagueMemberResponse) object);
  }

  @Override
  public void onError(ErrorModel errorModel) {
    callback.onError(errorModel);
  }
}
