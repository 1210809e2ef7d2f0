/*
 * Runs the team-building screen for one round. It loads the round's players, lists them one player
 * type at a time, and keeps the chosen players, credits and per-team counts in step with the
 * header counters, the type chips and a pitch preview. onCreateView binds the views, reads the
 * selected GameConfig and asks a PlayerInfoPresenter to load the round, with loadCallback as the
 * listener. onRoundLoaded then builds the chips and the list and replays any saved team.
 * onPlayerSelected keeps the same selectedPlayers list that the presenter's repository also holds.
 * The save button only moves on when the team is full, and a "Team Abandoned" EventBus string
 * reports the partial team to analytics.
 */
package com.app.dream11.TeamSelection;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.Model.RoundInfo;
import com.app.dream11.Model.RoundPlayerResponse;
import com.app.dream11.Model.SportPlayerType;
import com.app.dream11.Model.TeamErrorModel;
import com.app.dream11.Model.playerSquads;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.TeamPreivew.PreviewPitchView;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.ObjectCallback;
import com.app.dream11.UI.PlayerSelectionHeader;
import com.app.dream11.UI.PlayerTypeIndicator;
import com.app.dream11.UI.PositionCallback;
import com.app.dream11.UI.SlidingPanel;
import com.app.dream11.UI.SpacingItemDecoration;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.storage.Keys;
import com.appsee.Appsee;
import com.google.gson.JsonObject;
import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Listens to the sliding preview panel opening and closing, and takes sort-position picks from the
 * selection header through PositionCallback.
 */
public class CreateTeamFragment extends BaseFragment implements SlidingPanel.PanelListener, PositionCallback {

