/*
 * Hosts the team-selection flow. It shows CreateTeamFragment, and switches to
 * CaptainSelectionFragment when an EventBus PageNavigation event asks for page 4. RoundInfo events
 * fill the timer header, and the end of its countdown opens the league dialog. The guru menu item
 * fetches a blog link and opens it in WebViewerActivity. Back presses go through handleBack, which
 * asks for confirmation before abandoning a team that has picked players. EventBus registration
 * runs from onStart to onDestroy.
 */
package com.app.dream11.TeamSelection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Dream11.WebViewerActivity;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.Model.RoundInfo;
import com.app.dream11.Model.RoundPlayerRequest;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.CaptainSelection.CaptainSelectionFragment;
import com.app.dream11.UI.CountDownCallback;
import com.app.dream11.UI.TimerHeaderView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.ui.FragmentNavigator;

import okhttp3.ResponseBody;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class TeamSelectionLanding extends BaseActivity {
    View layoutView;
    /**
     * Stays 1 when the intent has no extras; with extras but no "teamId" key, Bundle.getInt gives
     * 0.
     */
    int teamId = 1;
    FragmentNavigator fragmentNavigator;
    /**
     * Passed unchanged to CreateTeamFragment; it is null when there are no extras or no "callFrom"
     * key.
     */
    public String callFrom;
    @BindView(R.id.timer_header)
    TimerHeaderView timer_header;
    ProgressDialog progressDialog;
    private boolean pendingRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutView = getLayoutInflater().inflate(R.layout.team_selection_landing, null);
        Bundle bundle = this.getIntent().getExtras();
        // Views are bound on the inflated layout before it is handed to setChildsContent;
        // timer_header must be bound before its countdown callback is set below.
        ButterKnife.bind(this, layoutView);
        if (bundle != null) {
            teamId = bundle.getInt("teamId");
            callFrom = bundle.getString("callFrom");
        }
        setChildsContent(layoutView);
        setupToolbar();
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.info_container);
        // The tags matter: handleBack treats "3" as team creation, and onEvent shows captain
        // selection under "4".
        fragmentNavigator.showFragment(CreateTeamFragment.newInstance(teamId, callFrom), "3");
        timer_header.setCallBack(new CountDownCallback() {
            @Override
            public void onCountDownFinished() {
                // leagueData is not declared here, so it comes from BaseActivity.
                CommonUtils.openLeagueDialog(leagueData, TeamSelectionLanding.this);
            }
        });
    }

    /**
     * Only page 4 is handled; other page numbers are ignored.
     */
    public void onEvent(PageNavigation event) {
        switch (event.getPageNo()) {
            case 4:
                fragmentNavigator.showFragment(new CaptainSelectionFragment(), "4");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back and toolbar home both route through handleBack so they share the same
        // confirmation.
        handleBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            case android.R.id.home:
                handleBack();
                break;
            case R.id.fps_onboarding:
                CommonUtils.openPointSystem((Context) this);
                break;
            // Builds a one-off presenter only to reach the model and its API provider.
            case R.id.guru:
                PlayerInfoPresenter presenter = new PlayerInfoPresenter();
                // Its onStart is called directly below, not by the network layer.
                ResponseCallback guruCallback = new ResponseCallback() {
                    @Override
                    public void onStart() {
                        // A new spinner is built for each request and cannot be cancelled by the
                        // user. It is dismissed in onFinish, which GuruLinkListener calls
                        // before onError or onSuccess.
                        progressDialog=new ProgressDialog(TeamSelectionLanding.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(getString(R.string.network_call));
                        progressDialog.show();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the spinner built in onStart before the result is handled.
                        CommonUtils.dismissProgress(progressDialog);
                    }

                    @Override
                    public void onError(ErrorModel error) {
                        // Shows the server's message text in a snackbar; error.getError() must be
                        // non-null here.
                        CommonUtils.showErrorSnackbar(TeamSelectionLanding.this,
                                layoutView.findViewById(R.id.activity_player_info), "", error.getError().getMsgText());

                    }

                    @Override
                    public void onSuccess(Object result) {
                        CommonUtils.dismissProgress(progressDialog);
                        ResponseBody response = (ResponseBody) result;
                        try {
                            // response.string() reads the whole body. A non-JSON body or a missing
                            // "BlogLink" key throws, the catch below swallows it, and nothing
                            // opens.
                            JSONObject jsonObject = new JSONObject(response.string());
                            Intent intent = new Intent(TeamSelectionLanding.this, WebViewerActivity.class);
                            intent.putExtra(WebViewerActivity.URL_EXTRA, jsonObject.getString("BlogLink"));
                            intent.putExtra(WebViewerActivity.TITLE_EXTRA, "GURU");
                            TeamSelectionLanding.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                };
                // The spinner is shown before the request is enqueued.
                guruCallback.onStart();
                TeamSelectionModel model = presenter.repository;
                // Results pass through RetryCallback, then GuruLinkResponseCallback, then
                // GuruLinkListener, then guruCallback. guruCallback therefore gets onFinish,
                // then onSuccess or onError.
                GuruLinkListener linkCallback = new GuruLinkListener(presenter, guruCallback);
                // A freshly built request supplies the round, tour and site ids for the guru link
                // call.
                RoundPlayerRequest request = new RoundPlayerRequest();
                model.apiProvider.getApi().getGuruLink(request.getRoundId(), request.getTourId(), request.getSiteId())
                        .enqueue(new RetryCallback(new GuruLinkResponseCallback(model, linkCallback)));
                break;

        }
        // Returns true for every item, including unhandled ones, so all are marked consumed.
        return true;
    }

    /**
     * With more than one back-stack entry it goes back without asking. At the root, it asks first
     * if the current tag is "3" and CreateTeamFragment.selectedCount is above 0; otherwise it goes
     * back. For example, on the captain screen with two entries, back pops without a prompt.
     */
    private void handleBack() {
        String tag = fragmentNavigator.getCurrentTag();
        if (fragmentNavigator.fragmentManager.getBackStackEntryCount() > 1) {
            super.goBack(this);
        } else if (tag.equalsIgnoreCase("3") && CreateTeamFragment.selectedCount > 0) {
            // Ask before leaving team creation once players have been picked
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Wording depends on whether an existing user team was loaded: "Discard" for edits to
            // it, "Delete" for a new team.
            builder.setPositiveButton(CreateTeamFragment.isUserTeamLoaded ? "Discard" : "Delete", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Posts a plain string event before finishing, so subscribers to String events
                    // can react to the abandoned team.
                    EventBus.getDefault().post("Team Abandoned");
                    dialog.dismiss();
                    TeamSelectionLanding.this.finish();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setMessage(CreateTeamFragment.isUserTeamLoaded ? "Are you sure you want to discard your changes?" : "Are you sure you want to delete your team?");
            builder.setTitle(CreateTeamFragment.isUserTeamLoaded ? "Your changes will be lost" : "Your team will be deleted");
            final AlertDialog dialog = builder.create();
            // Button colours are set in onShow because AlertDialog.getButton returns null until
            // the dialog is shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(DreamApplication.getInstance().getResources().getColor(R.color.rouge));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(DreamApplication.getInstance().getResources().getColor(R.color.rouge));
                }
            });
            dialog.show();
        } else {
            super.goBack(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard is needed because onStart runs on every return to the foreground, and EventBus
        // throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so events still arrive while the activity is stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Null events are ignored; the countdown expiry comes from the round's start time.
     */
    public void onEvent(RoundInfo event) {
        if (event != null) {
            timer_header.setData(event);
            timer_header.setExpiryTimeInString(event.getRoundStartTime());
            timer_header.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog opens, so each set flag opens it once.
        if (pendingRefresh) {
            pendingRefresh = false;
            CommonUtils.openLeagueDialog(leagueData, TeamSelectionLanding.this);
        }

    }
}
