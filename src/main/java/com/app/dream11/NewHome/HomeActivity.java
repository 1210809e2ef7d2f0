/*
 * Runs the home screen: a three-tab match pager, a horizontally paged feed of cards, and the
 * user's greeting, verification badge and balance. onCreate starts sport-config loading, a Segment
 * traits request and an app-init request. The init response, whether success or error unless a
 * forced update is flagged, calls loadData(false), which fires the profile, rounds and feed
 * requests in parallel, and these may finish in any order. loadData(true) is the silent path used
 * by pull-to-refresh and EventBus events: it updates adapters already built instead of rebuilding
 * the screen. The static flags refreshEnabled and pageActive are shared state switched by the
 * lifecycle callbacks and by tab selection.
 */
package com.app.dream11.NewHome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Dream11.VersionUpdateActivity;
import com.app.dream11.Login.AppInitCallback;
import com.app.dream11.Login.AuthManager;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.AppUpdate;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FeedReviewModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.InvCodeMess;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.MyProfileResponse;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.Model.RegisteredUserDetails;
import com.app.dream11.Model.RegisteredUserInfo;
import com.app.dream11.Model.UpdateRequest;
import com.app.dream11.NewHome.navigation.NavigationDrawerActivity;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreContract;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreBodyCallback;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreRepository;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreService;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreResponseHandler;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.Referral.Friend.InviteCodeInfoDialog;
import com.app.dream11.SportSelection.SportSelectionListener;
import com.app.dream11.SportSelection.SportConfigLoader;
import com.app.dream11.UI.CustomTabLayout;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.home.feeds.FeedRepositoryCallback;
import com.app.dream11.home.feeds.FeedRepository;
import com.app.dream11.home.feeds.FeedsPresenter;
import com.app.dream11.tracking.SettingsCache;
import com.app.dream11.tracking.TrackingSession;
import com.app.dream11.tracking.WebEngageManager;
import com.appsee.Appsee;
import com.crash.report.CrashReporter;
import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineUser;
import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;

import de.greenrobot.event.EventBus;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Relies on the drawer base class for selectedGame, userNameText, verifyStatusText, updateBalance,
 * setToolbarTitle, refreshSport and setChildsContent.
 */
public class HomeActivity extends NavigationDrawerActivity {


    View rootView;
    /**
     * Static and public; it is reassigned each time the tab adapter is built in onRoundsLoaded.
     */
    public static ViewPager contentsPager;
    ArrayList<String> tabTitles;
    AppComponent appState;
    CustomSwipeToRefresh swipeRefresh;
    AppBarLayout appBar;
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * The order these titles are added in onCreate fixes the tab positions as 0, 1 and 2, and
     * onPageSelected relies on positions 1 and 2.
     */
    static String fixturesTitle = "Fixtures";
    static String liveTitle = "Live";
    static String resultsTitle = "Results";
    HomePagerAdapter tabAdapter;
    CustomTabLayout tabLayout;

    /**
     * True only while the activity is resumed and the first tab (position 0) is selected. onStop,
     * onPause, and selecting position 1 or 2 set it false.
     */
    static boolean refreshEnabled = true;
    static boolean pageActive = true;
    static boolean flagUnused = false;

    /**
     * Holds the latest rounds list; each onRoundsLoaded call replaces it, and it is handed to a
     * newly built HomePagerAdapter.
     */
    List<MatchCentreBean> matchCentres;
    public static HomeActivity instance;
    /**
     * Passed to every HomePagerAdapter; nothing in this class changes it from the empty string.
     */
    String emptyText = "";
    ProgressBar progressBar;
    View mainLayout;
    LinearLayout feedLayout;
    LinePageIndicator feedIndicator;
    ViewPager feedPager;
    FeedPagerAdapter feedAdapter;

