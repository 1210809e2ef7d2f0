/*
 * Fragment screen where the user chooses which of their teams to use for each league entry, then
 * submits a switch request. On first creation it reads the arguments, picks a mode, and asks
 * MyTeamsLoader for the teams. The fetch callback builds SwitchTeamAdapter and a
 * JoinedTeamsListener that replaces this fragment's selectedTeamIds with the adapter's list.
 * Previewing a team fills and opens a sliding panel. joinLeague requires exactly one selected team
 * per league member, then pairs them by index into a SwitchTeamRequest. String events on EventBus
 * trigger refetches; a successful switch pops the fragment and posts "switchteam_refresh".
 */
package com.app.dream11.LeagueListing.SwitchTeam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.LeagueMember;
import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.Model.SwitchTeamMember;
import com.app.dream11.Model.SwitchTeamRequest;
import com.app.dream11.MyTeams.MyTeamActionListener;
import com.app.dream11.MyTeams.SwitchTeamListener;
import com.app.dream11.MyTeams.SwitchTeamResponseCallback;
import com.app.dream11.MyTeams.MyTeamsLoader;
import com.app.dream11.MyTeams.MyTeamsManager;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.TeamPreivew.PreviewPitchView;
import com.app.dream11.TeamSelection.TeamSelectionLanding;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.UI.SlidingPanel;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.storage.Keys;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SwitchTeamFragment extends BaseFragment {
    @BindView(R.id.progressBar7)
    ProgressBar progressBar;

    @BindView(R.id.rv_myTeams)
    RecyclerView recyclerView;
    @BindView(R.id.panel_menu)
    SlidingPanel slidingPanel;

    @BindView(R.id.placeHolderPreview)
    ViewGroup placeHolderPreview;

    @BindView(R.id.teamNo)
    CustomTextView teamNo;

    @BindView(R.id.edit)
    CustomTextView edit;

    @BindView(R.id.reJoin_footer)
    LinearLayout reJoin_footer;

    @BindView(R.id.footer)
    LinearLayout footer;

    @BindView(R.id.pageTitle)
    CustomTextView pageTitle;

    @BindView(R.id.reJoin)
    CustomButton switchButton;

    /**
     * Created in onCreateView and added to placeHolderPreview; onPreviewTeam loads the chosen team
     * into it.
     */
    PreviewPitchView teamPreview;
    MyTeamActionListener teamListener;
    MyTeamResponse myTeams;
    View rootView;
    int selectedCount = 0;
    String callFrom;
    /**
     * Holds "join", "rejoin" or "SWITCH TEAMS"; it picks the page title and footers and is also
     * used as the toolbar title.
     */
    String mode;
    static String callFromKey = "callfrom";
    static String joinedTeamIdsKey = "JoinedTeamIds";
    /**
     * Comes from the arguments; its size is the exact number of teams joinLeague requires, and
     * entry i is paired with selectedTeamIds entry i.
     */
    List<LeagueMember> leagueMembers;
    /**
     * Replaced by the adapter's own list through JoinedTeamsListener after each fetch, so both
     * refer to one list.
     */
    List<Integer> selectedTeamIds = new ArrayList<>();
    private MyTeamsLoader teamsLoader;

    /**
     * The list is stored as a Serializable, so a non-null list must be a Serializable
     * implementation or the cast throws; a null list later selects join mode.
     */
    public static SwitchTeamFragment newInstance(String callFrom, List<LeagueMember> joinedTeamIds) {
        Bundle args = new Bundle();
        SwitchTeamFragment fragment = new SwitchTeamFragment();
        args.putString(callFromKey, callFrom);
        args.putSerializable(joinedTeamIdsKey, (Serializable) joinedTeamIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives view recreation. Returning it skips inflation, binding and refetching;
        // only the toolbar title is reset, to "SWITCH TEAMS" rather than mode.
        if (rootView != null) {
            setToolbarTitle("SWITCH TEAMS");
            return rootView;
        }
        // Without arguments, callFrom and leagueMembers stay null and the mode becomes join.
        if (getArguments() != null) {
            callFrom = getArguments().getString(callFromKey);
            leagueMembers = (List<LeagueMember>) getArguments().getSerializable(joinedTeamIdsKey);
        }
        setToolbarTitle("SWITCH TEAMS");
        rootView = inflater.inflate(R.layout.teams_selection_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Null leagueMembers gives "join". Otherwise callFrom equal to "switchteam" in any case
        // gives "SWITCH TEAMS", and anything else gives "rejoin". callFrom must be non-null
        // whenever leagueMembers is.
        mode = leagueMembers == null ? JoinMode.join.name() :
                callFrom.equalsIgnoreCase("switchteam") ? "SWITCH TEAMS" : JoinMode.rejoin.name();
        pageTitle.setVisibility(View.VISIBLE);
        // Join and rejoin share the formatted title with the upper-cased mode; the "SWITCH TEAMS"
        // mode gets a fixed title.
        if (JoinMode.join.name().equalsIgnoreCase(mode)) {
            pageTitle.setText(getString(R.string.multiple_team_selection_title, mode.toUpperCase()));
        } else if (JoinMode.rejoin.name().equalsIgnoreCase(mode)) {
            pageTitle.setText(getString(R.string.multiple_team_selection_title, mode.toUpperCase()));
        } else {
            pageTitle.setText("CHOOSE TEAMS TO JOIN THIS LEAGUE WITH");
        }
        footer.setVisibility(View.GONE);

        setToolbarTitle(mode);

        switchButton.setText("SWITCH TEAMS");

        teamsLoader = new MyTeamsLoader();

        // teamListener is only assigned further down. The adapter built in the fetch callback
        // receives whatever teamListener holds when that callback runs.
        teamsLoader.fetchLeagueTeams(leagueMembers, createTeamsCallback());

        teamPreview = new PreviewPitchView(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        teamPreview.setLayoutParams(layoutParams);
        placeHolderPreview.addView(teamPreview);
        // Sport for the pitch preview comes from the stored siteIdKey preference.
        teamPreview.setSport(DreamApplication.getPreferences().getString(Keys.siteIdKey));
        slidingPanel.setOnPanelListener(new SlidingPanel.PanelListener() {
            @Override
            public void onPanelClosed() {
                // Runs 500 ms after the panel closes. It reads myTeams, which is only set once the
                // team fetch succeeds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slidingPanel.setVisibility(View.GONE);
                        // Same footer choice as the fetch callback, restoring the footers that
                        // onPreviewTeam hid.
                        if (mode.equalsIgnoreCase(JoinMode.rejoin.name())) {
                            reJoin_footer.setVisibility(View.VISIBLE);
                            footer.setVisibility(View.INVISIBLE);
                        } else {
                            ((CustomButton) rootView.findViewById(R.id.addTeam)).setText("SWITCH TEAMS");
                            footer.setVisibility(View.GONE);
                            reJoin_footer.setVisibility(View.INVISIBLE);
                        }
                        GameConfig config = DreamApplication.getServiceLocator().repository.getSelectedConfig();
                        // Set after the mode branch, so reJoin_footer ends visible in every mode.
                        reJoin_footer.setVisibility(View.VISIBLE);
                        // Hides the create button once the selected game config reports the
                        // current team count over its limit.
                        if (config.isMaxTeamLimitExceed(myTeams.getUserTeams().size())) {
                            rootView.findViewById(R.id.createTeam).setVisibility(View.GONE);
                        } else
                            rootView.findViewById(R.id.createTeam).setVisibility(View.VISIBLE);

                    }
                }, 500);
            }

            @Override
            public void onPanelOpened() {

            }
        });


        // Preview path: hides both footers and the info footer, opens the panel, draws the team,
        // and stores its id on edit for EditTeam; onEditTeam does nothing.
        teamListener = new MyTeamActionListener() {
            @Override
            public void onPreviewTeam(MyTeamModel item) {
                rootView.findViewById(R.id.panelContent).setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                rootView.findViewById(R.id.infoFooter).setVisibility(View.GONE);
                reJoin_footer.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                slidingPanel.setPanelOpen(true, true);
                slidingPanel.setVisibility(View.VISIBLE);
                teamPreview.setTeam(item.getUserTeam());
                teamNo.setText("Team " + item.getTeamId());
                // EditTeam unboxes this tag to an int, so it relies on a preview having set it
                // first.
                edit.setTag(item.getTeamId());
            }

            @Override
            public void onEditTeam(MyTeamModel item) {

            }
        };
        return rootView;
    }

    /**
     * Opens TeamSelectionLanding for the previewed team with callFrom "switchteam" and request
     * code 1, then closes the panel.
     */
    @OnClick(R.id.edit)
    public void EditTeam(View view) {
        int teamId = (int) view.getTag();
        Intent intent = new Intent(getContext(), TeamSelectionLanding.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("callFrom", "switchteam");
        startActivityForResult(intent, 1);
        slidingPanel.setPanelOpen(false, false);
    }

    @OnClick(R.id.close)
    public void close(View view) {
        slidingPanel.setPanelOpen(false, true);
    }

    /**
     * Does nothing until a fetch has set myTeams. The new team's id is the current count plus one,
     * so with 3 teams it asks for team 4.
     */
    @OnClick(R.id.createTeam)
    public void createTeam(View view) {
        if (myTeams == null) {
            return;
        }
        Intent intent = new Intent(getContext(), TeamSelectionLanding.class);
        intent.putExtra("teamId", myTeams.getUserTeams().size() + 1);
        intent.putExtra("callFrom", "switchteam");
        startActivityForResult(intent, 1);
    }

    /**
     * Bound to both reJoin and addTeam; it does nothing if either list is null.
     */
    @OnClick({R.id.reJoin, R.id.addTeam})
    public void joinLeague() {
        if (selectedTeamIds != null && leagueMembers != null) {
            // Count must match exactly: with 2 league members and 1 selected id, it shows "Please
            // select any 2 teams".
            if (selectedTeamIds.size() < leagueMembers.size()) {
                showErrorMessage(rootView.findViewById(R.id.mainRel), "", "Please select any " + leagueMembers.size() + " teams");
            } else if (selectedTeamIds.size() > leagueMembers.size()) {
                showErrorMessage(rootView.findViewById(R.id.mainRel), "", "Can't select more than " + leagueMembers.size() + "teams");
            } else {
                SwitchTeamRequest request = new SwitchTeamRequest();
                List<SwitchTeamMember> members = new ArrayList<>();
                // Pairs by index. With members [A, B] and ids [5, 2], team 5 goes to A's relation
                // and league, and team 2 to B's. The id order is the order in which ids were added
                // to the list.
                for (int i = 0; i < leagueMembers.size(); i++) {
                    SwitchTeamMember member = new SwitchTeamMember();
                    member.setTeamId(selectedTeamIds.get(i));
                    member.setRlId(leagueMembers.get(i).getLeagueRlnId());
                    member.setLeagueId(leagueMembers.get(i).getLeagueId());
                    members.add(member);
                }
                request.setTeamsInLeague(members);
                // Dismissed in both callbacks below.
                LoadingDialog loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
                MyTeamsLoader loader = teamsLoader;
                com.app.dream11.core.app.ResponseCallback listener = new com.app.dream11.core.app.ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Acts only while attached. It pops this fragment off the back stack and
                        // tells listeners to refresh.
                        if (!isDetachedFromActivity()) {
                            loadingDialog.dismiss();
                            if (getActivity() != null) {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                            EventBus.getDefault().post("switchteam_refresh");
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        // The error object is expected to be an ErrorModel; its message text is
                        // shown at mainRel.
                        ErrorModel e = (ErrorModel) error;
                        loadingDialog.dismiss();
                        showErrorMessage(rootView.findViewById(R.id.mainRel), "", e.getError().getMsgText());
                    }
                };
                // Send the switch request; the result travels back through the manager and loader callbacks
                MyTeamsManager manager = loader.myTeamsManager;
                SwitchTeamListener loaderCallback = new SwitchTeamListener(loader, listener);
                Call call = manager.service.getApi().switchTeams(request);
                SwitchTeamResponseCallback managerCallback = new SwitchTeamResponseCallback(manager, loaderCallback);
                // Each callback is handed the next one: RetryCallback wraps managerCallback, which
                // holds loaderCallback, which holds listener.
                call.enqueue(new RetryCallback(managerCallback));
            }
        }

    }

    /**
     * onStart can run many times while unregistering waits for onDestroy, so the isRegistered
     * check keeps registration to one.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted object and compares its toString case-insensitively. "multipal_team"
     * is forwarded as "league_refresh". "league_rejoin" and "switchteam" refetch, which replaces
     * the adapter.
     */
    public void onEvent(Object event) {
        if ("multipal_team".equalsIgnoreCase(event.toString())) {
            EventBus.getDefault().post("league_refresh");
        } else if ("league_rejoin".equalsIgnoreCase(event.toString())) {
            teamsLoader.fetchLeagueTeams(leagueMembers, createTeamsCallback());
        } else if ("switchteam".equalsIgnoreCase(event.toString())) {
            teamsLoader.fetchLeagueTeams(leagueMembers, createTeamsCallback());
        }

    }

    /**
     * A new callback per fetch; onStart shows the progress bar and onFinish hides it.
     */
    @NonNull
    private ResponseCallback createTeamsCallback() {
        return new ResponseCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(ErrorModel error) {
                showErrorMessage(rootView.findViewById(R.id.mainRel), "", error.getError().getMsgText());
            }

            @Override
            public void onSuccess(Object result) {
                // Adopts the adapter's list by reference, so joinLeague reads the same ids the
                // adapter maintains.
                JoinedTeamsListener selectionListener = new JoinedTeamsListener() {
                    @Override
                    public void onJoinedTeamsChanged(List<Integer> selectedTeamIds) {
                        SwitchTeamFragment.this.selectedTeamIds = selectedTeamIds;
                    }
                };
                myTeams = (MyTeamResponse) result;
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                // Seeds the adapter with ids of teams already flagged selected, in response order:
                // teams 1, 2, 3 with 1 and 3 selected give [1, 3].
                List<Integer> joinedTeamIds = new ArrayList<>();
                for (int i = 0; i < ((MyTeamResponse) result).getUserTeams().size(); i++) {
                    if (((MyTeamResponse) result).getUserTeams().get(i).isSelected()) {
                        joinedTeamIds.add(((MyTeamResponse) result).getUserTeams().get(i).getTeamId());
                    }
                }
                // mainRel is passed as the snackbar anchor for the adapter's cap message.
                SwitchTeamAdapter adapter = new SwitchTeamAdapter(rootView.findViewById(R.id.mainRel), leagueMembers, getContext(), (MyTeamResponse) result, teamListener, selectionListener, joinedTeamIds);
                recyclerView.setAdapter(adapter);

                if (mode.equalsIgnoreCase(JoinMode.rejoin.name())) {
                    reJoin_footer.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.INVISIBLE);
                } else {
                    ((CustomButton) rootView.findViewById(R.id.addTeam)).setText("SWITCH TEAMS");
                    footer.setVisibility(View.GONE);
                    reJoin_footer.setVisibility(View.INVISIBLE);
                }
                // Same footer and create-button logic as onPanelClosed, run as soon as the teams
                // arrive.
                GameConfig config = DreamApplication.getServiceLocator().repository.getSelectedConfig();
                reJoin_footer.setVisibility(View.VISIBLE);
                if (config.isMaxTeamLimitExceed(myTeams.getUserTeams().size())) {
                    rootView.findViewById(R.id.createTeam).setVisibility(View.GONE);
                } else
                    rootView.findViewById(R.id.createTeam).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }

        };
    }

    /**
     * Called by the adapter with its live selection list whenever an id is added or removed.
     */
    public interface JoinedTeamsListener {
        void onJoinedTeamsChanged(List<Integer> selectedTeamIds);
    }

    /**
     * Its names are compared with mode case-insensitively; "SWITCH TEAMS" matches neither.
     */
    private enum JoinMode {
        join, rejoin
    }

}
