/*
 * Fetches the user's teams for the current round and tour and relays the outcome to a caller's
 * callback. Each fetch method calls onStart, builds a RoundPlayerRequest from the
 * OnBoardingSession match data, and enqueues the getMyTeams call from the manager's ApiProvider.
 * The response goes first to a per-method response callback that post-processes the teams, then to
 * an inner adapter that casts the result and calls onFinish before onSuccess or onError. The
 * caller therefore sees onStart, then onFinish, then the outcome.
 */
package com.app.dream11.MyTeams;

import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueMember;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.Model.RoundPlayerRequest;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.service.RetryCallback;
import retrofit2.Call;

import java.util.List;

public final class MyTeamsLoader {

  /**
   * Taken from the application's service locator when the loader is built; both fetch methods read
   * its service field to reach the API.
   */
  public MyTeamsManager myTeamsManager = BaseApplication.getServiceLocator().getMyTeamsManager();

  public MyTeamsLoader() {
  }

  /**
   * teamIds is a comma-separated list of team ids the user has already joined with; matching teams
   * in the response are flagged as joined.
   */
  public final void fetchMyTeams(final String teamIds, final ResponseCallback callback) {
    callback.onStart();
    final MyTeamsManager manager = myTeamsManager;
    final com.app.dream11.core.app.ResponseCallback teamsCallback = new com.app.dream11.core.app.ResponseCallback() {
      @Override public final void onSuccess(Object data) {
        MyTeamResponse response = (MyTeamResponse) data;
        // onFinish comes before onSuccess so the caller can end any loading state before handling
        // the data.
        callback.onFinish();
        callback.onSuccess(response);
      }

      @Override public final void onError(Object error) {
        // The error object must be an ErrorModel, or the cast throws ClassCastException.
        ErrorModel errorModel = (ErrorModel) error;
        callback.onFinish();
        callback.onError(errorModel);
      }
    };
    OnBoardingSession session = OnBoardingSession.getInstance();
    RoundPlayerRequest request = new RoundPlayerRequest();
    // The request comes from OnBoardingSession.matchCentreBean, which must be set before this call.
    request.setRoundId(session.matchCentreBean.getRoundId());
    request.setTourId(session.matchCentreBean.getTourId());
    // The call is only enqueued, so results arrive later through the callback chain and this
    // method returns at once.
    Call myTeams = manager.service.getApi().getMyTeams(request);
    // MyTeamsResponseCallback marks joined teams and fills captain names and per-type counts before
    // teamsCallback runs.
    MyTeamsResponseCallback teamsResponseCallback = new MyTeamsResponseCallback(manager, teamsCallback, teamIds);
    myTeams.enqueue(new RetryCallback(teamsResponseCallback));
  }

  /**
   * Like fetchMyTeams, but a team is joined when a league member has its team id. On failure the
   * callback gets onFinish and then onError.
   */
  public final void fetchLeagueTeams(final List<LeagueMember> leagueMembers,
      final ResponseCallback callback) {
    callback.onStart();
    final MyTeamsManager manager = myTeamsManager;
    final com.app.dream11.core.app.ResponseCallback teamsCallback = new com.app.dream11.core.app.ResponseCallback() {
      @Override public void onSuccess(Object data) {
        MyTeamResponse response = (MyTeamResponse) data;
        callback.onFinish();
        callback.onSuccess(response);
      }

      @Override public void onError(Object error) {
        ErrorModel errorModel = (ErrorModel) error;
        callback.onFinish();
        callback.onError(errorModel);
      }
    };
    OnBoardingSession session = OnBoardingSession.getInstance();
    RoundPlayerRequest request = new RoundPlayerRequest();
    request.setRoundId(session.matchCentreBean.getRoundId());
    request.setTourId(session.matchCentreBean.getTourId());
    Call myTeams = manager.service.getApi().getMyTeams(request);
    // Same request as fetchMyTeams; only the response callback differs, taking league members
    // instead of an id string.
    LeagueTeamsResponseCallback teamsResponseCallback = new LeagueTeamsResponseCallback(manager, teamsCallback, leagueMembers);
    myTeams.enqueue(new RetryCallback(teamsResponseCallback));
  }

}
