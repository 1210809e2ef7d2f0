/*
 * Shows the players the user already picked, grouped by player type, lets the user mark a captain
 * and vice captain, and then saves the squad. onCreateView builds the grouped map and passes it to
 * squadListener.onPlayersLoaded, which reads any existing marks, sets the two selection flags and
 * attaches the list adapter. CaptainToggleEvent events posted on EventBus update those flags,
 * store them in preferences and restyle the save button. A save click hands the same map to
 * SquadSaver, and saveListener then picks the next screen or event from the hosting activity and
 * its callFrom value.
 */
package com.app.dream11.TeamSelection.CaptainSelection;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.CreateTeamFragment;
import com.app.dream11.TeamSelection.TeamSelectionLanding;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.appsee.Appsee;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CaptainSelectionFragment extends BaseFragment {
    @BindView(R.id.desc)
    CustomTextView desc;
    CaptainSelectionAdapter adapter;
    String teamTag = "CreateTeam";
    /**
     * The map from the last load. The same instance goes to the adapter and later to saveSquad, so
     * any captain marks set on its beans before the click are what gets sent.
     */
    Map<String, List<PlayersBean>> playersByType;
    SaveSquadListener saveListener;
    SquadSaver squadSaver;
    ProgressDialog progressDialog;
    View rootView;
    @BindView(R.id.list)
    RecyclerView listView;
    @BindView(R.id.save)
    CustomButton save;
    /**
     * These two flags decide whether the save goes ahead. They are first set from the marks found
     * at load and then changed only by toggle events.
     */
    boolean captainSelected = false;
    boolean viceCaptainSelected = false;
    /**
     * This listener is also handed to the adapter, so the adapter can reload the map or ask for a
     * redraw through the same object.
     */
    SquadLoadListener squadListener = new SquadLoadListener() {
        @Override
        public void onPlayersLoaded(Map<String, List<PlayersBean>> list) {
            playersByType = list;
            captain = null;
            viceCaptain = null;

            // Keys are copied into a list so groups can be fetched by index. With the
            // LinkedHashMap built in onCreateView they come in display order.
            List<String> nameList = new ArrayList<>(playersByType.keySet());
            for (int i = 0; i < playersByType.size(); i++) {
                List<PlayersBean> playersBeenList = playersByType.get(nameList.get(i));
                for (int j = 0; j < playersBeenList.size(); j++) {
                    PlayersBean playersBean = playersBeenList.get(j);
                    // Stores each player's index within its own type group, counting from 0.
                    playersBean.setPos(j);
                    // Only checked players are considered. A bean marked as both captain and vice
                    // captain counts only as captain. If two beans carry the same mark, the later
                    // one in the loop wins.
                    if (playersBean.isChecked()) {
                        if (playersBean.isCaptain() == 1)
                            captain = playersBean;
                        else if (playersBean.isviceCaptain() == 1)
                            viceCaptain = playersBean;
                    }
                }
            }

            // The flags are raised or cleared here to match the marks found in this map.
            if (captain != null)
                captainSelected = true;
            else captainSelected = false;
            if (viceCaptain != null)
                viceCaptainSelected = true;
            else viceCaptainSelected = false;

            // A new adapter is built on every load, with the captain and vice captain found above
            // and the shared squadSaver.
            adapter = new CaptainSelectionAdapter(getActivity(), list, squadListener, squadSaver, captain, viceCaptain);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity());
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(adapter);
        }

        @Override
        public void onAdapterChanged() {
            // This only works once onPlayersLoaded has run, because adapter is null before then.
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * These fields are static, so every instance of this fragment shares them. Each load resets
     * them to null before it scans.
     */
    private static PlayersBean captain, viceCaptain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.captain_selection, container, false);
        ButterKnife.bind(this, rootView);
        setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("4"));
        // squadSaver must exist before onPlayersLoaded runs, because the adapter receives it. Its
        // appComponent supplies the game config read below.
        squadSaver = new SquadSaver();
        ServiceHolder serviceHolder = squadSaver.appComponent;
        // Group the selected players by player type, in the configured display order
        Map<String, List<PlayersBean>> playersMap = new LinkedHashMap<>();
        List<PlayersBean> selectedPlayers = OnBoardingSession.getInstance().players;
        // The player type ids are compared as strings. A type with no selected players still gets
        // an empty list. Players whose type is not in the display order are left out of the map
        // and so are never saved.
        for (String typeId : Arrays.asList(serviceHolder.services.getSelectedConfig().getConfigJson().getTypeDisplayOrder())) {
            List<PlayersBean> players = new ArrayList<>();
            for (PlayersBean bean : selectedPlayers) {
                if (typeId.equals(String.valueOf(bean.getSquadPlayerTypeId()))) {
                    players.add(bean);
                }
            }
            playersMap.put(typeId, players);
        }
        // This is called right after binding, so listView and desc are already set.
        squadListener.onPlayersLoaded(playersMap);
        desc.setText(Html.fromHtml("<font color=#4a4a4a>CHOOSE CAPTAIN</font><font color=#c51d23> (C) </font><font color=#4a4a4a>& VICE CAPTAIN</font><font color=#c51d23> (VC)</font>"));
        updateSaveButton();
        setHasOptionsMenu(true);
        // saveListener is assigned here, before any save click, and is passed to every saveSquad
        // call.
        saveListener = new SaveSquadListener() {
            @Override
            public void onSaveSuccess() {
                // If the response arrives after the fragment has left its activity, nothing is
                // done, not even dismissing the dialog.
                if (isDetachedFromActivity() || getActivity() == null)
                    return;
                CommonUtils.dismissProgress(progressDialog);
                if (getContext() instanceof OnBoardingActivity) {
                    // In onboarding the fragment posts a PageNavigation event and does not finish
                    // the activity.
                    EventBus.getDefault().post(new PageNavigation(5));
                } else if (getActivity() instanceof TeamSelectionLanding) {
                    // callFrom decides which event is posted and whether the activity
                    // finishes. An unmatched source only dismisses the dialog and leaves the
                    // activity open.
                    String tag = ((TeamSelectionLanding) getActivity()).callFrom;
                    if ("myteam".equalsIgnoreCase(tag)) {
                        EventBus.getDefault().post("myteam");
                        getActivity().finish();
                    } else if ("league_join".equalsIgnoreCase(tag) || "league_rejoin".equalsIgnoreCase(tag)) {
                        Analytics.trackEvent(getContext(), new NewEvents("teamCreate_success"));
                        // The pick-team list listens for "league_rejoin"; a first join refreshes the leagues.
                        EventBus.getDefault().post("league_rejoin".equalsIgnoreCase(tag) ? "league_rejoin" : "league_refresh");
                        getActivity().finish();
                    } else if ("league_details".equalsIgnoreCase(tag)) {
                        EventBus.getDefault().post("league_details");
                        getActivity().finish();
                    } else if ("league".equalsIgnoreCase(tag)) {
                        EventBus.getDefault().post("refresh_home");
                        // Only the "league" source opens LeagueActivity before it finishes the
                        // current activity.
                        Intent intent = new Intent(getContext(), LeagueActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else if ("multipal_team".equalsIgnoreCase(tag)) {
                        EventBus.getDefault().post("multipal_team");
                        getActivity().finish();
                    } else if ("switchteam".equalsIgnoreCase(tag)) {
                        EventBus.getDefault().post("switchteam");
                        getActivity().finish();
                    }

                }
            }

            @Override
            public void onSaveFailed(ErrorModel error) {
                CommonUtils.dismissProgress(progressDialog);
                // The error snackbar is anchored on the R.id.rel view, and the progress dialog is
                // dismissed first.
                CommonUtils.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.rel), "", error.getError().getMsgText());
            }
        };


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard stops a second registration when onStart runs again. Unregistering happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers to this method by its onEvent name and parameter type. A type
     * of "c" or "vc" picks the flag to change. Any other type changes neither flag but still
     * stores both and refreshes the button. For example, the event (true, "vc") while the captain
     * is already chosen stores "c"="true" and "vc"="true", and the button becomes white_box.
     */
    public void onEvent(CaptainToggleEvent toggleEvent) {
        if ("c".equalsIgnoreCase(toggleEvent.type)) {
            if (toggleEvent.selected)
                captainSelected = true;
            else captainSelected = false;
        } else if ("vc".equalsIgnoreCase(toggleEvent.type)) {
            if (toggleEvent.selected)
                viceCaptainSelected = true;
            else viceCaptainSelected = false;
        }
        // The flags are stored as the strings "true" or "false".
        DreamApplication.getPreferences().putString("c", captainSelected + "");
        DreamApplication.getPreferences().putString("vc", viceCaptainSelected + "");
        updateSaveButton();
    }

    /**
     * This is only a visual cue: the button stays clickable, and onClick checks the flags again.
     */
    private void updateSaveButton() {
        if (captainSelected && viceCaptainSelected)
            save.setBackgroundResource(R.drawable.white_box);
        else
            save.setBackgroundResource(R.drawable.white_transparent_box);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both host types inflate the same menu. Any other host gets no menu items.
        if (getActivity() instanceof OnBoardingActivity) {
            inflater.inflate(R.menu.menu_fps, menu);
        } else if (getActivity() instanceof TeamSelectionLanding) {
            inflater.inflate(R.menu.menu_fps, menu);
        }


    }

    @OnClick(R.id.save)
    public void onClick() {
        // Saving needs both flags. Otherwise a snackbar names whichever role is missing, or both.
        // The elapsed-time step is wrapped so that any exception, for example when
        // CreateTeamFragment.createStartTime was never set, is only printed and the save still
        // proceeds. A gap of 95,400 ms is stored as "95", because toSeconds truncates.
        if (captainSelected && viceCaptainSelected) {
            // Log the time taken
            try {
                Date end = new Date();
                long diff = end.getTime() - CreateTeamFragment.createStartTime.getTime();
                long sec = TimeUnit.MILLISECONDS.toSeconds(diff);
                DreamApplication.getPreferences().putString("diffSaveTeam", String.valueOf(sec));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Appsee.addEvent("Team & CVC Saved");
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled, so it stays up until saveListener dismisses it on
            // success or failure.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.network_call));
            progressDialog.show();
            squadSaver.saveSquad(playersByType, saveListener);
        } else if (!captainSelected && !viceCaptainSelected)
            CommonUtils.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.rel), "", "Choose your team's Captain and Vice captain");
        else if (!captainSelected)
            CommonUtils.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.rel), "", "Choose your team's Captain");
        else if (!viceCaptainSelected)
            CommonUtils.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.rel), "", "Choose your team's Vice captain");

    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen name is sent to Appsee on each resume.
        Appsee.startScreen("Captain ViceCaptain");
    }
}