    /**
     * Serves two jobs: its service sends the Segment traits request, and fetchRounds drives
     * matchCentreListener.
     */
    MatchCentreRepository matchCentreController;
    MatchCentreContract.Callback matchCentreListener;
    RelativeLayout contentLayout;
    /**
     * Its appComponent sends the init request, and getLiteProfile2 loads the profile on every
     * loadData call.
     */
    LoginManager profileController;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflated with no parent and passed to setChildsContent. Later lookups for pager, tabs
        // and subtitle go through rootView directly.
        rootView =  getLayoutInflater().inflate(R.layout.newhome_screen, null);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        mainLayout = rootView.findViewById(R.id.mainRel);
        setChildsContent(rootView);
        new SportConfigLoader().loadSports(sportSelectionListener);
        // Shows the invite-code info dialog only when the NonEligible extra is present and true; a
        // missing key or false shows nothing.
        Bundle data = getIntent().getExtras();
        if (data != null && data.containsKey("NonEligible")) {
            if (data.getBoolean("NonEligible")) {
                InviteCodeInfoDialog invite = new InviteCodeInfoDialog(HomeActivity.this);
                invite.show();
            }
        }
        appState = new AppComponent();
        matchCentreController = new MatchCentreRepository();
        // Identify the user in Segment with the traits returned by the server
        ResponseCallback<ResponseBody> segmentTraitsCallback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onError(ErrorModel error) {

            }

            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    // body.string() consumes the OkHttp body, so it is read once here. The JSON
                    // object is flattened into a map and each entry is copied into Segment Traits.
                    Map map = CommonUtils.jsonToMap(new JSONObject(body.string()));
                    Traits traits = new Traits();
                    List keys = new ArrayList<>(map.keySet());
                    // Indexes into a snapshot of the key set; keys and map have the same size, so
                    // each key is visited once.
                    for (int i = 0; i < map.size(); i++) {
                        String key = keys.get(i).toString();
                        traits.put(key, map.get(key));
                    }
                    String userId = String.valueOf(DreamApplication.getCurrentUserId());
                    Analytics.with(HomeActivity.this).identify(userId, traits, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        MatchCentreService matchCentreService = matchCentreController.service;
        MatchCentreBodyCallback segmentFetchCallback = new MatchCentreBodyCallback(matchCentreController, segmentTraitsCallback);
        CommonRequest segmentRequest = new CommonRequest();
        // Callback chain: RetryCallback wraps the response handler, which wraps the body callback,
        // which finally calls segmentTraitsCallback.
        matchCentreService.apiClient.getApi().segment(segmentRequest)
                .enqueue(new RetryCallback(new MatchCentreResponseHandler(matchCentreService, segmentFetchCallback)));
        tabTitles = new ArrayList<>();
        tabTitles.add(fixturesTitle);
        tabTitles.add(liveTitle);
        tabTitles.add(resultsTitle);

        // The static reference points to the newest HomeActivity; onDestroy clears it only if it
        // still points to this one.
        instance = this;
        matchCentres = new ArrayList<>();
        profileController = new LoginManager();

        try {
            // onCreate already runs on the UI thread, so the runnable runs at once and the spinner
            // shows until init returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }
        catch (Exception e) {
            //Do nothing
        }
        ResponseCallback<AppUpdate> initCallback = new ResponseCallback<AppUpdate>() {
            @Override
            public void onSuccess(AppUpdate appData) {
                progressBar.setVisibility(View.GONE);
                NavigationDrawerActivity.setChatTimings(appData.getChatTimings());
                // Compares the server's integer version with the local version string stripped of
                // dots. For example, local "1.2.3" becomes 123, and server "124" is larger, so
                // VersionUpdateActivity opens with the AppUpdate under "data".
                if (Integer.valueOf(appData.getAppVersion()) > Integer.valueOf(DreamApplication.getAppComponent().getAppVersion().replace(".","")))  {
                    Intent versionIntent = new Intent(HomeActivity.this, VersionUpdateActivity.class);
                    versionIntent.putExtra("data",appData);
                    startActivity(versionIntent);
                }
                // When forceUpdate is true, loadData is never called and the home content stays
                // unloaded behind the update screen.
                if(!appData.getForceUpdate()) {
                    loadData(false);
                }

            }

            @Override
            public void onError(ErrorModel error) {
                // An init failure still loads the home content non-silently, so the screen does
                // not stay stuck on the spinner.
                progressBar.setVisibility(View.GONE);
                loadData(false);
            }
        };
        AuthManager authManager = profileController.appComponent;
        UpdateRequest updateRequest = new UpdateRequest();
        // The init request carries the current day's name, taken from
        // CommonUtils.getCurrentDayName.
        updateRequest.setDow(CommonUtils.getCurrentDayName());
        authManager.serviceFactory.getApi().init(updateRequest)
                .enqueue(new RetryCallback(new AppInitCallback(authManager, initCallback)));

        swipeRefresh = (CustomSwipeToRefresh) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // Sets the refresh indicator's start and end offsets to 80 and 90 pixels, with no scaling
        // animation.
        swipeRefresh.setProgressViewOffset(false, 80, 90);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });


