/*
 * Hosts the league screens in one fragment container, picking the first fragment from the
 * "StartKey" intent extra and then switching fragments as EventBus events arrive. The activity
 * registers on the default EventBus in onStart and unregisters in onDestroy. Its onEvent overloads
 * fill the countdown header from RoundInfo, open a round screen from a MatchCentreBean, and route
 * NameValuePair labels to details, my-team, joined-league or private-league fragments through the
 * one FragmentNavigator. When the header countdown finishes, the league dialog opens. A back press
 * on the MY_LEAGUES tab closes an open sliding panel instead of leaving.
 */
package com.app.dream11.LeagueListing;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.JoinLeagues.JoinedLeaguesAfterRoundLockFragment;
import com.app.dream11.LeagueListing.JoinLeagues.JoinedLeaguesFragment;
import com.app.dream11.Model.JoinedLeagues;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.RoundInfo;
import com.app.dream11.MyTeams.MyTeamFragment;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreRepository;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.Promotions.PromotionManager;
import com.app.dream11.R;
import com.app.dream11.ScoreCard.ScoreCardFootballLanding;
import com.app.dream11.ScoreCard.ScoreCardLanding;
import com.app.dream11.UI.CountDownCallback;
import com.app.dream11.UI.TimerHeaderView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.ui.FragmentNavigator;

import de.greenrobot.event.EventBus;

