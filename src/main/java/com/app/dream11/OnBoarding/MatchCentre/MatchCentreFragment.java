/*
 * Shows the match centre list of rounds: a RecyclerView of MatchCentreAdapter rows, a progress
 * bar, and an empty-state message chosen by the location argument. Rounds come either from the
 * serialized "data" argument, which is shown at once, or, during RAF onboarding, from a chain of
 * calls. In that chain a LoginManager success loads sport configs, and onSportsLoaded then calls
 * repository.fetchRounds with roundCallback. roundCallback drives the progress bar and list
 * visibility, renders results through showMatches, shows errors in the rel view and routes a
 * tapped round over EventBus. The view is built once, and later onCreateView calls return the same
 * rootView.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Login.LoginCallback;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.SportSelection.SportConfigLoader;
import com.app.dream11.SportSelection.SportSelectionListener;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.SpacingItemDecoration;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchCentreFragment extends BaseFragment {
    public static String FRAGMENT_TYPE_KEY = "FragmentType";
    /**
     * This flag is static, so it is shared by every instance. onStart sets it true and onPause
     * sets it false, so it reflects whichever instance changed state last.
     */
    static boolean resumed = true;
    private int fragmentType = 0;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    MatchCentreAdapter adapter;
    int location = 0;
    ArrayList<MatchCentreBean> matchList;
    MatchCentreRepository repository;
    View rootView;
    String title;
    private boolean spacingAdded = false;
    SportSelectionListener sportSelectionCallback = new SportSelectionListener() {
        @Override
        public final void onLoadStart() {
        }

        @Override
        public final void onLoadComplete() {
        }

        @Override
        public final void onSportSelected(int i) {
        }

        @Override
        public final void onError(ErrorModel errorModel) {
        }

        // Configs are stored first. If a list was passed in, that list is shown and no fetch
        // happens. Otherwise the config is marked ready and rounds are fetched into roundCallback.
        @Override
        public final void onSportsLoaded(List<GameConfig> list) {
            DreamApplication.getServiceLocator().repository.storeConfigs(list, true);
            if (MatchCentreFragment.this.matchList != null) {
                MatchCentreFragment.this.listView.setVisibility(View.VISIBLE);
                MatchCentreFragment.this.progressBar.setVisibility(View.GONE);
                MatchCentreFragment.this.showMatches(MatchCentreFragment.this.matchList);
                return;
            }
            DreamApplication.getInstance().markConfigReady();
            MatchCentreFragment.this.repository.fetchRounds(MatchCentreFragment.this.roundCallback);
        }
    };
    MatchCentreContract.Callback roundCallback = new MatchCentreContract.Callback() {
        @Override
        public final void onLoading() {
            MatchCentreFragment.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onLoaded() {
            MatchCentreFragment.this.progressBar.setVisibility(View.GONE);
            MatchCentreFragment.this.listView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onRoundsLoaded(List<MatchCentreBean> list) {
            // Results can arrive after the fragment is detached. The isAdded check keeps
            // showMatches, with its getString and getContext calls, from running then.
            if (MatchCentreFragment.this.isAdded()) {
                MatchCentreFragment.this.showMatches(list);
            }
        }

        @Override
        public final void onError(ErrorModel errorModel) {
            // Both the list and the progress bar are hidden, leaving only the error text taken
            // from the ErrorModel.
            MatchCentreFragment.this.listView.setVisibility(View.GONE);
            MatchCentreFragment.this.progressBar.setVisibility(View.GONE);
            MatchCentreFragment.this.showErrorMessage(MatchCentreFragment.this.rootView.findViewById(R.id.rel), "", errorModel.getError().getMsgText());
        }

        @Override
        public final void onRoundSelected(MatchCentreBean matchCentreBean) {
            // The bean is stored in the onboarding session before any branch, so it stays selected
            // even when only the upcoming-match message is shown.
            OnBoardingSession.getInstance().matchCentreBean = matchCentreBean;
            // roundLockTime is the round start time, formatted and then turned into a countdown
            // string using the same ISO-style pattern for both steps.
            Analytics.trackEvent(MatchCentreFragment.this.getContext(), new NewEvents("Round Selected").addProperty("sportName", CommonUtils.getCurrentSportName()).addProperty("tourId", matchCentreBean.getTourId()).addProperty("onboardingFlag", SessionManager.isRafOnboarding()).addProperty("roundId", matchCentreBean.getRoundId()).addProperty("roundLockTime", DateUtils.formatCountdown("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils.formatTimestamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", matchCentreBean.getRoundStartTime()))));
            // Display status "0" only shows the upcoming-match message. Otherwise RAF onboarding
            // posts PageNavigation(2), and other flows post the bean itself to EventBus
            // subscribers.
            if (matchCentreBean.getDisplayStatus().equalsIgnoreCase("0")) {
                MatchCentreFragment.this.showErrorMessage(MatchCentreFragment.this.rootView.findViewById(R.id.rel), "", MatchCentreFragment.this.getString(R.string.upcoming_match));
            } else if (SessionManager.isRafOnboarding()) {
                EventBus.getDefault().post(new PageNavigation(2));
            } else {
                EventBus.getDefault().post(matchCentreBean);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // A kept root view is returned as is, so arguments are read and views bound only on the
        // first call. The current fragment is still set again on every call.
        if (this.rootView != null) {
            setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("1"));
            return this.rootView;
        }
        if (getArguments() != null) {
            // FRAGMENT_TYPE_KEY is read as a string, defaulting to "0", and parsed. A non-numeric
            // value makes parseInt throw NumberFormatException.
            this.fragmentType = Integer.parseInt(getArguments().getString(FRAGMENT_TYPE_KEY, "0"));
            // Picks the empty-list message in showMatches: 0, 1 and 2 use the upcoming, ongoing and
            // closed strings.
            this.location = getArguments().getInt("location");
            this.title = getArguments().getString("title");
            // This may be null. When present, it is shown directly below without any network
            // fetch.
            this.matchList = (ArrayList) getArguments().getSerializable("data");
        }
        this.rootView = layoutInflater.inflate(R.layout.match_centre_landing, viewGroup, false);
        ButterKnife.bind(this, this.rootView);
        this.repository = new MatchCentreRepository();
        // During RAF onboarding the progress bar stays visible until the login chain ends. The
        // login listener starts the sport load on success and does nothing on failure.
        if (SessionManager.isRafOnboarding()) {
            this.progressBar.setVisibility(View.VISIBLE);
            new LoginManager().setLoginListener(new LoginCallback() {
                @Override
                public final void onSuccess() {
                    MatchCentreFragment.this.sportSelectionCallback.onLoadStart();
                    new SportConfigLoader().loadSports(MatchCentreFragment.this.sportSelectionCallback);
                }

                @Override
                public final void onFailure() {
                }
            });
        }
        // This runs after the onboarding branch, so a passed-in list is shown immediately even
        // while the login chain is pending. onSportsLoaded then shows the same list again.
        if (this.matchList != null) {
            this.listView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            showMatches(this.matchList);
        }
        setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("1"));
        return this.rootView;
    }

    private void showMatches(List<MatchCentreBean> list) {
        // A null or empty list shows the noR empty state, with text chosen by location. A location
        // outside 0 to 2 leaves the text as it was.
        if (list == null || list.size() <= 0) {
            ((RelativeLayout) this.rootView.findViewById(R.id.noR)).setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            if (this.location == 0) {
                ((CustomTextView) this.rootView.findViewById(R.id.no)).setText(getString(R.string.noMatch_upcoming));
            } else if (this.location == 1) {
                ((CustomTextView) this.rootView.findViewById(R.id.no)).setText(getString(R.string.noMatch_ongoing));
            } else if (this.location == 2) {
                ((CustomTextView) this.rootView.findViewById(R.id.no)).setText(getString(R.string.noMatch_closed));
            }
        } else {
            ((RelativeLayout) this.rootView.findViewById(R.id.noR)).setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            // Every call creates a new adapter and layout manager, replacing the previous ones.
            // The adapter gets the onboarding flag, roundCallback for taps, and location.
            this.adapter = new MatchCentreAdapter(SessionManager.isRafOnboarding(), getContext(), list, this.roundCallback, this.location, true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            this.listView.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setAutoMeasureEnabled(true);
            // Decorations accumulate on a RecyclerView, so the 15 spacing decoration is added only
            // once.
            if (!this.spacingAdded) {
                this.listView.addItemDecoration(new SpacingItemDecoration(15));
                this.spacingAdded = true;
            }
            this.listView.setAdapter(this.adapter);
        }
    }
}
