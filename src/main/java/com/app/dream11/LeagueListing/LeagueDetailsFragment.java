/*
 * Shows one league's details (fee, prize, winner count, spots filled) above a paged leaderboard of
 * its members, and lets the user join, rejoin, switch team, invite and share. onCreateView reads
 * the league and navigators from the OnBoardingSession and LeagueNavigation singletons and builds
 * one CompositeAdapter: a header adapter followed by a member adapter, both fed by the same
 * LeagueListingManager. refreshLeague fetches page 1 with a full-refresh callback, whose success
 * path calls setLeagueInfo to set the buttons and footers and install the pagination listener.
 * Each load-more fetch uses a members-only callback that puts the members already shown ahead of
 * the new page. The EventBus subscription lives from onStart to onDestroy, and the static
 * isSlidingPanelOpen flag is also written by MemberFetchCallback.
 */
package com.app.dream11.LeagueListing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.improvised.adapter.CompositeAdapter;
import android.improvised.widget.LinearLayoutManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppLogger;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.LeagueListing.JoinLeagues.LeaderboardHeaderAdapter;
import com.app.dream11.LeagueListing.JoinLeagues.LeagueMemberAdapter;
import com.app.dream11.LeagueListing.SwitchTeam.SwitchTeamFragment;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.CampaignData;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.LeagueMember;
import com.app.dream11.Model.LeagueMemberResponse;
import com.app.dream11.Model.MyProfileUpdate;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.SwitchTeamDataSet;
import com.app.dream11.Model.WinnerBreakUpResponse;
import com.app.dream11.Model.WinningBreakupRequest;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.TeamSelection.TeamPreivew.PreviewPitchView;
import com.app.dream11.TeamSelection.TeamSelectionLanding;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.DreamRecyclerView;
import com.app.dream11.UI.GradientProgressBar;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.UI.SlidingPanel;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Utils.DateUtils;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.core.storage.Prefs;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.ui.FragmentNavigator;
import com.appsee.Appsee;