public class LeagueActivity extends BaseActivity {
	@BindView(R.id.timer_header)
	TimerHeaderView timer_header;
	/**
	 * Static handle to the "rel" view of the latest created instance, so it can be read without a
	 * reference to the activity; onDestroy clears it only while it still belongs to this instance.
	 */
	public static View relView;
	private FragmentNavigator fragmentSwitcher;
	private LeagueListingManager leagueHelper;
	/**
	 * Posted on the EventBus as a plain String by onBackPressed, so it reaches String subscribers.
	 */
	public static String closePanelAction = "CLOSE_PANEL";
	View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated with no parent and handed to setChildsContent, and ButterKnife
		// binds against rootView, so timer_header is looked up inside this layout.
		rootView = getLayoutInflater().inflate(R.layout.league_activity, null);
		setChildsContent(rootView);
		setupToolbar();
		ButterKnife.bind(this, rootView);
		relView = rootView.findViewById(R.id.rel);
		leagueHelper = new LeagueListingManager();
		setupToolbar();
		setToolbarTitle(getString(R.string.league_title));
		// Every fragment change below goes through this navigator into fragment_place; the tag
		// given to showFragment is what getCurrentTag reports later in onBackPressed.
		fragmentSwitcher = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_place);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The value is compared with LeagueListType names, and any other value is passed on to
			// LeagueListingFragment.newInstance; only MY_JOINED_LEAGUES sets the MY_LEAGUES tag
			// that lets a back press close the sliding panel.
			String from = extras.getString("StartKey");
			if (from.equals(AppConstants.LeagueListType.LEAGUE_JOIN_SUCCESS.name())) {
				LeagueListingFragment fragment = new LeagueListingFragment();
				fragmentSwitcher.showFragment(fragment, LeagueTab.LEAGUE_LISTING
						.name());
			} else if (from.equals(AppConstants.LeagueListType.SHOW_FREE_APP_POPUP.name())) {
				// Shows the free-league-join promotion for an event with an empty name, then opens
				// the same listing as LEAGUE_JOIN_SUCCESS.
				PromotionManager.showPromotion( this,new NewEvents(""), PromotionManager.PromotionTag.free_league_join
						.name());
				LeagueListingFragment fragment = new LeagueListingFragment();
				fragmentSwitcher.showFragment(fragment, LeagueTab.LEAGUE_LISTING
						.name());
			} else if (from.equals(AppConstants.LeagueListType.MY_JOINED_LEAGUES.name())) {
				JoinedLeaguesAfterRoundLockFragment fragment = new JoinedLeaguesAfterRoundLockFragment();
				fragmentSwitcher.showFragment(fragment, LeagueTab.MY_LEAGUES.name());

			} else {
				fragmentSwitcher.showFragment(LeagueListingFragment
						.newInstance(from), LeagueTab.LEAGUE_LISTING.name());
			}
		} else {
			LeagueListingFragment fragment = new LeagueListingFragment();
			// Without extras the listing is tagged "6" instead of LEAGUE_LISTING, and that is the
			// tag onBackPressed then compares.
			fragmentSwitcher.showFragment(fragment, "6");
		}
		// When the header countdown reaches zero, the league dialog opens with the inherited
		// leagueData.
		timer_header.setCallBack(new CountDownCallback() {
			@Override
			public void onCountDownFinished() {
				CommonUtils.openLeagueDialog(leagueData, LeagueActivity.this);

			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, and EventBus rejects a second
		// registration of the same subscriber, so the check stops the activity from registering
		// twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering only here means events keep arriving while the activity is stopped, until
		// it is destroyed.
		EventBus.getDefault().unregister(this);
		// Clears the shared static only if it still points to this instance's view, so a newer
		// instance's view is kept.
		if (rootView != null && relView == rootView.findViewById(R.id.rel)) {
			relView = null;
		}

	}

	public void onEvent(RoundInfo event) {
		// A RoundInfo whose callFrom matches TEAM_CREATE, in any case, is ignored; any other sets
		// the header data, uses the round start time as the countdown expiry and shows the header.
		if (event != null && !AppConstants.CallFrom.TEAM_CREATE.name().equalsIgnoreCase(event.getCallFrom())) {
            timer_header.setData(event);
			timer_header.setExpiryTimeInString(event.getRoundStartTime());
			timer_header.setVisibility(View.VISIBLE);
		}
	}

	public void onEvent(MatchCentreBean matchCentreBean) {
		// The bean goes into the OnBoardingSession singleton before the screen starts, so later
		// readers such as getSecondsSinceRoundLock in the row holder can read the round start time
		// from it.
		OnBoardingSession.getInstance().matchCentreBean = matchCentreBean;
		Intent intent=new MatchCentreRepository().buildRoundIntent(matchCentreBean);
		startActivity(intent);
	}

	////Event delegation
	public void onEvent(NameValuePair<Object> obj) {
		// Labels are matched case-insensitively against the enum names and "private", and unknown
		// labels do nothing; value is cast to JoinedLeagues for JoinLeague and to Integer for
		// "private", so a poster must send that type or the cast throws.
		if (LeagueActivityEvent.LEAGUE_INFO.name().equalsIgnoreCase(obj.label)) {
			fragmentSwitcher.showFragment(new LeagueDetailsFragment(), "7");
		} else if (LeagueActivityEvent.MyTeamFragment.name().equalsIgnoreCase(
				obj.label)) {
			fragmentSwitcher.showFragment(new MyTeamFragment(),""+LeagueActivityEvent.MyTeamFragment);
		} else if (LeagueActivityEvent.JoinLeague.name().equalsIgnoreCase(obj.label)) {
			JoinedLeagues leagueInfo = (JoinedLeagues) obj.value;
			fragmentSwitcher.replaceFragment(
					JoinedLeaguesFragment.newInstance(leagueInfo),
					""+LeagueActivityEvent.JoinLeague);
		} else if ("private".equalsIgnoreCase(obj.label)) {
			// LeagueNavigation receives this activity's navigator before PrivateLeague is shown.
			LeagueNavigation.getInstance().navigator = fragmentSwitcher;
			int teamCount = (Integer) obj.value;
			fragmentSwitcher.showFragment(PrivateLeague.newInstance(teamCount), "private");
		}
	}

	@Override
	public void onBackPressed() {
		// The back press becomes a close-panel broadcast only when the current tag is MY_LEAGUES
		// and LeagueDetailsFragment reports its panel open; otherwise the base activity's goBack
		// handles it.
		if (fragmentSwitcher.getCurrentTag().equalsIgnoreCase(LeagueTab.MY_LEAGUES.name()) && LeagueDetailsFragment.isSlidingPanelOpen) {
			EventBus.getDefault().post(LeagueActivity.closePanelAction);
		} else
			super.goBack(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every id, including unmatched ones, so each menu selection counts as
		// handled here.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.score:
			NewEvents engage = new NewEvents("Leaderboard Interacted")
					.addProperty("interactionElements", "scorecard");
			Analytics.trackEvent(this, engage);
			Intent intent = null;
			// Cricket opens ScoreCardLanding; any other sport id opens the football scorecard.
			if(CommonUtils.getSportId() == CommonUtils.SPORT_ID_CRICKET)
				intent = new Intent(this, ScoreCardLanding.class);
			else
				intent = new Intent(this, ScoreCardFootballLanding.class);
			startActivity(intent);
			break;
		case R.id.menu_league_balance:
			// When the wallet promotion may show, one event with device and user identifiers is
			// tracked and passed to the promotion; otherwise "showBalance" is posted for a String
			// subscriber to show the balance.
			if(PromotionManager.canShowPromotion(PromotionManager.PromotionTag.menu_league_balance.name())){
				DeviceInfo2 deviceInfo = DreamApplication.getAppComponent();
				NewEvents props = new NewEvents("My Account Clicked")
							.addProperty("deviceid", deviceInfo.getDeviceId())
							.addProperty("userid",  DreamApplication.getCurrentUserId())
							.addProperty("userAgent", deviceInfo.getUserAgent())
							.addProperty("source", "walletIcon");
					Analytics.trackEvent(this, props);
					PromotionManager.showPromotion(
							this,props, PromotionManager.PromotionTag.menu_league_balance.name());
			}
			else{
				EventBus.getDefault().post("showBalance");
			}
			break;
		default:
			break;
		}
		return true;
	}

	private boolean refreshPending = false;

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the dialog opens, so one pending refresh opens the dialog
		// once.
		if (refreshPending) {
			refreshPending = false;
			CommonUtils.openLeagueDialog(leagueData, LeagueActivity.this);
		}
	}

	/**
	 * These names are the labels onEvent(NameValuePair) accepts, compared case-insensitively.
	 */
	public enum LeagueActivityEvent {
		LEAGUE_INFO, MyTeamFragment, JoinLeague,  ;
	}
	/**
	 * The names also serve as fragment tags in the navigator, and onBackPressed checks for
	 * MY_LEAGUES.
	 */
	private enum LeagueTab {
		LEAGUE_LISTING, MY_LEAGUES
	}
}
