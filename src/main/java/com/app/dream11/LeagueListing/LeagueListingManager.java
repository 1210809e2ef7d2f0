/*
 * Builds request objects for the league screens, sends them through the API held by the shared
 * LeagueListingRepository, and routes each reply back to the caller. Each method follows the same
 * path: fill a request, get a Call from repository.service.getApi(), and enqueue it inside a
 * RetryCallback that wraps a Repository callback, which casts the reply and passes it on. Some
 * methods put an anonymous ResponseCallback in between, to cast again or to adapt to the Dream11
 * callback type. Enqueued calls return at once, so results arrive later through the callbacks.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Dream11.AppLogger;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.JoinLeagueRequest;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.LeagueJoinMemberRequest;
import com.app.dream11.Model.LeagueListingResponse;
import com.app.dream11.Model.LeagueMemberResponse;
import com.app.dream11.Model.MyLeaguesResponse;
import com.app.dream11.Model.OfferRes;
import com.app.dream11.Model.RoundPlayerRequest;
import com.app.dream11.Model.ScoreCardFootballResponse;
import com.app.dream11.Model.ScoreCardResponse;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

import retrofit2.Call;

/**
 * Responsible for all client end logic
 */
public final class LeagueListingManager {

  /**
   * Taken from the application's service locator when the manager is created. Every request below
   * reads its API from this repository, and setSelectedLeague writes into it, so state set here is
   * visible to any code holding the same repository instance.
   */
  public LeagueListingRepository repository =
      BaseApplication.getServiceLocator().getLeagueListingRepository();

  /**
   * League List call
   */
  public void fetchLeagueListing(ResponseCallback<LeagueListingResponse, ErrorModel> callback) {
    // Round, tour and team ids come from the OnBoardingSession singleton, so
    // session.matchCentreBean must be non-null before this call.
    OnBoardingSession session = OnBoardingSession.getInstance();
    RoundPlayerRequest request = new RoundPlayerRequest();
    request.setRoundId(session.matchCentreBean.getRoundId());
    request.setTourId(session.matchCentreBean.getTourId());
    request.setTeamId(session.teamId);

    // The Call is enqueued, not executed, so the method returns before the reply arrives.
    // RepositoryLeagueListingCallback marks the joined leagues in the reply before the caller sees
    // it.
    final Call leaguesCall = repository.service.getApi().getLeagues(request);
    leaguesCall.enqueue(
        new RetryCallback(new RepositoryLeagueListingCallback(repository, callback)));
  }

  /**
   * join  a league
   */
  public void joinLeague2(int insertFlg, int myTeamId, LeagueInfo leagueInfo, final LeagueInfoCallback callback) {
    // Adapts the repository callback to a LeagueInfoCallback by casting the success object to
    // LeagueInfo and the error object to ErrorModel.
    ResponseCallback responseCallback = new ResponseCallback() {
      @Override
      public void onSuccess(Object object) {
        callback.onSuccess((LeagueInfo) object);
      }

      @Override
      public void onError(Object object) {
        ErrorModel errorModel = (ErrorModel) object;
        callback.onError(errorModel);
      }
    };

    JoinLeagueRequest request = new JoinLeagueRequest();
    request.setInsertFlg(insertFlg);
    // The request takes its ids as strings. Concatenating with "" and calling String.valueOf give
    // the same decimal text, so a league id of 42 is sent as "42".
    request.setLeagueId(leagueInfo.getLeagueId() + "");
    request.setRoundId(leagueInfo.getRoundId() + "");
    request.setTeamId(String.valueOf(myTeamId));
    request.setTourId(leagueInfo.getTourId() + "");
    request.setIsRecommended(leagueInfo.getIsRecommended());

    // The league position and the time since round lock are copied from the league info unchanged
    // and sent with the join request.
    request.setLeaguePosition(leagueInfo.getAnalleaguePosition());
    request.setTimeSinceRoundLock(leagueInfo.getAnaltimeSinceRoundLock());

    repository.service.getApi().joinLeague(request)
        .enqueue(new RetryCallback(new RepositoryJoinLeagueCallback(repository, responseCallback)));
  }

