/*
 * Receives invite code details from the service layer, fills in the round's tour fields from the
 * tour data when both refer to the same tour, and passes the response on. Errors are forwarded
 * without change.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.InveCodeDetailsResponse;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Responsible to tell response or error for invite code details
 */
final class RepositoryInviteCodeCallback implements ResponseCallback<Object> {
  final LeagueListingRepository repository;
  final com.app.dream11.core.app.ResponseCallback callback;

  RepositoryInviteCodeCallback(LeagueListingRepository repository,
      com.app.dream11.core.app.ResponseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    InveCodeDetailsResponse inveCodeDetailsResponse = (InveCodeDetailsResponse) object;
    // The tour tag and tour name are copied only when the ids match. For example, a round with
    // tour id 7 and tours with tour id 7 get the tag and name, while tour ids 7 and 8 leave the
    // round unchanged.
    if (inveCodeDetailsResponse.getRounds().getTourId() == inveCodeDetailsResponse.getTours().getTourId()) {
      inveCodeDetailsResponse.getRounds().setTourTag(inveCodeDetailsResponse.getTours().getTourTag());
      inveCodeDetailsResponse.getRounds().setTourName(inveCodeDetailsResponse.getTours().getTourName());
    }
    callback.onSuccess(inveCodeDetailsResponse);
  }

  @Override
  public void onError(ErrorModel errorModel) {
    callback.onError(errorModel);
  }
}