import de.greenrobot.event.EventBus;
import retrofit2.Call;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LeagueDetailsFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance; MemberFetchCallback sets it true when it opens
     * the team preview panel, and it is set false when the panel closes or a close-panel event
     * arrives.
     */
    public static boolean isSlidingPanelOpen = false;
    /**
     * Captured in onCreateOptionsMenu only when the host is LeagueActivity and cleared in
     * onDestroy; the members callback adds the score item to it while it is still empty.
     */
    static Menu optionsMenu;
    @BindView(R.id.mainRel)
    public RelativeLayout mainRel;
    @BindView(R.id.createTeam)
    CustomButton createTeam;
    @BindView(R.id.addTeam)
    CustomTextView addTeam;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.text_league_info_fee)
    TextView textFee;
    @BindView(R.id.text_league_info_num_teams)
    TextView textNumTeams;
    @BindView(R.id.text_league_info_spots_left)
    TextView textSpotsLeft;
    @BindView(R.id.text_league_info_split)
    TextView textSplit;
    @BindView(R.id.text_league_info_winnings)
    TextView textWinnings;
    @BindView(R.id.action_league_info_join)
    Button actionJoin;
    @BindView(R.id.desc_capability_continue_without_fill)
    View descNoCancel;
    @BindView(R.id.desc_capability_allow_multiple_entries)
    View descAllowMulti;
    @BindView(R.id.reJoin_footer)
    LinearLayout reJoin_footer;
    @BindView(R.id.teamRel)
    RelativeLayout teamRel;
    @BindView(R.id.footer)
    RelativeLayout footer;
    @BindView(R.id.no_txt)
    CustomTextView empty;
    @BindView(R.id.footer_rel)
    RelativeLayout footer_rel;
    @BindView(R.id.memberLeaderboard)
    LinearLayout memberLeaderBoard;
    @BindView(R.id.progressBar12)
    ProgressBar progressBar;
    @BindView(R.id.panel_menu)
    SlidingPanel slidingPanel;
    @BindView(R.id.pull_refresh)
    SwipeRefreshLayout pull_refresh;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.teamNo)
    CustomTextView teamNo;
    @BindView(R.id.teamJoin)
    CustomTextView teamJoinCountTxt;
    @BindView(R.id.share)
    CustomTextView share;
    @BindView(R.id.rvLeaderBoard)
    DreamRecyclerView rvLeaderBoard;
    @BindView(R.id.section_league_info_fee)
    ViewGroup sectionLeagueInfoFee;
    @BindView(R.id.section_league_info_winnings)
    ViewGroup sectionWinnings;
    @BindView(R.id.section_league_info_split)
    ViewGroup sectionSplit;
    @BindView(R.id.section_league_info_practice_fee)
    ViewGroup sectionLeagueInfoPracticeFee;
    @BindView(R.id.section_league_info_practice_league)
    ViewGroup sectionPracticeLeague;
    @BindView(R.id.placeHolderPreview)
    ViewGroup placeHolderPreview;
    @BindView(R.id.progress_league_info_league_fill)
    GradientProgressBar progressFill;
    /**
     * Created and added to the placeholder only in the non-onboarding branch of onCreateView;
     * MemberFetchCallback draws the tapped member's team into it.
     */
    PreviewPitchView teamPreview;
    CompositeAdapter adapter;
    JoinLeagueController joinPresenter;
    /**
     * Shared by the header adapter, the member adapter, the winner-breakup request and all member
     * fetches, so the league selected on it after a response is seen by all of them.
     */
    public LeagueListingManager leaderboardLoader;
    LeaderboardHeaderAdapter headerDelegate;
    LeagueMemberAdapter memberDelegate;
    FragmentNavigator navigator;
    LoadingDialog loadingDialog;
    /**
     * Page 1 is always loaded by refreshLeague; each load-more call requests the page after this
     * and advances it once that page has loaded.
     */
    int pageNumber = 1;
    /**
     * Taken from LeagueNavigation in onCreateView; only the first-join path calls it, after this
     * fragment has refreshed itself.
     */
    LeagueJoinNavigator joinCallback;
    /**
     * Holds the current user's teams, collected in setLeagueInfo from the leading entries of the
     * member list; the switch-team action passes them on.
     */
    SwitchTeamDataSet switchTeamData = new SwitchTeamDataSet();
    /**
     * Pagination guard: set before a load-more fetch and cleared by either callback's success or
     * error, so only one page request is pending at a time.
     */
    boolean loadingMore = false;
    LoginManager loginManager;
    String shareText;
    /**
     * Latest server response; after a load-more it holds the combined member list, not just the
     * new page.
     */
    public LeagueMemberResponse leagueResponse;
    /**
     * Sent in the winner-breakup request; set from the session league in the onboarding flow,
     * otherwise from the info carried by each members response.
     */
    private int leagueId;
    public LeagueInfo leagueInfo;
    View containerView;
    View rootView;
    /**
     * Copied from the session at view creation and used only as an analytics property on join
     * taps.
     */
    private boolean teamCreated;
    int leaguePosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onboarding branch of onCreateView checks this manager's login state before fetching.
        loginManager = new LoginManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_standalone_league_info, container, false);
        ButterKnife.bind(this, rootView);
        memberLeaderBoard.setVisibility(View.GONE);
        // The session and navigation singletons must be filled before this view is created; these
        // reads are not repeated later, so changes to them afterwards are not seen.
        leagueInfo = OnBoardingSession.getInstance().leagueInfo;
        navigator = LeagueNavigation.getInstance().navigator;
        joinCallback = LeagueNavigation.getInstance().joinNavigator;
        leaguePosition = OnBoardingSession.getInstance().leaguePosition;
        teamCreated = OnBoardingSession.getInstance().teamCreated;
        // Inside LeagueActivity the activity's static container view is used; otherwise the
        // layout's own rel view. This view anchors the join presenter and the errors shown by
        // MemberFetchCallback.
        if (getContext() instanceof LeagueActivity) {
            containerView = LeagueActivity.relView;
        } else {
            containerView = rootView.findViewById(R.id.rel);
        }

        joinPresenter = new JoinLeagueController(getActivity(), containerView, navigator, appComponent);
        leaderboardLoader = new LeagueListingManager();
        // Adapters are added header first, so the header rows precede the member rows in the list.
        adapter = new CompositeAdapter();
        TeamSwitchHolder teamSwitchHolder = new TeamSwitchHolder();
        headerDelegate = new LeaderboardHeaderAdapter(getActivity(), leaderboardLoader, appComponent);
        adapter.addAdapter(headerDelegate);
        // The holder lets member-row callbacks reach this fragment's views and fields.
        memberDelegate = new LeagueMemberAdapter(leaderboardLoader, teamSwitchHolder, "");
        adapter.addAdapter(memberDelegate);
        rvLeaderBoard.setAdapter(adapter);
        rvLeaderBoard.setLayoutManager(new LinearLayoutManager());
        // Outside onboarding, the main layout stays hidden behind the progress bar until the first
        // full-refresh response makes it visible.
        if (!SessionManager.isOnboardingFlow()) {
            progressBar.setVisibility(View.VISIBLE);
            mainRel.setVisibility(View.GONE);
            AppLogger.getInstance();
            AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "non_isOnBoardingOCV " + (leagueInfo == null ? "null" : "not null"));
            refreshLeague();
            teamPreview = new PreviewPitchView(getActivity());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            teamPreview.setLayoutParams(lp);
            placeHolderPreview.addView(teamPreview);
            // The preview is told which sport to draw, taken from the stored site id preference.
            teamPreview.setSport(DreamApplication.getPreferences().getString(Keys.siteIdKey));
        } else {
            // In the onboarding flow the session league must be non-null; its details are drawn
            // locally and the member list is replaced by a prompt to join.
            leagueId = leagueInfo.getLeagueId();
            progressBar.setVisibility(View.GONE);
            mainRel.setVisibility(View.VISIBLE);

            // Category is matched case-insensitively against the enum names; a category that is
            // neither FREE nor PAID leaves the sections and title unchanged.
            if (leagueInfo.getLeagueCategory().equalsIgnoreCase(LeagueInfo.LeagueCategory.FREE.toString())) {
                showFreeLeagueInfo();
                setToolbarTitle("Practice League");
            } else if (leagueInfo.getLeagueCategory().equalsIgnoreCase(LeagueInfo.LeagueCategory.PAID.toString())) {
                showPaidLeagueInfo();
                setToolbarTitle("Cash League");
            }

            setWinnings(leagueInfo.getPrizeAmount());
            setWinnersCount(leagueInfo.getNoOfWinners());
            textFee.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(leagueInfo.getEntryFee().doubleValue()));
            updateSpots(leagueInfo.getLeagueSize(), leagueInfo.getCurrentSize());
            setDescriptionVisibility(leagueInfo.getIsGuaranteed() > 0, leagueInfo.getMultipleEntry() > 0);
            memberLeaderBoard.setVisibility(View.VISIBLE);
            teamRel.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            actionJoin.setVisibility(View.VISIBLE);
            rvLeaderBoard.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            empty.setText("Join this league to view participating teams");
            // Only a logged-in user gets a server refresh here; otherwise the locally drawn
            // details stay as they are.
            if (loginManager.appComponent.isLoggedIn()) {
                AppLogger.getInstance();
                AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "OCV " + (leagueInfo == null ? "null" : "not null"));
                refreshLeague();
            }
        }

        if (getActivity() instanceof LeagueActivity) {
            setHasOptionsMenu(true);
        }


        // In the onboarding flow the spinner is stopped at once and nothing is fetched; otherwise
        // the spinner runs until the members callback stops it on success or error.
        pull_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                if (SessionManager.isOnboardingFlow()) {
                    pull_refresh.setRefreshing(false);
                } else {
                    pull_refresh.setRefreshing(true);
                    AppLogger.getInstance();
                    AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "pr " + (leagueInfo == null ? "null" : "not null"));
                    refreshLeague();
                }
            }
        });

        slidingPanel.setOnPanelListener(new SlidingPanel.PanelListener() {
            @Override
            public final void onPanelOpened() {
            }

            @Override
            public final void onPanelClosed() {
                // The flag is cleared at once, while the panel view is hidden 500 ms later through
                // a Handler on the thread that closed the panel.
                isSlidingPanelOpen = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        slidingPanel.setVisibility(View.GONE);
                    }
                }, 500);
            }
        });

        // The tag holds the winner count set by setWinnersCount. Outside onboarding the breakup
        // opens only for more than one winner: a tag of 3 opens it, a tag of 1 does nothing.
        textSplit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (SessionManager.isOnboardingFlow()) {
                    showWinnerBreakup();
                } else if ((int) view.getTag() > 1) {
                    showWinnerBreakup();
                }
            }
        });
        return rootView;
    }

    /**
     * Opens a dialog with a spinner at once and requests the prize breakup for leagueId. The
     * Retrofit call is wrapped from outside in: RetryCallback, then the repository callback, then
     * the manager callback, then responseCallback. On success the list is filled; on error the
     * dialog is dismissed and the server message is shown on mainRel.
     */
    private void showWinnerBreakup() {
        final Dialog dialog = new Dialog(getContext());
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.breakup_list);
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        // A touch outside does not close the dialog; the OK button below dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        WinningBreakupRequest request = new WinningBreakupRequest();
        request.setLeagueId(leagueId);
        LeagueListingManager fetchLeaguesManager = leaderboardLoader;
        com.app.dream11.core.app.ResponseCallback responseCallback = new com.app.dream11.core.app.ResponseCallback() {
            @Override
            public final void onSuccess(Object data) {
                progressBar.setVisibility(View.GONE);
                WinnerBreakUpResponse response = (WinnerBreakUpResponse) data;
                RecyclerView listItems = (RecyclerView) dialog.findViewById(R.id.recycler_views);
                listItems.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getContext()));
                listItems.setAdapter(new WinnerBreakUpAdapter(getContext(), response));
            }

            @Override
            public final void onError(Object data) {
                progressBar.setVisibility(View.GONE);
                dialog.dismiss();
                showErrorMessage(mainRel, "", ((ErrorModel) data).getError().getMsgText());
            }
        };
        LeagueListingRepository repository = fetchLeaguesManager.repository;
        ManagerWinnerBreakUpCallback managerCallback = new ManagerWinnerBreakUpCallback(fetchLeaguesManager, responseCallback);
        Call callWinnerBreakUpTemplate = repository.service.getApi().winnertemplatebreakup(request);
        RepositoryWinnerBreakUpCallback repositoryCallback = new RepositoryWinnerBreakUpCallback(repository, managerCallback);
        // The request runs asynchronously, so the dialog below is shown before any result and the
        // spinner stays until a callback hides it.
        callWinnerBreakUpTemplate.enqueue(new RetryCallback(repositoryCallback));
        ((CustomButton) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getActivity() instanceof LeagueActivity) {
            optionsMenu = menu;
        }
    }

    @NonNull
    private ResponseCallback createMembersCallback(final boolean membersOnly) {
        return new ResponseCallback() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onProgress(int progress) {
            }

            @Override
            public final void onFinish() {
            }

            @Override
            public final void onSuccess(Object res) {
                // Null results and results arriving after the fragment has left its activity are
                // dropped, so no views of a detached fragment are touched.
                if (res != null && !isDetachedFromActivity()) {
                    Object response = res;
                    if (response instanceof LeagueMemberResponse) {
                        // The score item is added only while the menu is empty, so repeated
                        // refreshes do not add it again.
                        if (optionsMenu != null && optionsMenu.size() == 0) {
                            MenuItemCompat.setShowAsAction(optionsMenu.add(Menu.NONE, R.id.score, 1, "Score Card").setIcon(R.drawable.scorecard).setTitle("Score"), MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                        if (pull_refresh.isRefreshing()) {
                            pull_refresh.setRefreshing(false);
                        }
                        memberLeaderBoard.setVisibility(View.VISIBLE);
                        leagueResponse = (LeagueMemberResponse) response;
                        // A later page adds to the members shown.
                        if (membersOnly) {
                            // Members already shown go in front of the new page; for example, 20
                            // shown plus a page of 20 gives 40, with the old 20 first.
                            leagueResponse.getLeagueMembers().addAll(0, memberDelegate.members);
                        }
                        if (leagueResponse.getLeagueInfo() != null) {
                            leagueId = leagueResponse.getLeagueInfo().getLeagueId();
                        }
                        leaderboardLoader.setSelectedLeague(leagueResponse.getLeagueInfo());
                        // Share text and the leaderboard analytics event need at least one team in
                        // the round and at least one member, because shareMsg reads the first
                        // member.
                        if (leagueResponse.getRounds().getTeamCount() > 0 && leagueResponse.getLeagueMembers().size() > 0) {
                            shareText = shareMsg();
                            // The round start, a millisecond value sent as a string, is formatted
                            // with the ISO pattern and parsed back with a GMT formatter to get
                            // seconds since the round locked. For a start 90 000 ms ago the diff
                            // is 90000 and seconds is 90. If parsing fails, seconds stays 0 and
                            // the event is still sent.
                            String roundStartTime = DateUtils.formatTimestamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Long.parseLong(leagueResponse.getRounds().getRoundStartTime()));
                            LeagueInfo leaugueInfo = leagueResponse.getLeagueInfo();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            CommonUtils.setGmtTimeZone(sdf);
                            long seconds = 0;
                            try {
                                Date date = sdf.parse(roundStartTime);

                                Date currentDate = new Date();
                                long diff = currentDate.getTime() - date.getTime();


                                seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty match status is reported as "open".
                            Analytics.trackEvent(getContext(), new NewEvents("Leaderboard Viewed").addProperty("timeSinceRoundLock", seconds).addProperty("tourId", leaugueInfo.getTourId()).addProperty("roundId", leaugueInfo.getRoundId()).addProperty("leagueId", leaugueInfo.getLeagueId()).addProperty("roundStatus", leagueResponse.getMatchStatus().equalsIgnoreCase("") ? "open" : leagueResponse.getMatchStatus()));
                        }
                        // Private leagues are titled with their name, or a fallback when the name
                        // is empty; other leagues are titled by category in upper case.
                        if ("private".equalsIgnoreCase(leagueResponse.getLeagueInfo().getLeagueType())) {
                            if (!leagueResponse.getLeagueInfo().getLeagueName().isEmpty()) {
                                setToolbarTitle(leagueResponse.getLeagueInfo().getLeagueName());
                            } else {
                                setToolbarTitle("Private League");
                            }
                        } else if ("Free".equalsIgnoreCase(leagueResponse.getLeagueInfo().getLeagueCategory())) {
                            setToolbarTitle("PRACTICE LEAGUE");
                        } else if ("Paid".equalsIgnoreCase(leagueResponse.getLeagueInfo().getLeagueCategory())) {
                            setToolbarTitle("CASH LEAGUE");
                        }

                        // The header adapter reads the whole response, so it is handed over before
                        // the member list is updated.
                        headerDelegate.response = leagueResponse;
                        headerDelegate.notifyPresence();
                        // A league with no members: the list is swapped for the empty message.
                        if (leagueResponse.getLeagueMembers().size() == 0) {
                            rvLeaderBoard.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                            empty.setText(getString(R.string.empty_league_message));
                        } else {
                            rvLeaderBoard.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                        }

                        if (membersOnly) {
                            // The members shown with the page's added are assigned as the member
                            // list and the adapter is invalidated; league info and footers are
                            // left untouched.
                            memberDelegate.members = leagueResponse.getLeagueMembers();
                            memberDelegate.matchStatus = leagueResponse.getMatchStatus();
                            //Invalidate the ui
                            adapter.observable.notifyChanged();
                            // The page number advances only after a page has loaded, so a later
                            // scroll asks for the page after it; with pageNumber 1, page 2 is
                            // fetched and then pageNumber becomes 2.
                            pageNumber++;
                            loadingMore = false;
                        } else {
                            progressBar.setVisibility(View.GONE);
                            mainRel.setVisibility(View.VISIBLE);
                            leagueInfo = leagueResponse.getLeagueInfo();
                            setLeagueInfo();
                            memberDelegate.members = leagueResponse.getLeagueMembers();
                            memberDelegate.matchStatus = leagueResponse.getMatchStatus();
                            adapter.observable.notifyChanged();
                            loadingMore = false;
                        }
                    }
                }
            }

            @Override
            public final void onError(ErrorModel errorModel) {
                loadingMore = false;
                progressBar.setVisibility(View.GONE);
                pull_refresh.setRefreshing(false);
                if (!membersOnly) {
                    showErrorMessage(mainRel, "", errorModel.getError().getMsgText());
                }
            }
        };
    }

    @OnClick(R.id.addTeam)
    public void onClick(View v) {
        String action = v.getTag().toString();
        if (action.equalsIgnoreCase(LeagueAction.CREATE_TEAM.name())) {
            Context activity = getContext();
            Intent i = new Intent(activity, TeamSelectionLanding.class);
            i.putExtra("teamId", 2);
            i.putExtra("callFrom", "league_details");
            activity.startActivity(i);
        } else if (action.equalsIgnoreCase(LeagueAction.SWITCH_TEAM.name()) && navigator != null) {
            navigator.showFragment(SwitchTeamFragment.newInstance("switchteam", switchTeamData.getTeam()), "switchTeam");
        }
    }

    @Override
    public void onStart() {
        // onStart can run many times before onDestroy unregisters, and EventBus throws when the
        // same subscriber registers twice, hence the check.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static menu is cleared so no later instance adds items to a destroyed fragment's
        // menu.
        optionsMenu = null;
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to methods named onEvent by parameter type; a profile refresh
     * reloads page 1 and shows the event's message.
     */
    public void onEvent(MyProfileUpdate event) {
        if ("profile_refresh".equalsIgnoreCase(event.getType())) {
            AppLogger.getInstance();
            AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "profile_ref " + (leagueInfo == null ? "null" : "not null"));
            refreshLeague();
            showSuccessMessage(mainRel, "", event.getMess());
        }
    }

    /**
     * Events are matched by their toString() against fixed keys; anything else is ignored.
     */
    public void onEvent(Object event) {
        if ("league_details".equalsIgnoreCase(event.toString())) {
            AppLogger.getInstance();
            AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "ld " + (leagueInfo == null ? "null" : "not null"));
            refreshLeague();
        } else if ("switchteam_refresh".equalsIgnoreCase(event.toString())) {
            AppLogger.getInstance();
            AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "str " + (leagueInfo == null ? "null" : "not null"));
            showSuccessMessage(mainRel, "", "Switch team Successfully");
            refreshLeague();
        } else if (LeagueActivity.closePanelAction.equalsIgnoreCase(event.toString())) {
            // The close-panel event closes the panel animated and clears the shared flag at once,
            // without waiting for the panel listener.
            slidingPanel.setPanelOpen(false, true);
            isSlidingPanelOpen = false;
        }
    }

    @OnClick({R.id.reJoinRel, R.id.reJoin})
    public void onReJoinClick(View view) {
        Appsee.addEvent("League Join Tapped");
        Analytics.trackEvent(getContext(), new NewEvents("League Join Clicked").addProperty("sportName", CommonUtils.getCurrentSportName()).addProperty("tourId", leagueInfo.getTourId()).addProperty("roundId", leagueInfo.getRoundId()).
                addProperty("leagueId", leagueInfo.getLeagueId()).addProperty("prizeAmount", leagueInfo.getPrizeAmount()).addProperty("leagueEF", leagueInfo.getEntryFee()).addProperty("leagueSize", leagueInfo.getLeagueSize()).addProperty("leagueCategory", leagueInfo.getLeagueCategory()).addProperty("leagueType", leagueInfo.getLeagueType()).
                addProperty("teamCreated", teamCreated).addProperty("isMultiEntry", CommonUtils.isRegisteredNoTeam(leagueInfo.getMultipleEntry())).addProperty("isConfirmed", CommonUtils.isRegisteredNoTeam(leagueInfo.getIsGuaranteed())).addProperty("onboardingFlag", SessionManager.isOnboardingFlow()).addProperty("leaguePosition", leaguePosition).
                addProperty("leagueJoinSource", "leagueDetailsPage").addProperty("isRejoin", true));
        loadingDialog = new LoadingDialog(getContext());
        joinPresenter.joinLeague(leagueInfo, loadingDialog, new LeagueJoinNavigator() {
            @Override
            public final void openHome() {

            }

            @Override
            public final void openLeague(String league_id) {
                EventBus.getDefault().post("joined_league_refresh");
                AppLogger.getInstance();
                AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "onRef " + (leagueInfo == null ? "null" : "not null"));
                refreshLeague();
            }

            @Override
            public final void onJoinFailed() {

            }
        });
    }

    /**
     * Resets paging and fetches page 1 for the current leagueInfo; pull-to-refresh, the events,
     * both joins and view creation all reload the screen through here.
     */
    private void refreshLeague() {
        pageNumber = 1;
        leaderboardLoader.fetchLeagueMembers(1, leagueInfo, createMembersCallback(false));
    }

    @OnClick({R.id.createTeam, R.id.invite})
    public void onInviteClick() {
        OnBoardingSession.getInstance().leagueInfo = leagueInfo;
        AppLogger.getInstance();
        AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "createTeam " + (leagueInfo == null ? "null" : "not null"));
        navigator.showFragment(
                ShareScreen.newInstance(
                        leagueResponse.getLeagueInfo().getInviteCode(),
                        "leagueDetailsPage", leagueInfo.getPrizeAmount()), "invite");
    }

    private boolean isLeagueFull() {
        // Exact equality of current and maximum size from the last response: 10 of 10 is full, 9
        // of 10 is not.
        return leagueResponse.getLeagueInfo().getCurrentSize() == leagueResponse.getLeagueInfo().getLeagueSize();
    }

    private void setLeagueInfo() {
        // The server lists the current user's entries first, so a first member with the current
        // user id marks the league as joined.
        if (leagueResponse != null && leagueResponse.getLeagueMembers().size() > 0 && leagueResponse.getLeagueMembers().get(0).getUserId() == DreamApplication.getCurrentUserId()) {
            leagueInfo.setUserJoined(true);

        }
        if (leagueInfo.isUserJoined()) {
            List<LeagueMember> leagueMembers = new ArrayList<>();
            int userId = DreamApplication.getPreferences().getInt("user_id");
            // Collects the leading run of the user's entries and stops at the first other user;
            // for members [me T1, me T2, other] this keeps two teams.
            for (int i = 0; i < leagueResponse.getLeagueMembers().size(); i++) {
                if (userId == leagueResponse.getLeagueMembers().get(i).getUserId()) {
                    leagueMembers.add(leagueResponse.getLeagueMembers().get(i));
                } else {
                    break;
                }
            }
            switchTeamData.setTeam(leagueMembers);
            // More than one team shows a count such as "3 Teams"; exactly one shows that team's
            // id; none leaves the label as it was.
            if (switchTeamData != null && switchTeamData.getTeam().size() > 0) {
                if (switchTeamData.getTeam().size() > 1) {
                    teamJoinCountTxt.setText(switchTeamData.getTeam().size() + " Teams");
                } else {
                    teamJoinCountTxt.setText("Team " + switchTeamData.getTeam().get(0).getTeamId());
                }
            }

        }
        if (leagueInfo.getLeagueCategory().equalsIgnoreCase(LeagueInfo.LeagueCategory.FREE.toString())) {
            showFreeLeagueInfo();
        } else if (leagueInfo.getLeagueCategory().equalsIgnoreCase(LeagueInfo.LeagueCategory.PAID.toString())) {
            showPaidLeagueInfo();
        }

        setWinnings(leagueInfo.getPrizeAmount());
        setWinnersCount(leagueInfo.getNoOfWinners());
        textFee.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(leagueInfo.getEntryFee().doubleValue()));
        updateSpots(leagueInfo.getLeagueSize(), leagueInfo.getCurrentSize());
        setDescriptionVisibility(leagueInfo.getIsGuaranteed() > 0, leagueInfo.getMultipleEntry() > 0);
        // An empty match status means joining is still open; the branches then cover a full
        // league, a joined league and a league not yet joined.
        if (leagueResponse.getMatchStatus().equalsIgnoreCase("")) {
            //join League
            share.setVisibility(View.GONE);
            if (isLeagueFull()) {
                //League full screen
                reJoin_footer.setVisibility(View.GONE);
                addTeam.setText("Switch Team");
                addTeam.setTag(LeagueAction.SWITCH_TEAM.name());
                if (leagueInfo.isUserJoined()) {
                    teamRel.setVisibility(View.VISIBLE);
                } else {
                    teamRel.setVisibility(View.GONE);
                }
                progress.setVisibility(View.GONE);
                actionJoin.setVisibility(View.GONE);
            } else if (leagueInfo.isUserJoined()) {
                //League joined screen
                addTeam.setText("Switch Team");
                addTeam.setTag(LeagueAction.SWITCH_TEAM.name());
                teamRel.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                actionJoin.setVisibility(View.GONE);
                // A league that allows one entry shows the rejoin footer with its rejoin control
                // hidden; a multi-entry league shows both.
                if (leagueResponse.getLeagueInfo().getMultipleEntry() == 0) {
                    footer_rel.setVisibility(View.VISIBLE);
                    actionJoin.setVisibility(View.GONE);
                    reJoin_footer.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.reJoinRel).setVisibility(View.GONE);
                } else {
                    footer_rel.setVisibility(View.VISIBLE);
                    reJoin_footer.setVisibility(View.VISIBLE);
                }
                // When the user already holds the configured maximum number of teams, the
                // add/switch label is hidden; a full league then also hides all footers, while an
                // open one keeps only the plain footer.
                GameConfig config = DreamApplication.getServiceLocator().repository.getSelectedConfig();
                if (switchTeamData != null && switchTeamData.getTeam().size() >= config.getMaxTeamsAllowed()) {
                    addTeam.setVisibility(View.GONE);
                    if (isLeagueFull()) {
                        footer.setVisibility(View.GONE);
                        reJoin_footer.setVisibility(View.GONE);
                        footer_rel.setVisibility(View.GONE);
                    } else {
                        footer_rel.setVisibility(View.VISIBLE);
                        footer.setVisibility(View.VISIBLE);
                        reJoin_footer.setVisibility(View.GONE);
                    }
                } else {
                    addTeam.setVisibility(View.VISIBLE);
                }
            } else {
                // Not joined and not full: the join button and fill progress are shown.
                teamRel.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                actionJoin.setVisibility(View.VISIBLE);
            }
        } else {
            // Once the match has a status, joining is over: join, rejoin, team row, descriptions
            // and divider are hidden.
            progress.setVisibility(View.GONE);
            actionJoin.setVisibility(View.GONE);
            reJoin_footer.setVisibility(View.GONE);
            teamRel.setVisibility(View.GONE);
            setDescriptionVisibility(false, false);
            rootView.findViewById(R.id.div).setVisibility(View.GONE);
            // A completed match offers sharing only when there are members; the plain-text share
            // intent uses the text built in the members callback.
            if (leagueResponse.getMatchStatus().equalsIgnoreCase(getString(R.string.matchCompleted))) {
                footer_rel.setVisibility(View.VISIBLE);
                if (leagueResponse.getLeagueMembers().size() > 0) {
                    share.setVisibility(View.VISIBLE);
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(sendIntent, " " + shareText));
                        }
                    });
                } else {
                    share.setVisibility(View.GONE);
                }

            } else {
                // Other statuses hide both the footer and the share button.
                footer_rel.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
            }
        }
        // Load further leaderboard pages on scroll; the scroll listener is created once and reset afterwards
        DreamRecyclerView leaderBoard = rvLeaderBoard;
        // Replaced on each redraw so it reads the current state; it asks for pageNumber + 1 only
        // while no page is pending and fewer members are shown than the league's current size.
        leaderBoard.paginateListener = new DreamRecyclerView.OnPaginateListener() {
            @Override
            public final void onLoadMore(int currentPage) {
                // Loads the next page only when no page is pending and fewer members are shown
                // than the league's current size.
                if (!loadingMore && leagueInfo != null && memberDelegate.members.size() < leagueInfo.getCurrentSize()) {
                    loadingMore = true;
                    leaderboardLoader.fetchLeagueMembers(pageNumber + 1, leagueInfo, createMembersCallback(true));
                }
            }
        };
        // The scroll listener is added only once so listeners do not pile up across refreshes; on
        // later calls only its visibleThreshold is set to 5.
        if (leaderBoard.paginationScrollListener == null) {
            leaderBoard.paginationScrollListener = leaderBoard.new PaginationScrollListener();
            DreamRecyclerView.PaginationScrollListener listener = leaderBoard.paginationScrollListener;
            leaderBoard.addOnScrollListener(listener);
        } else {
            leaderBoard.paginationScrollListener.visibleThreshold = 5;
        }
    }

    /**
     * Shows the prize, split and fee sections and hides the practice ones; it also sets prize and
     * winner count, which callers set again afterwards.
     */
    private void showPaidLeagueInfo() {
        sectionWinnings.setVisibility(View.VISIBLE);
        sectionSplit.setVisibility(View.VISIBLE);
        sectionLeagueInfoFee.setVisibility(View.VISIBLE);
        sectionPracticeLeague.setVisibility(View.GONE);
        sectionLeagueInfoPracticeFee.setVisibility(View.GONE);
        setWinnings(leagueInfo.getPrizeAmount());
        setWinnersCount(leagueInfo.getNoOfWinners());
    }

    /**
     * Mirror of the paid layout: prize, split and fee are hidden and the practice sections shown.
     */
    private void showFreeLeagueInfo() {
        sectionWinnings.setVisibility(View.GONE);
        sectionSplit.setVisibility(View.GONE);
        sectionLeagueInfoFee.setVisibility(View.GONE);
        sectionPracticeLeague.setVisibility(View.VISIBLE);
        sectionLeagueInfoPracticeFee.setVisibility(View.VISIBLE);
    }

    /**
     * The fill bar uses the league size as max and the current size as progress; for 10 spots with
     * 7 used, the total text gets 10 and the spots-left text gets 3.
     */
    private void updateSpots(int total, int used) {
        progressFill.setMax(total);
        progressFill.setProgress(used);
        setTemplateText(textNumTeams, R.string.template_row_league_info_spots_total, "num_spots_total", String.valueOf(total));
        setTemplateText(textSpotsLeft, R.string.template_row_league_info_spots_left, "num_spots_left", String.valueOf(total - used));
    }

    /**
     * Replaces each "{key}" placeholder in the string resource with the value; text without the
     * placeholder is set unchanged.
     */
    private static void setTemplateText(TextView view, int resId, String key, String value) {
        String text = view.getContext().getText(resId).toString();
        text = text.replace("{" + key + "}", value);
        view.setText(text);
    }

    /**
     * A false flag hides its description; a true flag leaves that view's visibility as it is.
     */
    private void setDescriptionVisibility(boolean guaranteed, boolean multipleEntry) {
        if (!guaranteed) {
            descNoCancel.setVisibility(View.GONE);
        }
        if (!multipleEntry) {
            descAllowMulti.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.action_league_info_join)
    void onOptedToJoinLeague(View actionJoin) {
        loadingDialog = new LoadingDialog(getContext());
        Appsee.addEvent("League Join Tapped");
        Analytics.trackEvent(getContext(), new NewEvents("League Join Clicked").addProperty("sportName", CommonUtils.getCurrentSportName()).addProperty("tourId", leagueInfo.getTourId()).addProperty("roundId", leagueInfo.getRoundId()).
                addProperty("leagueId", leagueInfo.getLeagueId()).addProperty("prizeAmount", leagueInfo.getPrizeAmount()).addProperty("leagueEF", leagueInfo.getEntryFee()).addProperty("leagueSize", leagueInfo.getLeagueSize()).addProperty("leagueCategory", leagueInfo.getLeagueCategory()).addProperty("leagueType", leagueInfo.getLeagueType()).
                addProperty("teamCreated", teamCreated).addProperty("isMultiEntry", CommonUtils.isRegisteredNoTeam(leagueInfo.getMultipleEntry())).addProperty("isConfirmed", CommonUtils.isRegisteredNoTeam(leagueInfo.getIsGuaranteed())).addProperty("onboardingFlag", SessionManager.isOnboardingFlow()).addProperty("leaguePosition", leaguePosition).
                addProperty("leagueJoinSource", "leagueDetailsPage").addProperty("isRejoin", false));
        joinPresenter.joinLeague(leagueInfo, loadingDialog, new LeagueJoinNavigator() {
            @Override
            public final void openHome() {

            }

            @Override
            public final void openLeague(String league_id) {
                AppLogger.getInstance();
                AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "onOptedToJoinLeague " + (leagueInfo == null ? "null" : "not null"));
                refreshLeague();
                joinCallback.openLeague(league_id);
            }

            @Override
            public final void onJoinFailed() {

            }
        });
    }

    private void setWinnings(double winnings) {
        // The currency symbol resource is followed by the amount formatted by CommonUtils.
        textWinnings.setText(DreamApplication.getInstance().getString(R.string.rs_symbol) + CommonUtils.formatAmount(winnings));
    }

    private void setWinnersCount(int winners) {
        // The count is kept as the tag for the split click handler. More than one winner gets the
        // plural label, blue text and the arrow; one or zero get the singular label, grey text and
        // no arrow.
        textSplit.setTag(winners);
        if (winners > 1) {
            textSplit.setText(String.valueOf(winners) + " " + DreamApplication.getInstance().getString(R.string.winners));
            textSplit.setTextColor(getResources().getColor(R.color.flat_blue));
            arrow.setVisibility(View.VISIBLE);
        } else {
            textSplit.setText(String.valueOf(winners) + " " + DreamApplication.getInstance().getString(R.string.winner));
            textSplit.setTextColor(getResources().getColor(R.color.greyish_brown));
            arrow.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the share message: a Branch link carrying the user id, campaign fields, referral code
     * and block flag, followed by the sport, stored team name, first member's rank and tour name.
     */
    private String shareMsg() {

        String msg;
        String sport = CommonUtils.getCurrentSportName();

        boolean blockReferral = new LoginManager().isReferralBlocked();
        Prefs prefs = DreamApplication.getPreferences();
        new ReferralRepository().getTotalVerificationBonus();
        String userId = prefs.getInt("user_id") + "";
        // Arithmetic runs left to right before the string is appended: user_id 10 gives 10 * 2 + 4
        // = 24 and then "24".
        String userReferralCode = (Integer.parseInt(userId) * 2) + 4 + "";
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject().addContentMetadata("userID", userId).addContentMetadata(CampaignData.UTM_SRC_KEY, "referral").addContentMetadata(CampaignData.UTM_MED_KEY, "android").addContentMetadata(CampaignData.UTM_CAMPAIGN_KEY, "android").addContentMetadata(CampaignData.UTM_CONTENT_KEY, "referral-share").addContentMetadata(CampaignData.UTM_REF_KEY, userReferralCode).addContentMetadata("block_referral", String.valueOf(blockReferral));
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setFeature("Referral Invite");
        // The short link is returned directly by this call, so the message is complete when the
        // method returns.
        String shareURL = branchUniversalObject.getShortUrl(getContext(), linkProperties);

        // The first member is the current user's top entry when the user is in the league; the
        // caller ensures the list is not empty.
        msg = "I just won playing Fantasy " + sport + " on Dream11 | My team " + DreamApplication.getPreferences()
                .getString("team_name") + " finished " + leagueResponse.getLeagueMembers().get(0).getRank() + " in the " + leagueResponse.getTours().getTourName()
                + " match Click " + shareURL + " to join Dream11 and play Fantasy " + sport;
        return msg;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts screen tracking each time the fragment resumes.
        Appsee.startScreen("League Leaderboard");
        AppLogger.getInstance();
        AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "onPause " + (leagueInfo == null ? "null" : "not null"));
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.getInstance();
        AppLogger.log(AppLogger.LogScreen.leagueDetails.name(), "onPause " + (leagueInfo == null ? "null" : "not null"));
    }

    /**
     * Stored by name as the addTeam view's tag and compared case-insensitively in onClick.
     */
    public enum LeagueAction {
        CREATE_TEAM, SWITCH_TEAM
    }

    /**
     * Passed to LeagueMemberAdapter so MemberFetchCallback can reach this fragment's views and
     * fields.
     */
    public final class TeamSwitchHolder {
        // Gives callbacks declared outside this class access to the owning fragment
        public final LeagueDetailsFragment fragment = LeagueDetailsFragment.this;
    }
}