        appBar = (AppBarLayout) findViewById(R.id.appBar);

        feedLayout = (LinearLayout) findViewById(R.id.feedRel);
        // Looks up the same progressBar view again; contentLayout is the same view as mainLayout,
        // since both use R.id.mainRel.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.mainRel);
        ((CustomTextView) rootView.findViewById(R.id.subTitle)).setTypeface(null, Typeface.BOLD);
        // Clearing this flag makes onRoundSelected post "leaguelanding" instead of a
        // PageNavigation(2) event.
        SessionManager.setRafOnboarding(false);


        // Pull-to-refresh works only when the app bar is fully expanded (offset 0). Any collapse,
        // for example an offset of -40, disables it so the drag scrolls content instead. The
        // listener is attached in onResume and removed in onPause.
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        };
        // selectedGame comes from the base class; when it is null the toolbar title is left
        // unchanged.
        if(selectedGame != null) {
            setToolbarTitle("FANTASY " + selectedGame.getGameName().toUpperCase());
        }

    }

    /**
     * Of its five callbacks, only onError and onSportsLoaded act; the others are empty.
     */
    SportSelectionListener sportSelectionListener = new SportSelectionListener() {
        @Override
        public void onLoadStart() {

        }

        @Override
        public void onSportSelected(int sportId) {

        }



        @Override
        public void onError(ErrorModel errorModel) {

            CommonUtils.showError(HomeActivity.this, contentLayout, errorModel);

        }
        @Override
        public void onLoadComplete() {

        }

        @Override
        public void onSportsLoaded(List<GameConfig> games) {
            // Stores the fetched game configs with the flag true, then lets the base class redraw
            // its sport selection.
            DreamApplication.getServiceLocator().repository.storeConfigs(games, true);
            refreshSport();
        }
    };

    /**
     * EventBus handler; only getIsRefreshed() == 1 triggers a silent reload, and any other value
     * is ignored.
     */
    public void onEvent(FeedReviewModel feedModel) {
        if (feedModel.getIsRefreshed() == 1) {
            loadData(true);
        }
    }

    /**
     * With silent false, hides the content and feed behind the spinner and rebuilds everything.
     * With silent true, shows the swipe indicator and updates the existing adapters. The profile,
     * rounds and feed requests all read the same silent flag.
     */
    private void loadData(final boolean silent) {

        if (!silent) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                        feedLayout.setVisibility(View.GONE);
                    }
                });
            }
            catch (Exception e) {
                //Do nothing
            }
            // Sets the spinner visible again outside the runnable; on the UI thread both calls
            // have the same effect.
            progressBar.setVisibility(View.VISIBLE);

        } else {
            swipeRefresh.setRefreshing(true);
        }

        // A new listener is created and stored on each call, so each load captures its own silent
        // value.
        matchCentreListener = new MatchCentreContract.Callback() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onRoundSelected(MatchCentreBean roundDetails) {
                // Stores the chosen round in the onboarding session before posting navigation. The
                // "leaguelanding" string also reaches onEvent(Object) here, but it matches neither
                // branch there.
                OnBoardingSession.getInstance().matchCentreBean = roundDetails;
                if (SessionManager.isRafOnboarding()) {
                    EventBus.getDefault().post(new PageNavigation(2));
                } else {
                    EventBus.getDefault().post("leaguelanding");
                }
            }

            @Override
            public void onLoaded() {

            }

            @Override
            public void onError(ErrorModel errorModel) {

                CommonUtils.showError(HomeActivity.this, contentLayout, errorModel);
                // Stops only the swipe indicator; the error is shown inside contentLayout.
                swipeRefresh.setRefreshing(false);

            }

            @Override
            public void onRoundsLoaded(List<MatchCentreBean> listResponse) {

                matchCentres = listResponse;

                // The silent path builds the pager only if no adapter exists yet, for example when
                // the first successful load was silent, and then pushes the new list into the
                // adapter.
                if (silent) {

                    if (tabAdapter == null) {
                        contentLayout.setVisibility(View.VISIBLE);
                        contentsPager = (ViewPager) rootView.findViewById(R.id.contents_viewpager);
                        tabLayout = (CustomTabLayout) rootView.findViewById(R.id.title_strip);
                        tabLayout.setTabGravity(CustomTabLayout.GRAVITY_FILL);
                        tabAdapter = new HomePagerAdapter(HomeActivity.this, tabTitles, getSupportFragmentManager(), matchCentres, emptyText);

                        contentsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Live and Results (positions 1 and 2) turn refreshEnabled off;
                                // Fixtures (position 0) turns it back on.
                                if (position == 1 || position == 2) {
                                    refreshEnabled = false;
                                } else {
                                    refreshEnabled = true;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        if (contentsPager != null) {
                            contentsPager.setAdapter(tabAdapter);
                            tabLayout.setupWithViewPager(contentsPager);
                            // A limit of 3 keeps every tab's page alive on both sides, so
                            // switching tabs does not recreate them.
                            contentsPager.setOffscreenPageLimit(3);
                        }
                    }
                    if (tabAdapter != null) {
                        // A null list keeps the adapter's old matches but still triggers
                        // notifyDataSetChanged.
                        if (listResponse != null) {
                            tabAdapter.matches = (ArrayList) listResponse;
                            tabAdapter.dataChanged = true;
                        }
                        // Notifying is skipped when the activity is finishing.
                        if (!isFinishing()) {
                            tabAdapter.notifyDataSetChanged();
                        }
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                } else {

                    // The non-silent path always builds a new adapter over the fresh matchCentres
                    // and hides the spinner.
                    contentLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    contentsPager = (ViewPager) rootView.findViewById(R.id.contents_viewpager);
                    tabLayout = (CustomTabLayout) rootView.findViewById(R.id.title_strip);
                    tabLayout.setTabGravity(CustomTabLayout.GRAVITY_FILL);
                    tabAdapter = new HomePagerAdapter(HomeActivity.this, tabTitles, getSupportFragmentManager(), matchCentres, emptyText);

                    contentsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (position == 1 || position == 2) {
                                refreshEnabled = false;
                            } else {
                                refreshEnabled = true;
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    if (contentsPager != null) {
                        contentsPager.setAdapter(tabAdapter);
                        tabLayout.setupWithViewPager(contentsPager);
                        contentsPager.setOffscreenPageLimit(3);
                    }


                    // Handles a push payload in the launchData extra. For example,
                    // {"pushType":"leagues","roundID":"12","tourID":"3"} opens the round whose
                    // round id is 12 and tour id is 3. Other push types, no match, or any parse
                    // error open nothing.
                    Bundle launchData = getIntent().getExtras();
                    if (launchData != null && launchData.containsKey("launchData")) {
                        MatchCentreBean roundDetails = null;
                        try {
                            JSONObject leagueData = new JSONObject(launchData.getString("launchData"));
                            if (leagueData.has("pushType")) {
                                String notifType = leagueData.getString("pushType");
                                switch (notifType) {
                                    case "leagues":
                                        int roundId = Integer.parseInt(leagueData.getString("roundID"));
                                        int tourId = Integer.parseInt(leagueData.getString("tourID"));
                                        for (MatchCentreBean match : listResponse) {
                                            if (match.getRoundId() == roundId && match.getTourId() == tourId) {
                                                roundDetails = match;
                                                break;
                                            }
                                        }
                                    // After the search loop the "leagues" case falls through into
                                    // default, which only breaks.
                                    default:
                                        break;
                                }
                            }
                        }

                        catch (Exception e) {

                            roundDetails = null;

                        }

                        if (roundDetails != null) {
                            openMatchCentre(roundDetails);
                        }
                    }

                }

            }


        };
        // A null profile is ignored. On error, only the indicator for the current mode is stopped
        // before the error is shown.
        profileController.getLiteProfile2(new ResponseCallback<MyProfileResponse>() {
            @Override
            public void onSuccess(MyProfileResponse data) {
                if(data != null) {
                    updateProfile(data);
                }

            }

            @Override
            public void onError(ErrorModel error) {
                if(!silent) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    swipeRefresh.setRefreshing(false);
                }
                CommonUtils.showError(HomeActivity.this, contentLayout, error);
            }
        });

        // Starts the rounds request only after matchCentreListener is assigned, since the listener
        // is what the repository calls back.
        matchCentreController.fetchRounds(matchCentreListener);

        FeedsPresenter feedsPresenter = new FeedsPresenter();
        ResponseCallback feedFetchCallback = new ResponseCallback<List>() {
            @Override
            public void onSuccess(List data) {
                if (silent) {
                    // Runs at most once. If the feed was hidden, it breaks out to the full rebuild
                    // below; otherwise it swaps the adapter's cards and returns. A null data keeps
                    // the current cards but still refreshes the pager and indicator.
                    while (true) {
                        if (feedLayout.getVisibility() != View.VISIBLE) {
                            // The feed was hidden, so it is built again below
                            feedLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                        if (feedAdapter != null) {
                            if (data != null) {
                                feedAdapter.cards.clear();
                                feedAdapter.cards = data;
                            }
                            feedAdapter.notifyDataSetChanged();
                            feedIndicator.invalidate();

                        }
                        return;
                    }
                }

                feedLayout.setVisibility(View.VISIBLE);
                // Full rebuild of the feed pager.
                feedPager = (ViewPager) findViewById(R.id.feed);
                // balance2 is read when the adapter is built. It holds 0.0 if the profile response
                // has not arrived yet, because the profile and feed requests race. An adapter built
                // before stops its countdown timer.
                if (feedAdapter != null) {
                    feedAdapter.refreshTimer.cancel();
                }
                feedAdapter = new FeedPagerAdapter(HomeActivity.this, data, balance2);
                feedPager.setAdapter(feedAdapter);
                feedPager.setClipToPadding(false);
                // Converts 20dp to pixels; at density 2.0 that is 40px. The result is a 20px page
                // margin and padding of 40px left and right and 20px top and bottom, so
                // neighbouring cards show at the edges.
                int mPageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
                feedPager.setPageMargin(mPageMargin / 2);
                feedPager.setPadding(mPageMargin, mPageMargin / 2, mPageMargin, mPageMargin / 2);
                feedIndicator = (LinePageIndicator) findViewById(R.id.indicator);
                feedIndicator.setViewPager(feedPager);

            }

            @Override
            public void onError(ErrorModel title) {
                // On feed failure it reveals the content, feed and hides the spinner anyway, then
                // shows the error.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            feedLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
                catch (Exception e) {
                    //Do nothing
                }
                CommonUtils.showError(HomeActivity.this, contentLayout, title);
            }

        };
        FeedRepository feedRepository = feedsPresenter.repository;
        FeedRepositoryCallback fetchCallback = new FeedRepositoryCallback(feedRepository, feedFetchCallback);
        CommonRequest feedRequest = new CommonRequest();
        RetryCallback retryCallback = new RetryCallback<>(fetchCallback);
        // Same retry-wrapped chain as the Segment request: RetryCallback around
        // FeedRepositoryCallback around feedFetchCallback.
        feedRepository.service.getApi().getFeeds(feedRequest).enqueue(retryCallback);

    }

    /**
     * Last known balance; it stays 0.0 until a profile with balance details arrives.
     */
    double balance2;

    /**
     * Applies one profile response to the header, the crash-report keys, preferences, the Hotline
     * user, Appsee and WebEngage, in that order.
     */
    private void updateProfile(MyProfileResponse profile) {
        MyProfileResponse.MyProfile myProf = profile.getUser();
        String name = myProf.getUserInfo().getUserFullName();
        String verifyStatus = myProf.getVerifiedStatus();
        // An empty full name falls back to the team name, so "" becomes "Hi, " followed by the
        // team name.
        if (name.equals("")) {
            name = myProf.getUserInfo().getTeamName();
        }

        userNameText.setText("Hi, " + name);
        // Free builds never show the badge. Otherwise it is hidden only when the status equals
        // "verified" in any letter case.
        if (CommonUtils.isFreeVersion()) {
            verifyStatusText.setVisibility(View.GONE);
        } else {

            if (verifyStatus.toLowerCase().equals("verified")) {
                verifyStatusText.setVisibility(View.GONE);
            } else {
                verifyStatusText.setVisibility(View.VISIBLE);
                verifyStatusText.setText("VERIFY NOW");
            }
        }

        CrashReporter.setUserId(profile.getUser().getUserInfo().getUserId() + "");
        CrashReporter.setKeyValue("Email",profile.getUser().getUserInfo().getEmailId());
        CrashReporter.setKeyValue("id",profile.getUser().getUserInfo().getUserId()+"");

        // Balance updates happen only when both account info and balance details exist. The value
        // goes to the header, to balance2 for later feed adapters, and to the existing feed
        // adapter.
        if(profile.getAccountInfo() != null && profile.getAccountInfo().getBalanceDetails() != null) {
            updateBalance(profile.getAccountInfo().getBalanceDetails().getBalance());
            balance2 = profile.getAccountInfo().getBalanceDetails().getBalance();
            if (feedAdapter != null) {
                feedAdapter.balance = balance2;
            }
        }

        // The team-name-change permission is stored as the string "true" or "false".
        DreamApplication.getPreferences().putString("teamnamechnage",String.valueOf(profile.getUserAttributes().isAllowTeamNameChange()));
        SettingsCache.getInstance();
        DreamApplication.getPreferences().putString("email_id", profile.getUser().getUserInfo().getEmailId());
        DreamApplication.getPreferences().putInt("user_id", profile.getUser().getUserInfo().getUserId());
        DreamApplication.getPreferences().putString("team_name", String.valueOf(profile.getUser().getUserInfo().getTeamName()));

        HotlineUser hotlineUser = Hotline.getInstance(this).getUser();
        hotlineUser.setEmail(profile.getUser().getUserInfo().getEmailId());
        hotlineUser.setExternalId(String.valueOf(profile.getUser().getUserInfo().getUserId()));
        hotlineUser.setName(profile.getUser().getUserInfo().getUserFullName());
        // The mobile number is sent with the +91 country code.
        hotlineUser.setPhone("+91", profile.getUser().getUserInfo().getMobileNum());
        Hotline.getInstance(this).updateUser(hotlineUser);
        Map<String,String> userProperties1 = new HashMap<>();
        userProperties1.put("user segment", CommonUtils.getUserSegmentName(profile.getUser().getUserInfo().getUserSegment()));
        userProperties1.put("verification status",profile.getUser().getVerifiedStatus());
        Hotline.getInstance(this).updateUserProperties(userProperties1);

        Map<String,String> userProperties = new HashMap<>();
        userProperties.put("teamname",profile.getUser().getUserInfo().getTeamName());
        // The winnings property is added only when balance details exist; teamname is always sent.
        if (profile.getAccountInfo() != null && profile.getAccountInfo().getBalanceDetails() != null) {
            userProperties.put("winnings",String.valueOf(profile.getAccountInfo().getBalanceDetails().getWinningsBalance()));
        }
        Hotline.getInstance(this).updateUserProperties(userProperties);
        TrackingSession.getInstance();
        Appsee.setUserId(profile.getUser().getUserInfo().getUserId()+"");
        // Rebuilds an AuthResponse shape from the profile, because WebEngageManager.identifyUser
        // takes that type.
        AuthResponse res = new AuthResponse();
        res.setUserId(profile.getUser().getUserInfo().getUserId());
        res.setEmail(profile.getUser().getUserInfo().getEmailId());
        res.setTeamName(profile.getUser().getUserInfo().getTeamName());
        RegisteredUserDetails userDetails = new RegisteredUserDetails();
        RegisteredUserInfo userInfo = new RegisteredUserInfo();
        res.setUserDetails(userDetails);
        res.getUserDetails().setUserInfo(userInfo);
        res.getUserDetails().getUserInfo().setUserFullName(profile.getUser().getUserInfo().getUserFullName());
        res.getUserDetails().setVerifiedStatus(profile.getUser().getVerifiedStatus());
        res.getUserDetails().getUserInfo().setUserSegment(String.valueOf(profile.getUser().getUserInfo().getUserSegment()));
        res.setEmail(profile.getUser().getUserInfo().getEmailId());
        WebEngageManager.getInstance().identifyUser(res);
    }

    /**
     * EventBus handler; posting a MatchCentreBean opens that round directly.
     */
    public void onEvent(MatchCentreBean roundDetails) {

        openMatchCentre(roundDetails);

    }

    private void openMatchCentre(MatchCentreBean roundDetails) {
        OnBoardingSession.getInstance().matchCentreBean = roundDetails;
        // A null intent from buildRoundIntent means nothing is started, though the round has
        // already been stored in the session.
        Intent feedIntent = MatchCentreRepository.buildRoundIntent(roundDetails);
        if (feedIntent != null) {
            startActivity(feedIntent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The registration check prevents registering twice, since onStart runs on every return to
        // the screen and unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With EventBus's default event inheritance, this also receives events of every other type.
     * Those pass through unless their toString() equals "refresh_home", ignoring case.
     */
    public void onEvent(Object event) {

        if (("refresh_home").equalsIgnoreCase(event.toString())) {
            loadData(true);
        } else if (event instanceof InvCodeMess) {
            // Shows the invite message as a success snackbar, then reloads silently.
            CommonUtils.showSuccessSnackbar(HomeActivity.this, rootView.findViewById(R.id.rootView), "", ((InvCodeMess) event).getMess());
            loadData(true);
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears both static flags whenever the screen is no longer visible.
        refreshEnabled = false;
        pageActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Appsee.startScreen("Match Center");
        // Adds the offset listener here and removes it in onPause, so it is attached only once per
        // resume.
        appBar.addOnOffsetChangedListener(offsetListener);
        refreshEnabled = true;
        pageActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(offsetListener);
        refreshEnabled = false;
        pageActive = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Clears the static reference only if no newer HomeActivity has replaced it.
        if (instance == this) {
            instance = null;
        }
        // The feed's countdowns end with the screen.
        if (feedAdapter != null) {
            feedAdapter.refreshTimer.cancel();
        }
        // Unregisters after super.onDestroy(); a NullPointerException from either call is
        // swallowed.
        try {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        } catch (NullPointerException e) {
            //do nothing
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves as back. Every item, handled or not, returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

}
