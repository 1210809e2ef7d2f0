/*
 * Lets the user choose one of their teams to join or rejoin a league, with a sliding panel that
 * previews a team on a pitch view. onCreateView reads the arguments and picks join or rejoin mode
 * depending on whether joined team ids were passed. It then starts a team fetch, and the fetch
 * callback builds a fresh MultipleTeamAdapter and sets the footer state. The adapter reports
 * choices back into selectedTeamId, which drives the footer colours and joinLeague. The EventBus
 * strings "multipal_team" and "league_rejoin" trigger a refetch, and the create, add and edit
 * actions open TeamSelectionLanding.
 */
package com.app.dream11.LeagueListing.MutipalTeam;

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
import com.app.dream11.LeagueListing.QuickCheckListener;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.MyTeams.MyTeamActionListener;
import com.app.dream11.MyTeams.MyTeamsLoader;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.TeamPreivew.PreviewPitchView;
import com.app.dream11.TeamSelection.TeamSelectionLanding;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.SlidingPanel;
import com.app.dream11.core.storage.Keys;

import de.greenrobot.event.EventBus;

public class MultipleTeamFragment extends BaseFragment {

    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.reJoin_footer)
    LinearLayout reJoin_footer;
    @BindView(R.id.rv_myTeams)
    RecyclerView recyclerView;
    @BindView(R.id.join)
    CustomButton join;
    @BindView(R.id.reJoin)
    CustomButton reJoin;
    @BindView(R.id.progressBar7)
    ProgressBar progressBar;
    @BindView(R.id.panel_menu)
    SlidingPanel slidingPanel;
    @BindView(R.id.teamNo)
    CustomTextView teamNo;
    @BindView(R.id.edit)
    CustomTextView edit;
    @BindView(R.id.pageTitle)
    CustomTextView pageTitle;
    /**
     * Built in code rather than bound, and added to placeHolderPreview in onCreateView.
     */
    PreviewPitchView teamPreview;
    @BindView(R.id.placeHolderPreview)
    ViewGroup placeHolderPreview;
    MyTeamActionListener teamListener;
    MyTeamResponse userTeamResponse;
    View rootView;
    /**
     * Team id chosen in the list. 0 means none, and joinLeague refuses to go on while it is 0.
     */
    int selectedTeamId = 0;

    String joinType;

    /**
     * Bundle keys shared by newInstance and onCreateView.
     */
    static String callFromKey="callfrom";
    static String joinedTeamIdsKey="JoinedTeamIds";

    String callFrom;
    String joinedTeamIds;
    private MyTeamsLoader teamLoader;

    private enum JoinMode {
        join, rejoin;
    }

    /**
     * joinedTeamIds may be null. onCreateView treats null as join mode and any other value as
     * rejoin mode.
     */
    public static MultipleTeamFragment newInstance(String callFrom, String joinedTeamIds) {
        Bundle args = new Bundle();
        MultipleTeamFragment fragment = new MultipleTeamFragment();
        args.putString(callFromKey, callFrom);
        args.putString(joinedTeamIdsKey, joinedTeamIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the already inflated view
        if (rootView != null) return rootView;
        if (getArguments() != null) {
            callFrom = getArguments().getString(callFromKey);
            joinedTeamIds=getArguments().getString(joinedTeamIdsKey);
        }
        rootView = inflater.inflate(R.layout.teams_selection_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Example: newInstance(x, null) gives "join", and any non-null id string gives "rejoin".
        joinType = joinedTeamIds == null ? JoinMode.join.name() : JoinMode.rejoin.name();
        pageTitle.setVisibility(View.VISIBLE);
        // Both branches set the same title, formatted with the upper-cased mode name, such as
        // "JOIN".
        if (JoinMode.join.name().equalsIgnoreCase(joinType)) {
            pageTitle.setText(getString(R.string.multiple_team_selection_title, joinType.toUpperCase()));
        } else if (JoinMode.rejoin.name().equalsIgnoreCase(joinType)) {
            pageTitle.setText(getString(R.string.multiple_team_selection_title, joinType.toUpperCase()));
        }
        setToolbarTitle(joinType);
        teamLoader = new MyTeamsLoader();
        // Results arrive through createTeamsCallback, which builds a new adapter for each
        // response.
        teamLoader.fetchMyTeams(joinedTeamIds, createTeamsCallback());

        teamPreview = new PreviewPitchView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        teamPreview.setLayoutParams(params);
        placeHolderPreview.addView(teamPreview);
        // The sport comes from the stored site id preference.
        teamPreview.setSport(DreamApplication.getPreferences().getString(Keys.siteIdKey));

        slidingPanel.setOnPanelListener(new SlidingPanel.PanelListener() {
            @Override
            public void onPanelClosed() {
                // After 500 ms the panel is hidden and the footer for the current mode is
                // restored. Without this, the footers hidden by onPreviewTeam would stay gone.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slidingPanel.setVisibility(View.GONE);
                        if(joinType.equalsIgnoreCase(JoinMode.rejoin.name())){
                            reJoin_footer.setVisibility(View.VISIBLE);
                            footer.setVisibility(View.INVISIBLE);
                            updateFooterColors();
                        }else {
                            ((CustomButton)rootView.findViewById(R.id.join)).setText(getString(R.string.action_join_league_join));
                            footer.setVisibility(View.VISIBLE);
                            reJoin_footer.setVisibility(View.INVISIBLE);
                            updateFooterColors();
                        }
                        // If the configured team limit is exceeded for the current team count,
                        // both the create and add entries are hidden. Otherwise the mode's footer
                        // and the create entry are shown.
                        if (DreamApplication.getServiceLocator().repository.getSelectedConfig().isMaxTeamLimitExceed(userTeamResponse.getUserTeams().size())) {
                            rootView.findViewById(R.id.createTeam).setVisibility(View.GONE);
                            rootView.findViewById(R.id.addTeam).setVisibility(View.GONE);
                        } else {
                            if(joinType.equalsIgnoreCase(JoinMode.join.name())) {
                                footer.setVisibility(View.VISIBLE);
                            }else {
                                reJoin_footer.setVisibility(View.VISIBLE);
                            }
                            rootView.findViewById(R.id.createTeam).setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);

            }

            @Override
            public void onPanelOpened() {

            }
        });

        teamListener = new MyTeamActionListener() {
            @Override
            public final void onPreviewTeam(MyTeamModel model) {
                // Opening a preview hides the info footer and both join footers so the panel has
                // the screen; onPanelClosed brings the join footers back.
                rootView.findViewById(R.id.panelContent).setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                rootView.findViewById(R.id.infoFooter).setVisibility(View.GONE);
                reJoin_footer.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                slidingPanel.setPanelOpen(true, true);
                slidingPanel.setVisibility(View.VISIBLE);
                teamPreview.setTeam(model.getUserTeam());
                teamNo.setText("Team " + model.getTeamId());
                // The team id is stored on the edit label so that EditTeam can read it back.
                edit.setTag(model.getTeamId());


            }

            @Override
            public void onEditTeam(MyTeamModel model) {

            }
        };

        return rootView;
    }

    @OnClick(R.id.edit)
    public void EditTeam(View v) {
        // Relies on onPreviewTeam having tagged the edit label first, because a null tag would
        // throw on the cast to int.
        int teamId = (int) v.getTag();
        Intent intent = new Intent(getContext(), TeamSelectionLanding.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("callFrom", "multipal_team");
        startActivityForResult(intent, 1);
        // Closes the panel without animation while the editor opens.
        slidingPanel.setPanelOpen(false, false);
    }

    final void updateFooterColors() {
        // Green marks a chosen team and warm grey marks none. Both buttons are recoloured because
        // only one of the two footers is visible at a time.
        if(selectedTeamId!= 0) {
            reJoin.setBackgroundColor(getContext().getResources().getColor(R.color.green));
            join.setBackgroundColor(getContext().getResources().getColor(R.color.green));
        }else {
            reJoin.setBackgroundColor(getContext().getResources().getColor(R.color.warm_grey));
            join.setBackgroundColor(getContext().getResources().getColor(R.color.warm_grey));
        }
    }

    @OnClick(R.id.close)
    public void close(View v) {
        slidingPanel.setPanelOpen(false, true);
    }

    @OnClick(R.id.createTeam)
    public void createTeam(View v) {
        Intent intent = new Intent(getContext(), TeamSelectionLanding.class);
        // The new team's id is the current count plus one. Example: with 3 teams, the editor opens
        // team 4.
        intent.putExtra("teamId", userTeamResponse.getUserTeams().size()+1);
        intent.putExtra("callFrom", "league_rejoin");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.addTeam)
    public void addTeam(View v) {
        Intent intent = new Intent(getContext(), TeamSelectionLanding.class);
        // Same id rule as createTeam; only the callFrom value differs.
        intent.putExtra("teamId", userTeamResponse.getUserTeams().size()+1);
        intent.putExtra("callFrom", "multipal_team");
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.join, R.id.reJoin})
    public void joinLeague() {
        if(selectedTeamId !=0) {
        // The choice goes to a listener held by the league listing repository. If none is set, the
        // click does nothing.
        QuickCheckListener.TeamSelectionListener callback = DreamApplication.getServiceLocator().getLeagueListingRepository().listenerOption;
            if(callback != null) {
                callback.onTeamSelected(selectedTeamId);
            }
        }else {
            // With no team chosen, the rejoin error is shown, anchored at a view looked up by id.
            showErrorMessage(rootView.findViewById(R.id.mainRel),"",getString(R.string.rejoin_error));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because onStart runs on every return to the fragment, and EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only in onDestroy, so events still arrive while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers every posted object here. Only the two string values trigger a refetch,
     * and "multipal_team" also posts "league_refresh".
     */
    public void onEvent(Object object) {
        if("multipal_team".equalsIgnoreCase(object.toString())) {
            teamLoader.fetchMyTeams(joinedTeamIds,createTeamsCallback());
            EventBus.getDefault().post("league_refresh");
        }else if ("league_rejoin".equalsIgnoreCase(object.toString())) {
            teamLoader.fetchMyTeams(joinedTeamIds, createTeamsCallback());
        }
    }

    @NonNull
    private ResponseCallback createTeamsCallback() {
        return new ResponseCallback() {
            @Override
            public final void onSuccess(Object o) {
                // Skips the update when isDetachedFromActivity reports true, because the code
                // below uses the context and bound views.
                if (isDetachedFromActivity())  return;
                // Each response gets a new adapter whose selection starts empty, so selectedTeamId
                // is cleared to match it.
                selectedTeamId = 0;
                OnTeamSelectedListener listener = new OnTeamSelectedListener() {
                    @Override
                    public final void onTeamSelected(int teamId) {
                        selectedTeamId = teamId;
                        updateFooterColors();
                    }
                };
                // The response is kept for the team count read by createTeam, addTeam and the
                // panel-close handler.
                userTeamResponse = (MyTeamResponse) o;
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(manager);
                MultipleTeamAdapter adapter = new MultipleTeamAdapter(getContext(), (MyTeamResponse) o, teamListener, listener);
                recyclerView.setAdapter(adapter);
                // This repeats the footer and team-limit logic of onPanelClosed, so the two must
                // be changed together.
                if(joinType.equalsIgnoreCase(JoinMode.rejoin.name())) {
                    reJoin_footer.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.INVISIBLE);
                    updateFooterColors();
                }else {
                    ((CustomButton)rootView.findViewById(R.id.join)).setText(getString(R.string.action_join_league_join));
                    footer.setVisibility(View.VISIBLE);
                    reJoin_footer.setVisibility(View.INVISIBLE);
                    updateFooterColors();
                }

                if(DreamApplication.getServiceLocator().repository.getSelectedConfig().isMaxTeamLimitExceed(userTeamResponse.getUserTeams().size())) {
                    rootView.findViewById(R.id.createTeam).setVisibility(View.GONE);
                    rootView.findViewById(R.id.addTeam).setVisibility(View.GONE);
                }else {
                    if(joinType.equalsIgnoreCase(JoinMode.join.name())) {
                        footer.setVisibility(View.VISIBLE);
                    }else {
                        reJoin_footer.setVisibility(View.VISIBLE);
                    }
                    rootView.findViewById(R.id.createTeam).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public final void onError(ErrorModel errorModel) {
                // Shown at the same anchor as the join error.
                showErrorMessage(rootView.findViewById(R.id.mainRel), "", errorModel.getError().getMsgText());
            }

            @Override
            public final void onStart() {
                // onStart and onFinish show and hide the progress bar around the request.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onFinish() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public final void onProgress(int progress) {

            }
        };
    }

    /**
     * Receives the selected team id from the adapter, or 0 when the selection is cleared.
     */
    public interface OnTeamSelectedListener {
         void onTeamSelected(int teamId);
    }
}
