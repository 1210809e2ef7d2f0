/*
 * Screen where the user enters a league invite code and joins with it, either by tapping join or
 * automatically when the "launchData" argument JSON carries invCode and roundID. joinLeague shows
 * a spinner and sends an InviteCodeRequest. The reply passes through RetryCallback,
 * RepositoryInviteCodeCallback and ManagerInviteCodeCallback into a local ResponseCallback. On
 * success it may store the returned round in OnBoardingSession and hands the league to
 * JoinLeagueController, whose openLeague posts the league id on EventBus and finishes the
 * activity. The host must be an InviteActivity, whose navigator and mainRel are borrowed.
 */
package com.app.dream11.LeagueListing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.InvCodeMess;
import com.app.dream11.Model.InveCodeDetailsResponse;
import com.app.dream11.Model.InviteCodeRequest;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.ui.FragmentNavigator;
import com.app.dream11.core.service.RetryCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeFragment extends BaseFragment {
    @BindView(R.id.action_league_info_join)
    CustomButton action_league_info_join;
    /**
     * Name of an InviteActivity.InviteSource value from the arguments; it decides the round id
     * that is sent and whether the returned round is stored.
     */
    String callFrom;
    LeagueListingManager loginHelper;
    View rootView, mainView;
    FragmentNavigator leagueInfo;
    JoinLeagueController matchesAdapter;
    ProgressDialog progressDialog;
    LoadingDialog loadingDialog;
    @BindView(R.id.invite_code_txt)
    CustomEditTextView invite_code_txt;

    public static InviteCodeFragment newInstance(Bundle b) {
        InviteCodeFragment fragment = new InviteCodeFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single LoadingDialog is kept for the fragment's life and is passed to each join
        // through the controller.
        loadingDialog = new LoadingDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.got_invite_code, container, false);
        ButterKnife.bind(this, rootView);

        setToolbarTitle("INVITE CODE");

        if (getArguments() != null)
            callFrom = getArguments().getString("callFrom");

        loginHelper = new LeagueListingManager();
        // Casts the host; any activity other than InviteActivity throws ClassCastException here.
        leagueInfo = ((InviteActivity) getActivity()).navigator;
        mainView = ((InviteActivity) getActivity()).mainRel;
        matchesAdapter = new JoinLeagueController(getActivity(), mainView, leagueInfo, appComponent);

        Bundle args = getArguments();
        // Auto-join path: without invCode an error is shown. Bad JSON, or a missing roundID after
        // the code was filled in, is caught and nothing is shown.
        if (args != null && args.containsKey("launchData"))
            try {
                JSONObject json = new JSONObject(args.getString("launchData"));
                if (json.has("invCode")) {
                    invite_code_txt.setText(json.getString("invCode"));
                    joinLeague(json.getInt("roundID"), json.getString("invCode"), true);
                } else
                    showInvalidCodeError();
            } catch (JSONException w) {
            }
        return rootView;
    }

    @OnClick(R.id.action_league_info_join)
    public void onJoin() {
        // Only a league-screen launch sends the session's current match round id; any other
        // source, e.g. the home screen, sends 0.
        int roundId = InviteActivity.InviteSource.LEAGUE_SCREEN.name().equalsIgnoreCase(callFrom)
                ? OnBoardingSession.getInstance().matchCentreBean.getRoundId() : 0;
        joinLeague(roundId, invite_code_txt.getText().toString(), false);
    }

    private void joinLeague(int roundId, String invCode, boolean autoJoin) {
        // Only a truly empty string is rejected; a code made only of spaces is still sent.
        if (invCode.isEmpty()) {
            showInvalidCodeError();
        } else {
            // Disabled until onSuccess or onError re-enables it, so repeated taps cannot send
            // duplicate join requests.
            action_league_info_join.setClickable(false);
            LeagueListingManager manager = loginHelper;
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onStart() {
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(getString(R.string.network_call));
                    progressDialog.show();
                }

                @Override
                public void onProgress(int percentage) {

                }

                @Override
                public void onSuccess(Object result) {
                    action_league_info_join.setClickable(true);
                    InveCodeDetailsResponse resp = (InveCodeDetailsResponse) result;
                    // The round from the response becomes the session's current match when the
                    // launch was from home or was an auto-join.
                    if (InviteActivity.InviteSource.HOME_SCREEN.name().equalsIgnoreCase(callFrom) || autoJoin) {
                        OnBoardingSession.getInstance().matchCentreBean = resp.getRounds();
                    }

                    matchesAdapter.joinLeague(resp.getLeague(), loadingDialog, new LeagueJoinNavigator() {

                        @Override
                        public void openLeague(String leagueID) {
                            InvCodeMess mess = new InvCodeMess();
                            mess.setMess(leagueID);

                            // Outside the home screen, an auto-join opens HomeActivity before the
                            // invite activity finishes.
                            if (!InviteActivity.InviteSource.HOME_SCREEN.name().equalsIgnoreCase(callFrom)) {
                                if (autoJoin) {
                                    final Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    startActivity(intent);
                                }
                            }

                            // The league id event is posted before finish(), so a listener
                            // receives it while this activity is closing.
                            EventBus.getDefault().post(mess);
                            getActivity().finish();
                        }

                        @Override
                        public void openHome() {

                        }

                        @Override
                        public void onJoinFailed() {

                        }
                    });
                }

                @Override
                public void onError(ErrorModel error) {
                    action_league_info_join.setClickable(true);
                    showErrorMessage(mainView, "", error.getError().getMsgText());
                }

                @Override
                public void onFinish() {
                    // Dismisses the spinner created in onStart; a null dialog is passed to the
                    // same helper if onStart never ran.
                    CommonUtils.dismissProgress(progressDialog);
                }
            };
            // Called directly, so the spinner is visible before the request is enqueued.
            callback.onStart();
            LeagueListingRepository apiManager = manager.repository;
            ManagerInviteCodeCallback joinCallback = new ManagerInviteCodeCallback(manager, callback);
            InviteCodeRequest request = new InviteCodeRequest();
            request.setInviteCode(invCode);
            request.setRoundId(roundId);
            // The reply flows through RetryCallback, the response handler and joinCallback
            // before reaching callback.
            retrofit2.Call call = apiManager.service.getApi().joinWithInvCode(request);
            RepositoryInviteCodeCallback responseHandler = new RepositoryInviteCodeCallback(apiManager, joinCallback);
            call.enqueue(new RetryCallback(responseHandler));
        }
    }

    private void showInvalidCodeError() {
        // Shows the invalid-code message on the activity's main layout, both for empty input and
        // for launch data without a code.
        showErrorMessage(mainView, "", getString(R.string.valid_inv_code));
    }

}
