/*
 * Shows the user's saved teams in a list, loads them through MyTeamsLoader, and lets the user
 * preview, edit or add a team. onCreateView builds the view once, starts the load, and sets up a
 * sliding panel that holds a pitch preview. The load callback stores the response in teamResponse
 * and builds a MyTeamsAdapter wired to teamListener. Row taps go through teamListener, which
 * either fills and opens the preview panel or launches team selection. An EventBus event whose
 * text is "myteam" reloads the list, so the add button and the panel-closed handler read the
 * refreshed team count.
 */
package com.app.dream11.MyTeams;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.TeamPreivew.PreviewPitchView;
import com.app.dream11.TeamSelection.TeamSelectionLanding;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.SlidingPanel;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.storage.Keys;

import de.greenrobot.event.EventBus;

public class MyTeamFragment extends BaseFragment {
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
	@BindView(R.id.progressBar7)
	ProgressBar progressBar;
	View rootView;
	private MyTeamsLoader teamLoader;
	/**
	 * Stays null until the first load succeeds; createTeam treats null as zero teams.
	 */
	private MyTeamResponse teamResponse;
	private PreviewPitchView teamPreview;
	MyTeamActionListener teamListener;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {

		// Returning the cached view keeps the list, preview and listeners from being rebuilt, and
		// the load from running again, when the fragment's view is recreated.
		if (rootView != null) {
			return rootView;
		}

		rootView = inflater.inflate(R.layout.my_teams_fragment, container, false);
		ButterKnife.bind(this, rootView);
		Fragment navFragment = getActivity().getSupportFragmentManager().findFragmentByTag("MyTeamFragment");
		setCurrentFragment(navFragment);
		teamLoader = new MyTeamsLoader();
		OnBoardingSession.getInstance().currentTab = 1;
		teamLoader.fetchMyTeams("", createLoadCallback());
		// The preview pitch is created in code and fills the placeholder, and this one instance is
		// reused for each previewed team through setTeam.
		teamPreview = new PreviewPitchView(getActivity());
		ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		teamPreview.setLayoutParams(viewParams);
		placeHolderPreview.addView(teamPreview);
		String sport = DreamApplication.getPreferences().getString(Keys.siteIdKey);
		teamPreview.setSport(sport);
		slidingPanel.setOnPanelListener(new SlidingPanel.PanelListener() {
			@Override
			public void onPanelClosed() {
				// Waits 500 ms after the panel closes, then hides it and restores the footer; when
				// the config reports the team limit exceeded for the current count, the footer_Rel
				// block is hidden instead.
				android.os.Handler handler = new android.os.Handler();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						slidingPanel.setVisibility(View.GONE);
						// Reads the count from the latest response, so a reload that finished
						// while the panel was open is reflected here.
						int teamsSize = teamResponse.getUserTeams().size();
						if (BaseApplication.getServiceLocator().repository.getSelectedConfig().isMaxTeamLimitExceed(teamsSize))
							rootView.findViewById(R.id.footer_Rel).setVisibility(View.GONE);
						else rootView.findViewById(R.id.footer).setVisibility(View.VISIBLE);
					}
				};
				handler.postDelayed(runnable, 500);
			}

			@Override
			public void onPanelOpened() {

			}
		});

		teamListener = new MyTeamActionListener() {
			@Override
			public void onPreviewTeam(MyTeamModel myTeamModel) {
				// Hides both footers while the preview panel is up; the panel-closed handler later
				// restores the footer.
				rootView.findViewById(R.id.panelContent).setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				rootView.findViewById(R.id.infoFooter).setVisibility(View.GONE);
				rootView.findViewById(R.id.footer).setVisibility(View.GONE);
				slidingPanel.setVisibility(View.VISIBLE);
				teamPreview.setTeam(myTeamModel.getUserTeam());
				teamNo.setText("Team " + myTeamModel.getTeamId());
				// Stores the team id as an Integer tag so EditTeam, bound to this same edit view,
				// knows which team the open preview shows.
				edit.setTag(myTeamModel.getTeamId());
				slidingPanel.setPanelOpen(true, true);
			}

			@Override
			public void onEditTeam(MyTeamModel myTeamModel) {
				int teamId = myTeamModel.getTeamId();
				openTeamSelection(teamId);
			}
		};
		return rootView;
	}

	@OnClick(R.id.edit)
	public void EditTeam(View v) {
		// This tag is set by onPreviewTeam, so the click expects a preview to have been opened
		// first.
		int teamId = (Integer) v.getTag();
		openTeamSelection(teamId);
		slidingPanel.setPanelOpen(false, false);
	}

	@OnClick(R.id.close)
	public void close(View v) {
		slidingPanel.setPanelOpen(false, true);
	}

	@OnClick(R.id.addTeam)
	public void createTeam(View view) {
		// The next team number is one past the current count, e.g. 3 saved teams give 4; with no
		// response yet it is 1.
		int teamNumber;
		if (teamResponse != null) {
			teamNumber = teamResponse.getUserTeams().size() + 1;
		} else {
			teamNumber = 1;
		}
		openTeamSelection(teamNumber);
	}

	/**
	 * Sends the team id and a "myteam" origin marker to TeamSelectionLanding with request code 1.
	 */
	private void openTeamSelection(int teamId) {
		Intent intent = new Intent(getContext(), TeamSelectionLanding.class);
		intent.putExtra("teamId", teamId);
		intent.putExtra("callFrom", "myteam");
		startActivityForResult(intent, 1);
	}

	public void onStart() {
		super.onStart();
		// The check avoids registering twice when onStart runs again after onStop, since
		// unregistering happens only in onDestroy.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Receives every object posted to the default bus; only a "myteam" string, in any case,
	 * triggers a reload, and the fragment then posts "league_refresh" for other subscribers.
	 */
	public void onEvent(Object result) {
		if ("myteam".equalsIgnoreCase(result.toString())) {
			teamLoader.fetchMyTeams("", createLoadCallback());
			EventBus.getDefault().post("league_refresh");
		}
	}

	@NonNull
	private ResponseCallback createLoadCallback() {
		return new ResponseCallback() {
			@Override
			public void onSuccess(Object response) {
				// Saved before the adapter is built so createTeam and the panel-closed handler use
				// the new count.
				teamResponse = (MyTeamResponse) response;
				// A new layout manager and adapter are set on each success, replacing the list as
				// a whole rather than updating it.
				RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
				recyclerView.setLayoutManager(layoutManager);
				MyTeamsAdapter mAdapter = new MyTeamsAdapter(getContext(), (MyTeamResponse) response, teamListener);
				recyclerView.setAdapter(mAdapter);
				int teamsSize = teamResponse.getUserTeams().size();
				// Repeats the panel-closed handler's limit check, because a reload can change the
				// team count.
				if (BaseApplication.getServiceLocator().repository.getSelectedConfig().isMaxTeamLimitExceed(teamsSize))
					rootView.findViewById(R.id.footer_Rel).setVisibility(View.GONE);
				else rootView.findViewById(R.id.footer).setVisibility(View.VISIBLE);
			}

			@Override
			public void onStart() {
				// Shown here and hidden in onFinish, so the progress bar brackets the request.
				progressBar.setVisibility(View.VISIBLE);

			}

			@Override
			public void onProgress(int offset) {

			}

			@Override
			public void onFinish() {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onError(ErrorModel errorModel) {
				// Shows the message text from the error model on the main layout.
				showErrorMessage(rootView.findViewById(R.id.mainRel), "", errorModel.getError().getMsgText());
			}

		};
	}
}
