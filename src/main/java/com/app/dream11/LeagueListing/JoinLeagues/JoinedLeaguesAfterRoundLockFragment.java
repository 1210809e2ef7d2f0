/*
 * Shows the leagues the user joined after a round lock, and when that list comes back empty it
 * falls back to a short list of rounds to pick from. onCreateView starts a fetch through
 * LeagueListingManager with a listener from createListener. On success that listener either fills
 * the list with MyLeagueAdapter or requests rounds, and createMatchCentreCallback's callback then
 * shows the empty text or a no-leagues banner over a round list. The leagues field holds the
 * latest response and is read when a row is tapped; savedMatch holds the session round set aside
 * by a round tap until onResume restores it.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.AppLogger;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.LeagueListing.LeagueListingManager;
import com.app.dream11.LeagueListing.NameValuePair;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.Filter;
import com.app.dream11.Model.GetRoundRequest;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.MyLeaguesResponse;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreAdapter;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreContract;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreRepository;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreRoundCallback;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreRoundHandler;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreService;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.SpacingItemDecoration;
import com.app.dream11.UI.TimerHeaderView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.RetryCallback;
import com.appsee.Appsee;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class JoinedLeaguesAfterRoundLockFragment extends BaseFragment {
    /**
     * Listener from the first, non-refresh load. League results and both round outcomes call its
     * onFinish to hide the progress bar, and MyLeagueAdapter receives it, so row taps reach its
     * onProgress.
     */
    ResponseCallback listener;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.progressBar9)
    ProgressBar pBar;
    /**
     * Inflated once and kept across view recreation, so returning to this fragment reuses the
     * existing views and starts no new fetch.
     */
    View rootView;
    @BindView(R.id.pull_refresh)
    SwipeRefreshLayout pull_refresh;
    @BindView(R.id.empty)
    CustomTextView empty;
    @BindView(R.id.pnm_rel)
    RelativeLayout pnm_rel;
    @BindView(R.id.pnm_txt)
    CustomTextView pnm_txt;
    /**
     * Latest response from whichever listener succeeded last; onProgress indexes into its league
     * list by row position.
     */
    MyLeaguesResponse leagues;

    MatchCentreContract.Callback matchCentreCallback;

    /**
     * Session round set aside by onRoundSelected and put back by onResume.
     */
    MatchCentreBean savedMatch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call only the toolbar title is reset, so the data stays as last loaded until
        // the user pulls to refresh.
        if (rootView != null) {
            setToolbarTitle("Joined Leagues");
            return rootView;
        }
        rootView = inflater.inflate(R.layout.join_league_round_lock, container, false);

        setToolbarTitle("Joined Leagues");

        ButterKnife.bind(this, rootView);

        final LeagueListingManager leagueListingManager = new LeagueListingManager();
        // With refresh false, this listener shows the progress bar on start and does not touch the
        // swipe spinner.
        listener = createListener(false);
        leagueListingManager.fetchMyLeagues(listener);
        pull_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Each pull builds a new refresh listener. It stops the swipe spinner on success
                // or error and never shows the progress bar.
                leagueListingManager.fetchMyLeagues(createListener(true));
            }
        });
        return rootView;
    }

    @NonNull
    private ResponseCallback createListener(final boolean refresh) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // A response can arrive after the fragment has left its activity; touching views
                // or getContext then would fail, so the response is dropped.
                if (isDetachedFromActivity())
                    return;
                if (refresh)
                    pull_refresh.setRefreshing(false);
                leagues = (MyLeaguesResponse) response;
                // Round info, when present, is broadcast on the EventBus before the list is built.
                if (leagues.getRoundInfo() != null)
                    EventBus.getDefault().post(leagues.getRoundInfo());
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                list.setLayoutManager(mLayoutManager);

                if (leagues.getLeagues().size() > 0) {
                    // Calls the stored first-load listener, not this one, so the progress bar
                    // hides even when this is a refresh callback.
                    listener.onFinish();
                    pnm_rel.setVisibility(View.GONE);
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    // Rows get the first-load listener, so a tap calls its onProgress with the row
                    // position.
                    MyLeagueAdapter leaguesAdapter = new MyLeagueAdapter(getContext(), leagues.getLeagues(), listener, leagues.getMatchStatus());
                    list.setAdapter(leaguesAdapter);
                } else {

                    // Stored in matchCentreCallback and passed into MatchCentreRoundCallback
                    // below, so its onRoundsLoaded and onError decide what the empty screen shows.
                    matchCentreCallback = createMatchCentreCallback(refresh);

                    MatchCentreRepository repository = new MatchCentreRepository();
                    final MatchCentreContract.Callback callback = matchCentreCallback;
                    // onLoading is a no-op in this callback; the null check only guards the call.
                    if (callback != null) {
                        callback.onLoading();
                    }
                    MatchCentreService matchCentreService = repository.service;
                    final MatchCentreRoundCallback considerationCallback = new MatchCentreRoundCallback(repository, callback);

                    // Asks for at most 3 rounds, filtered to display status values 1 and 2.
                    GetRoundRequest request = new GetRoundRequest();
                    Filter filter = new Filter();
                    ArrayList<Integer> displayStatus = new ArrayList<>();
                    displayStatus.add(Integer.valueOf(1));
                    displayStatus.add(Integer.valueOf(2));
                    filter.setDisplayStatus(displayStatus);
                    request.setLimit(3);
                    request.setFilter(filter);

                    // The call is enqueued and runs asynchronously, so onSuccess returns before
                    // any rounds arrive.
                    matchCentreService.apiClient.getApi().getRounds(request).enqueue(new RetryCallback(new MatchCentreRoundHandler(matchCentreService, considerationCallback)));

                }
            }

            @Override
            public void onStart() {
                // Pull-to-refresh already shows its own spinner, so the progress bar appears only
                // for the first load.
                if (!refresh)
                    pBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int position) {
                // Copies the tapped league into the session, records that it was opened from this
                // list and at which position, then posts LEAGUE_INFO. It reads the leagues field,
                // so the position must match the list last shown.
                OnBoardingSession.getInstance().leagueInfo = leagues.getLeagues().get(position);
                AppLogger.getInstance();
                AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "afterRoundLock " + (leagues.getLeagues().get(position) == null ? "null" : "not null"));
                OnBoardingSession.getInstance().openedFromJoinedLeagues = true;
                OnBoardingSession.getInstance().selectedLeaguePosition = position;
                EventBus.getDefault().post(new NameValuePair<>(LeagueActivity.LeagueActivityEvent.LEAGUE_INFO.name(), ""));
            }

            @Override
            public void onFinish() {
                pBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(ErrorModel error) {
                if (refresh)
                    pull_refresh.setRefreshing(false);
                // The error text is anchored to the mainView inside this fragment's root view.
                showErrorMessage(rootView.findViewById(R.id.mainView), "", error.getError().getMsgText());
            }
        };

    }

    /**
     * This callback serves the round fallback. Round selection, loaded rounds and errors act;
     * loading does nothing.
     */
    private MatchCentreContract.Callback createMatchCentreCallback(final boolean refresh) {
        return new MatchCentreContract.Callback() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onRoundSelected(MatchCentreBean round) {
                // Keeps the session's current round before replacing it with the tapped one, so
                // onResume can restore it when the user comes back.
                savedMatch = OnBoardingSession.getInstance().matchCentreBean;
                OnBoardingSession.getInstance().matchCentreBean = round;
                new MatchCentreRepository();
                Intent intent = MatchCentreRepository.buildRoundIntent(round);
                startActivity(intent);
            }

            @Override
            public void onLoaded() {
                // Do nothing
            }

            @Override
            public void onError(ErrorModel error) {
                if (isDetachedFromActivity())
                    return;
                // Hides the progress bar through the first-load listener before showing only the
                // empty text.
                listener.onFinish();
                empty.setVisibility(View.VISIBLE);
                pnm_rel.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
            }

            @Override
            public void onRoundsLoaded(List<MatchCentreBean> matchCentreBeanList) {
                if (isDetachedFromActivity())
                    return;
                new AppComponent();
                listener.onFinish();

                // With no rounds, only the empty text shows. Otherwise a banner such as "NO
                // LEAGUES JOINED FOR <team title>" appears with its first three words highlighted,
                // and the rounds are listed below it.
                if (matchCentreBeanList.size() <= 0) {
                    empty.setVisibility(View.VISIBLE);
                    pnm_rel.setVisibility(View.GONE);
                    list.setVisibility(View.GONE);
                } else {
                    String noLeagueMsg = "NO LEAGUES JOINED FOR " + TimerHeaderView.getTitleTeamName();
                    pnm_txt.setText(noLeagueMsg);
                    CommonUtils.highlightText(pnm_txt, noLeagueMsg, "NO LEAGUES JOINED", getResources().getColor(R.color.rouge));
                    pnm_rel.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    // Each adapter gets a fresh callback built with the same refresh flag, so
                    // round taps reach onRoundSelected.
                    MatchCentreAdapter mAdapter = new MatchCentreAdapter(SessionManager.isOnboardingFlow(), getContext(), matchCentreBeanList, createMatchCentreCallback(refresh), 0, false);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    list.setLayoutManager(mLayoutManager);
                    mLayoutManager.setAutoMeasureEnabled(true);
                    // addItemDecoration adds another decoration on every call, so adding the 15
                    // spacing again on a refresh would stack spacing; only the first load adds it.
                    if (!refresh) {
                        list.addItemDecoration(new SpacingItemDecoration(15));
                    }
                    list.setAdapter(mAdapter);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // Puts back the round displaced by onRoundSelected. savedMatch is not cleared, so every
        // later resume sets it again.
        if (savedMatch != null) {
            OnBoardingSession.getInstance().matchCentreBean = savedMatch;
        }

        Appsee.startScreen("My Leagues");
    }
}
