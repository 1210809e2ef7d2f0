/*
 * Receives the league listing, sets the user-joined flag on every league in the joined list, and
 * copies that flag and the joined count onto the matching entries of the main listing. The same
 * response object is then passed on.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueListingResponse;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Marks the joined leagues in the league listing before passing it on
 */
final class RepositoryLeagueListingCallback implements ResponseCallback<Object> {
  final LeagueListingRepository repository;
  final com.app.dream11.core.app.ResponseCallback callback;

  RepositoryLeagueListingCallback(LeagueListingRepository repository,
      com.app.dream11.core.app.ResponseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    LeagueListingResponse leagueListingResponse = (LeagueListingResponse) object;
    com.app.dream11.core.app.ResponseCallback callback = this.callback;

    // Each joined league is compared with each listed league, so the work grows as joined count
    // times listing size. An empty joined list leaves the listing unchanged.
    for (int j = 0; j < leagueListingResponse.getJoinedLeagues().getLeagues().size(); j++) {
      leagueListingResponse.getJoinedLeagues().getLeagues().get(j).setUserJoined(true);
      for (int i = 0; i < leagueListingResponse.getLeagueInfo().size(); i++) {
        int leaguelist1Id = leagueListingResponse.getLeagueInfo().get(i).getLeagueId();
        int listLeagueId = leagueListingResponse.getJoinedLeagues().getLeagues().get(j).getLeagueId();
        // Matching is by league id only. For example, if joined ids are [5] and listing ids are
        // [3, 5], the entry with id 5 is flagged and takes the joined entry's joinedCnt, while
        // entry 3 is not changed. If two listing entries share an id, both are flagged.
        if (leaguelist1Id == listLeagueId) {
          leagueListingResponse.getLeagueInfo().get(i).setUserJoined(true);
          leagueListingResponse.getLeagueInfo()
              .get(i)
              .setJoinedCnt(leagueListingResponse.getJoinedLeagues().getLeagues().get(j).getJoinedCnt());
        }
      }
    }

    callback.onSuccess(leagueListingResponse);
  }

  @Override
  public void onError(ErrorModel errorModel) {
    callback.onError(errorModel);
  }
}