    /**
     * Set to true in onRoundLoaded when the response carries a saved user team; nothing here sets
     * it back, and being static it outlives this fragment instance.
     */
    public static boolean isUserTeamLoaded = false;
    @BindView(R.id.team1)
    CustomTextView team1Name;
    @BindView(R.id.team2)
    CustomTextView team2Name;
    @BindView(R.id.count)
    CustomTextView playerCount;
    @BindView(R.id.balance)
    CustomTextView balance;
    @BindView(R.id.playSelected1)
    CustomTextView playerSelected1;
    @BindView(R.id.playSelected2)
    CustomTextView playerSelected2;
    @BindView(R.id.desc)
    CustomTextView descOfPlayerType;
    @BindView(R.id.slide_txt)
    CustomTextView slide_txt;
    @BindView(R.id.panel_menu)
    SlidingPanel slidingPanel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.main)
    RelativeLayout mainRel;
    @BindView(R.id.list)
    RecyclerView listView;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.infoFooter)
    CustomTextView infoFooter;
    private PreviewPitchView teamPreview;
    @BindView(R.id.header)
    PlayerSelectionHeader playerSelectionHeader;
    @BindView(R.id.save)
    CustomButton save;
    @BindView(R.id.placeHolderPreview)
    ViewGroup placeHolderPreview;
    /**
     * Player lists per type name, as returned by the round response; teamPlayers is the filtered
     * and sorted slice for currentPlayerType that the adapter shows.
     */
    String tag = "CreateTeam";
    CreateTeamAdapter adapter;
    GameConfig gameConfig;
    String currentPlayerType;
    LinkedHashMap<String, List<PlayersBean>> playersByType;
    List<PlayersBean> teamPlayers;
    /**
     * Sort option index given to sortPlayers; it starts at 4 once a round loads and changes
     * through onPositionSelected.
     */
    int selectedTypeIndex;
    List<SportPlayerType> playerTypes;
    @BindView(R.id.playerTypeRel)
    LinearLayout playerTypeRel;
    /**
     * Index of the active type chip, kept as a string because chip clicks report it that way;
     * every use parses it back with Integer.parseInt.
     */
    String selectedTypePosition = "0";
    View rootView;
    /**
     * After onCreateView this is the same list instance as teamHelper.repository.selectedPlayers,
     * so changes made through either reference are seen by both.
     */
    List<PlayersBean> selectedPlayers;
    PlayerInfoPresenter teamHelper;
    SelectionStats selectionStats;

    int teamId;
    /**
     * Static mirror of selectedPlayers.size(), refreshed on every updateCounters call.
     */
    public static int selectedCount = 0;

    /**
     * Receives the presenter's load lifecycle, the round data, each player tap and rule errors;
     * the bound views must exist before any of these calls arrive.
     */
    LoadCallbacks.LoadCallback loadCallback = new LoadCallbacks.LoadCallback() {
        @Override
        public void onLoadStart() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadEnd() {
            progressBar.setVisibility(View.GONE);
            mainRel.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            playerSelectionHeader.setVisibility(View.VISIBLE);
            descOfPlayerType.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(ErrorModel errorModel) {
            mainRel.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            playerSelectionHeader.setVisibility(View.GONE);
            descOfPlayerType.setVisibility(View.GONE);
            CommonUtils.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.rel), "", errorModel.getError().getMsgText());
        }

        @Override
        public void onRoundLoaded(RoundPlayerResponse roundPlayerResponse) {
            // Drops a response that arrives after the fragment has left its activity, since the
            // code below touches views and getActivity().
            if (isDetachedFromActivity())
                return;

            if (roundPlayerResponse.getRoundInfo() != null) {
                RoundInfo info = roundPlayerResponse.getRoundInfo();
                // Tags the round info as coming from team creation before broadcasting it on the
                // default EventBus.
                info.setCallFrom(AppConstants.LeagueType2.TEAM_CREATE.name());
                EventBus.getDefault().post(info);
            }
            playersByType = roundPlayerResponse.getPlayers();
            squads = roundPlayerResponse.getSquads();
            // The first type in the config's order is the default tab, so playerTypes must not be
            // empty here.
            currentPlayerType = playerTypes.get(0).getGamePlayerType();
            List<playerSquads> squads = roundPlayerResponse.getSquads();
            // Team names and jerseys are taken only when at least two squads exist: index 0 is
            // team 1 and index 1 is team 2. Otherwise the stats keep their earlier values.
            if (squads != null && squads.size() >= 2) {
                selectionStats.team1ShortName = squads.get(0).getSquadShortName();
                selectionStats.team2ShortName = squads.get(1).getSquadShortName();
                selectionStats.team1Jersey = squads.get(0).getSquadJersey();
                selectionStats.team2Jersey = squads.get(1).getSquadJersey();

                team1Name.setText(selectionStats.team1ShortName);
                team2Name.setText(selectionStats.team2ShortName);
            }
            setPlayerTypeDescription(currentPlayerType);
            // Every chip gets weight 1 and the sum equals the chip count, so with 4 types each
            // chip takes a quarter of the row.
            playerTypeRel.setWeightSum(playerTypes.size());
            for (int i = 0; i < playerTypes.size(); i++) {

                PlayerTypeIndicator playerTypeIndicator = new PlayerTypeIndicator(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                playerTypeIndicator.setLayoutParams(layoutParams);
                // The tag is the chip's index. It comes back as the result in onObjectResult and
                // is parsed into the playerTypes index.
                playerTypeIndicator.setTags(i);
                playerTypeIndicator.setPlayerTypeImage(CommonUtils.getDrawableId(playerTypes.get(i).getGamePlayerTypeId(), playerTypes.get(i).getGamePlayerType()));
                playerTypeIndicator.setTitleText(playerTypes.get(i).getGamePlayerType());
                playerTypeIndicator.setGravity(Gravity.CENTER);
                playerTypeIndicator.setOnCustomClickListener(new ObjectCallback() {
                    @Override
                    public void onObjectResult(Object result) {
                        TeamSelectionManager.getInstance(getActivity()).updateSelection(true, true, playerTypeRel, Integer.parseInt(result.toString()), gameConfig, selectedPlayers.size());

                        selectedTypePosition = result.toString();

                        String chipName = result.toString();
                        currentPlayerType = playerTypes.get(Integer.parseInt(chipName)).getGamePlayerType();
                        setPlayerTypeDescription(currentPlayerType);


                        // A chip click re-filters playersByType to the clicked type and re-sorts
                        // with the current sort index before the adapter is refreshed.
                        teamPlayers = teamHelper.repository.getPlayersForSquad(playersByType, currentPlayerType);
                        teamHelper.repository.sortPlayers(teamPlayers, selectedTypeIndex);
                        adapter.notifyDataSetChanged();
                    }
                });

                // add view
                playerTypeRel.addView(playerTypeIndicator);
            }

            // Limits come from the game config. Remaining credits start at the maximum, so a max
            // of 100 shows 100/100 before any saved team is replayed.
            selectionStats.maxPlayers = gameConfig.getMaxPlayers();
            selectionStats.maxCredits = gameConfig.getMaxCredits();
            selectionStats.remainingCredits = gameConfig.getMaxCredits();
            selectionStats.maxPlayersPerTeam = gameConfig.getMaxPlayersPerTeam();

            infoFooter.setText(getString(R.string.create_team_footer_info, selectionStats.maxPlayersPerTeam));

            updateCounters(selectionStats);
            updateSaveButton();

            // Marks chip 0 as the starting selection, in line with currentPlayerType taken from
            // playerTypes.get(0).
            TeamSelectionManager.getInstance(getActivity()).updateSelection(true, true, playerTypeRel, 0, gameConfig, selectedPlayers.size());

            // Replays a saved team through the same add/remove and stats steps as
            // onPlayerSelected, so the counters, chips and preview end up as if the user had
            // tapped each player.
            if (roundPlayerResponse.getUserTeam() != null && roundPlayerResponse.getUserTeam().size() > 0) {
                isUserTeamLoaded = true;
                // Walks the saved team from its last entry to its first.
                for (int i = roundPlayerResponse.getUserTeam().size() - 1; i >= 0; i--) {
                    final PlayersBean playerBean = roundPlayerResponse.getUserTeam().get(i);

                    // add or remove the player in the selected list
                    TeamSelectionModel selectionHelper = teamHelper.repository;
                    selectionHelper.selectedPlayers = selectedPlayers;
                    // An unchecked player is removed by its first id match, and a checked one is
                    // appended; appending does not check for an existing entry.
                    if (!playerBean.isChecked()) {
                        for (int j = 0; j < selectionHelper.selectedPlayers.size(); j++) {
                            if (selectionHelper.selectedPlayers.get(j).getPlayerId() == playerBean.getPlayerId()) {
                                selectionHelper.selectedPlayers.remove(j);
                                break;
                            }
                        }
                    } else {
                        selectionHelper.selectedPlayers.add(playerBean);
                    }
                    selectedPlayers = selectionHelper.selectedPlayers;

                    // select player
                    selectionStats = teamHelper.repository.updateSelectionStats(selectedPlayers, playerBean, selectionStats);

                    updateCounters(selectionStats);

                    // find the type position of this player
                    for (int j = 0; j < playerTypes.size(); j++) {
                        if (Integer.valueOf(playerTypes.get(j).getGamePlayerTypeId()).intValue() == playerBean.getSquadPlayerTypeId()) {
                            selectedTypePosition = String.valueOf(j);
                            break;
                        }
                    }
                    // Updates the chip of this player's type with the player's checked state, then
                    // points back at chip 0 so the first type stays the active tab.
                    TeamSelectionManager.getInstance(getActivity()).updateSelection(playerBean.isChecked(), false, playerTypeRel, Integer.parseInt(selectedTypePosition), gameConfig, selectedPlayers.size());

                    selectedTypePosition = "0";
                    TeamSelectionManager.getInstance(getActivity()).updateSelection(true, true, playerTypeRel, Integer.parseInt(selectedTypePosition), gameConfig, selectedPlayers.size());
                    // The cast holds because selectedPlayers is created as an ArrayList in
                    // onCreateView and only added to or removed from here.
                    teamPreview.setTeam((ArrayList<PlayersBean>) selectedPlayers);
                }
            }

            DreamApplication.getPreferences().putString("diffSaveTeam", "");

            // Start of the timing reported as teamCreateDuration in the "Team Abandoned" event.
            createStartTime = new Date();
            Appsee.addEvent("Create Team Started");

            teamPlayers = teamHelper.repository.getPlayersForSquad(playersByType, currentPlayerType);
            selectedTypeIndex = 4;
            teamHelper.repository.sortPlayers(teamPlayers, selectedTypeIndex);
            // Inside this anonymous class "this" is the LoadCallback, not the fragment, so the
            // adapter is handed the callback itself.
            adapter = new CreateTeamAdapter(getActivity(), teamPlayers, this, teamHelper);
            final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
            listView.setLayoutManager(mLinearLayoutManager);
            listView.addItemDecoration(new SpacingItemDecoration(15));
            listView.setAdapter(adapter);
        }

        // playerBean.isChecked() already holds the new state when this runs, so it decides whether
        // the player is added or removed.
        @Override
        public void onPlayerSelected(PlayersBean playerBean) {
            // add or remove the player in the selected list
            TeamSelectionModel selectionHelper = teamHelper.repository;
            selectionHelper.selectedPlayers = selectedPlayers;
            if (!playerBean.isChecked()) {
                for (int j = 0; j < selectionHelper.selectedPlayers.size(); j++) {
                    if (selectionHelper.selectedPlayers.get(j).getPlayerId() == playerBean.getPlayerId()) {
                        selectionHelper.selectedPlayers.remove(j);
                        break;
                    }
                }
            } else {
                selectionHelper.selectedPlayers.add(playerBean);
            }
            selectedPlayers = selectionHelper.selectedPlayers;

            // select player
            selectionStats = teamHelper.repository.updateSelectionStats(selectedPlayers, playerBean, selectionStats);

            updateCounters(selectionStats);

            // non default selection
            TeamSelectionManager.getInstance(getActivity()).updateSelection(playerBean.isChecked(), false, playerTypeRel, Integer.parseInt(selectedTypePosition), gameConfig, selectedPlayers.size());

            teamPreview.setTeam((ArrayList<PlayersBean>) selectedPlayers);
        }

        @Override
        public void onTeamError(TeamErrorModel individual) {
            CommonUtils.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.rel), individual.getTitle(), individual.getMessage());
            // Counts rule errors for the abandonment event's teamCreationErrorCodeCount, together
            // with incomplete save attempts in onClick.
            errorCount++;
        }
    };
    /**
     * Filled from the round response and read by countPlayersBySquad, whose team1/team2 keys
     * follow this list's order.
     */
    List<playerSquads> squads;
    int errorCount;

    /**
     * teamId defaults to 1 and stays so when no arguments carry one.
     */
    public CreateTeamFragment() {
        // Required empty public constructor
        teamPlayers = new ArrayList<>();
        selectionStats = new SelectionStats();
        teamId = 1;
        squads = new ArrayList<>();
        errorCount = 0;
    }

    /**
     * Puts teamId and callFrom into the fragment arguments; onCreateView reads teamId back before
     * loading.
     */
    public static CreateTeamFragment newInstance(int teamId, String callFrom) {
        CreateTeamFragment fragment = new CreateTeamFragment();
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("callFrom", callFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view already exists, the cached view is returned as it is, with no reload and
        // no rebinding, and the fragment tagged "3" is registered again as current.
        if (rootView != null) {
            setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("3"));
            return rootView;
        }
        // Inflate the layout for this fragment
        if (getArguments() != null) {
            teamId = getArguments().getInt("teamId");
        }

        rootView = inflater.inflate(R.layout.create_team, container, false);
        ButterKnife.bind(this, rootView);


        mainRel.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        playerSelectionHeader.setOnCustomEventListener(this);
        slidingPanel.setOnPanelListener(this);
        // get game config
        gameConfig = BaseApplication.getServiceLocator().repository.getSelectedConfig();
        // The config's type order sets both the chip order and the default type.
        playerTypes = gameConfig.getPlayerTypesInOrder();

        teamHelper = new PlayerInfoPresenter();
        // Starts loading the round; results come back through loadCallback using the gameConfig
        // passed here.
        teamHelper.loadRoundPlayers(teamId, loadCallback, gameConfig);
        selectedPlayers = new ArrayList<>();
        // Shares one list between the fragment and the repository so both see the same selection.
        teamHelper.repository.selectedPlayers = selectedPlayers;

        setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("3"));

        // The pitch preview is built in code and fills the placeholder; it is redrawn from
        // selectedPlayers after each change.
        teamPreview = new PreviewPitchView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        teamPreview.setLayoutParams(params);
        placeHolderPreview.addView(teamPreview);

        // The sport for the preview comes from the stored siteIdKey preference.
        String sportId = DreamApplication.getPreferences().getString(Keys.siteIdKey);
        teamPreview.setSport(sportId);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu depends on the host: one for OnBoardingActivity, another for
        // TeamSelectionLanding, and none for other activities.
        if (getActivity() instanceof OnBoardingActivity) {
            inflater.inflate(R.menu.menu_fps, menu);
        } else if (getActivity() instanceof TeamSelectionLanding) {
            inflater.inflate(R.menu.menu_guru, menu);
        }
    }

    /**
     * Moves on only with exactly the configured number of players. With a max of 11 and 8 chosen,
     * it shows "Pick 3 more..." and counts an error instead.
     */
    @OnClick
    public void onClick() {
        if (selectedPlayers.size() == gameConfig.getMaxPlayers()) {
            Appsee.addEvent("Team Saved");
            // Hands the chosen list to the onboarding session, then asks for page 4 through the
            // EventBus.
            OnBoardingSession.getInstance().players = this.selectedPlayers;

            EventBus.getDefault().post(new PageNavigation(4));
        } else {
            String msg;
            if (selectedPlayers.size() == 0) {
                msg = "Pick " + (gameConfig.getMaxPlayers() - selectedPlayers.size()) + " more to complete your Dream11 ";
            } else {
                msg = "Pick " + (gameConfig.getMaxPlayers() - selectedPlayers.size()) + " more to complete your Dream11";
            }
            errorCount++;
            CommonUtils.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.rel), "", msg);
        }
    }

    /**
     * Builds the hint under the chips from the type's limits. Min 1 and max 1 give the pick text,
     * " 1 " and the full type name; min 3 and max 5 give "3-5" in that place.
     */
    void setPlayerTypeDescription(String playerType) {
        SportPlayerType type = BaseApplication.getServiceLocator().repository.getSelectedConfig().getPlayerTypeByName(playerType);
        String playerInfo = "";
        if (type.getMinPlayers() == type.getMaxPlayers()) {
            playerInfo = DreamApplication.getInstance().getResources().getString(R.string.pick) + " " + type.getMaxPlayers() + " " + type.getGamePlayerFullType();
        } else {
            playerInfo = DreamApplication.getInstance().getResources().getString(R.string.pick) + " " + type.getMinPlayers() + "-" + type.getMaxPlayers() + " " + type.getGamePlayerFullType();
        }

        descOfPlayerType.setText(playerInfo);
        descOfPlayerType.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Writes "count/max" for players, credits and both teams, passing the "/max" part separately
     * with a translucent white colour. Credits go through the default-locale NumberFormat.
     */
    private void updateCounters(SelectionStats stats) {
        try {
            selectedCount = selectedPlayers.size();
            CommonUtils.highlightText(playerCount, stats.playerCount + "/" + stats.maxPlayers, "/" + String.valueOf(stats.maxPlayers), getResources().getColor(R.color.white_opacity));
            CommonUtils.highlightText(balance, NumberFormat.getInstance().format(stats.remainingCredits) + "/" + NumberFormat.getInstance().format(stats.maxCredits), "/" + NumberFormat.getInstance().format(stats.maxCredits), getResources().getColor(R.color.white_opacity));
            CommonUtils.highlightText(playerSelected1, stats.team1Count + "/" + stats.maxPlayersPerTeam, "/" + String.valueOf(stats.maxPlayersPerTeam), getResources().getColor(R.color.white_opacity));
            CommonUtils.highlightText(playerSelected2, stats.team2Count + "/" + stats.maxPlayersPerTeam, "/" + String.valueOf(stats.maxPlayersPerTeam), getResources().getColor(R.color.white_opacity));

            updateSaveButton();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            DreamApplication.logException(ex);
        }
    }

    /**
     * Stores the chosen sort index so later chip switches reuse it, and re-sorts the current list
     * straight away.
     */
    @Override
    public void onPositionSelected(int position) {
        selectedTypeIndex = position;
        teamHelper.repository.sortPlayers(teamPlayers, position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelClosed() {
        resetPanelArrow();
    }

    /**
     * Both panel states use the same drawable, and only the rotation (0 or 180) and the text
     * differ; the state is also broadcast as a plain string event.
     */
    private void resetPanelArrow() {
        arrow.setImageResource(R.drawable.close_panel_gry);
        slide_txt.setText(getString(R.string.slide_preview_open));
        arrow.setRotation(0);
        EventBus.getDefault().post("onPanelClosed");
    }

    @Override
    public void onPanelOpened() {
        arrow.setImageResource(R.drawable.close_panel_gry);
        slide_txt.setText(getString(R.string.slide_preview_close));
        arrow.setRotation(180);
        EventBus.getDefault().post("onPanelOpened");
    }


    /**
     * onStart can run many times, so registering is guarded; unregistering happens only in
     * onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static Date createStartTime;

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Clears the captain and vice-captain flags that the abandonment event reads from
        // preferences.
        DreamApplication.getPreferences().putString("c", "");
        DreamApplication.getPreferences().putString("vc", "");
    }

    /**
     * Handles plain string EventBus events. "hideStepView" closes the preview panel without
     * further checks, and "Team Abandoned" sends the partial team to analytics.
     */
    public void onEvent(String event) {
        if ("hideStepView".equalsIgnoreCase(event)) {
            slidingPanel.setPanelOpen(false, true);
            resetPanelArrow();
        } else if ("Team Abandoned".equalsIgnoreCase(event)) {
            squads.size();
            int sum = selectionStats.playerCount;


            final int tourId = OnBoardingSession.getInstance().matchCentreBean.getTourId();
            final int roundId = OnBoardingSession.getInstance().matchCentreBean.getRoundId();

            double finalMoneyLeft = selectionStats.remainingCredits;

            // Collects the distinct player type ids of the chosen players, in first-seen order.
            final ArrayList<Integer> playerType = new ArrayList<Integer>();

            for (int i = 0; i < selectedPlayers.size(); i++) {
                if (!playerType.contains(selectedPlayers.get(i).getSquadPlayerTypeId())) {
                    playerType.add(selectedPlayers.get(i).getSquadPlayerTypeId());
                }
            }

            JsonObject map = new JsonObject();
            for (int i = 0; i < playerType.size(); i++) {
                final int index = i;
                // matches every selected player of the current type
                int count = Collections.frequency(selectedPlayers, new PlayersBean() {
                    @Override
                    public boolean equals(Object obj) {
                        return playerType.get(index) == ((PlayersBean) obj).getSquadPlayerTypeId();
                    }
                });
                new EmptyHolder();
                // The JSON key is the type name of the first chosen player with that id.
                map.addProperty(getPlayerTypeName(playerType.get(i)), count);
            }

            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            CommonUtils.setGmtTimeZone(simpleDateFormat);

            // Duration in whole seconds. If createStartTime was never set, the subtraction throws,
            // the exception is caught and 0 is reported.
            long completeTime = 0L;
            try {
                Date currentDate = new Date();

                long diff = currentDate.getTime() - createStartTime.getTime();
                completeTime = TimeUnit.MILLISECONDS.toSeconds(diff);

            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean captainSelected = false;
            boolean viceCaptainSelected = false;
            // Both flags stay false unless the stored preference reads "true" in any letter case.
            if ("true".equalsIgnoreCase(DreamApplication.getPreferences().getString("c"))) {
                captainSelected = true;
            } else if ("false".equalsIgnoreCase(DreamApplication.getPreferences().getString("c"))) {
                captainSelected = false;
            }
            if ("true".equalsIgnoreCase(DreamApplication.getPreferences().getString("vc"))) {
                viceCaptainSelected = true;
            } else if ("false".equalsIgnoreCase(DreamApplication.getPreferences().getString("vc"))) {
                viceCaptainSelected = false;
            }

            NewEvents newEvents = new NewEvents("Team Abandoned")
                    .addProperty("teamCreateDuration", completeTime)
                    .addProperty("creditBalance", finalMoneyLeft)
                    .addProperty("playerTypeCount", map)
                    .addProperty("squadWiseCount", countPlayersBySquad())
                    .addProperty("playerCount", sum)
                    .addProperty("captainSelected", captainSelected)
                    .addProperty("viceCSelected", viceCaptainSelected)
                    .addProperty("tourId", tourId)
                    .addProperty("roundId", roundId)
                    .addProperty("teamCreationErrorCodeCount", errorCount);

            Analytics.trackEvent(getContext(), newEvents);
        }
    }


    /**
     * The opaque white background appears only when the selection size equals maxPlayers; below
     * that, and while selectedPlayers is null, the translucent one is used.
     */
    private void updateSaveButton() {
        if (selectedPlayers != null && selectedPlayers.size() == selectionStats.maxPlayers) {
            save.setBackgroundResource(R.drawable.white_box);
        } else {
            save.setBackgroundResource(R.drawable.white_transparent_box);
        }
    }

    /**
     * Counts chosen players per squad by a case-insensitive squad name match and keys them team1,
     * team2 and so on in squad order; 6 from the first squad and 5 from the second give
     * {"team1":6,"team2":5}.
     */
    private JsonObject countPlayersBySquad() {
        JsonObject playerCountBySquad = new JsonObject();

        for (int i = 0; i < squads.size(); i++) {
            int count = 0;
            for (int j = 0; j < selectedPlayers.size(); j++) {
                if (selectedPlayers.get(j).getSquadName().equalsIgnoreCase(squads.get(i).getSquadName())) {
                    count++;
                }
            }
            playerCountBySquad.addProperty("team" + (i + 1), count);
        }
        return playerCountBySquad;
    }

    /**
     * Returns the type name of the first chosen player with the given id, or an empty string when
     * no chosen player has it.
     */
    private String getPlayerTypeName(Integer aInt) {
        String playerType = "";

        for (int i = 0; i < selectedPlayers.size(); i++) {
            if (selectedPlayers.get(i).getSquadPlayerTypeId() == aInt) {
                playerType = selectedPlayers.get(i).getSquadPlayerTypeName();

                break;
            }
        }
        return playerType;
    }

    public final class EmptyHolder {

    }

    /**
     * Marks the start of the "Create Team" screen for Appsee each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Appsee.startScreen("Create Team");
    }
}