  /*
   * fetch join league members
   * */
  public void fetchLeagueMembers(int pageNum, LeagueInfo leagueInfo,
      final com.app.dream11.Dream11.ResponseCallback callback) {
    // Adapts the reply to the callback type from the Dream11 package, casting the success object
    // to LeagueMemberResponse.
    ResponseCallback responseCallback = new ResponseCallback() {
      @Override
      public void onSuccess(Object object) {
        callback.onSuccess((LeagueMemberResponse) object);
      }

      @Override
      public void onError(Object object) {
        ErrorModel errorModel = (ErrorModel) object;
        callback.onError(errorModel);
      }
    };
    // Records whether leagueInfo was supplied before the request is built from it.
    AppLogger.getInstance()
        .log(AppLogger.LogScreen.leagueDetails.name(), "list_hit " + (leagueInfo == null ? "null" : "not null"));

    LeagueJoinMemberRequest request = new LeagueJoinMemberRequest();
    request.setRoundId(leagueInfo.getRoundId());
    request.setTourId(leagueInfo.getTourId());
    request.setLeagueId(leagueInfo.getLeagueId());
    // pageNum goes to the server unchanged, so the caller decides which page is asked for.
    request.setPageNum(pageNum);
    request.setGetLeagueMembers("1");

    final Call leagueMembersCall = repository.service.getApi().getJoinedMember(request);
    leagueMembersCall.enqueue(
        new RetryCallback(new RepositoryLeagueMembersCallback(repository, responseCallback)));
  }

  /**
   * Stores the league in the shared repository for any code that reads repository.selectedLeague.
   * The repository starts with an empty LeagueInfo, not null.
   */
  public void setSelectedLeague(LeagueInfo leagueInfo) {
    repository.selectedLeague = leagueInfo;
  }

  public void fetchMyLeagues(final com.app.dream11.Dream11.ResponseCallback callback) {
    // onStart is called before the request is built and sent, so the caller hears of the start
    // whatever the reply turns out to be.
    callback.onStart();
    ResponseCallback managerMyLeaguesCallback = new ResponseCallback() {
      @Override
      public void onSuccess(Object object) {
        callback.onSuccess((MyLeaguesResponse) object);
      }

      @Override
      public void onError(Object object) {
        // On error the caller gets onFinish and then onError, while the success path calls only
        // onSuccess.
        ErrorModel errorModel = (ErrorModel) object;
        callback.onFinish();
        callback.onError(errorModel);
      }
    };

    // An empty request is sent, with no ids filled in.
    RoundPlayerRequest request = new RoundPlayerRequest();

    final Call myLeaguesCall = repository.service.getApi().getMyLeagueList(request);
    myLeaguesCall.enqueue(
        new RetryCallback(new RepositoryMyLeaguesCallback(repository, managerMyLeaguesCallback)));
  }

  public void fetchCricketScoreCard(ResponseCallback<ScoreCardResponse, ErrorModel> callback) {
    // Both score card calls send an empty RoundPlayerRequest; they differ only in endpoint and in
    // the Repository callback that casts the reply.
    RoundPlayerRequest request = new RoundPlayerRequest();
    final Call scoreCardCall = repository.service.getApi().fetchCricket(request);
    scoreCardCall.enqueue(new RetryCallback(new RepositoryScoreCardCallback(repository, callback)));
  }

  public void fetchFootBallScoreCard(ResponseCallback<ScoreCardFootballResponse, ErrorModel> callback) {
    RoundPlayerRequest request = new RoundPlayerRequest();
    final Call scoreCardCall = repository.service.getApi().fetchFootball(request);
    scoreCardCall.enqueue(new RetryCallback(new RepositoryFootballScoreCardCallback(repository, callback)));
  }

  public void fetchOffers(ResponseCallback<OfferRes, ErrorModel> callback) {
    // Uses the same pattern with a CommonRequest and an OfferRes reply.
    CommonRequest request = new CommonRequest();
    repository.service.getApi().getOffers(request)
        .enqueue(new RetryCallback(new RepositoryOffersCallback(repository, callback)));
  }
}
