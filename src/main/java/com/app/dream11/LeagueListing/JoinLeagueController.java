/*
 * Drives joining a public league, or creating and joining a private one. A join starts with
 * joinLeague, which stores the progress dialog and navigator that the later steps use. It then
 * either asks the server directly or sends the user to log in first. The first server response
 * carries a popup code that picks the next screen: a refill screen, a quick check, the
 * multiple-team picker, a confirmation dialog or team creation. Confirming sends a second join
 * request through createJoinCallback, whose success refreshes home and opens the league.
 * userBalance is shared across these steps and overwritten by each response.
 */
package com.app.dream11.LeagueListing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.LeagueListing.MutipalTeam.MultipleTeamFragment;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.Model.CreatePrivateLeagueRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.LeagueJoinError;
import com.app.dream11.Model.LeagueJoinErrorCriteria;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.SaveSquadRequest;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.OnBoarding.OnBoardingCallback;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.Payment.RefillFragment;
import com.app.dream11.Promotions.PromotionManager;
import com.app.dream11.QuickCheck.LeagueJoiningQuickCheckFragment;
import com.app.dream11.TeamSelection.CaptainSelection.SquadSaver;
import com.app.dream11.TeamSelection.TeamSelectionLanding;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.ui.FragmentNavigator;
import com.appsee.Appsee;
import de.greenrobot.event.EventBus;
import retrofit2.Call;

public final class JoinLeagueController
{
	public static String joiningAmountKey = "joiningAmt";
	View rootView;
	Activity activity;
	CreatePrivateLeagueRequest privateLeagueRequest;

	/**
	 * Shared by every request in the flow and set in joinLeague. joinPublicLeague and
	 * joinPrivateLeague call show() on it, so it must be set before they run or they throw
	 * NullPointerException.
	 */
	LoadingDialog progressDialog;
	LeagueJoinNavigator navigator;
	FragmentNavigator fragmentNavigator;
	AppComponent sessionSource;
	/**
	 * Last balance taken from a join response, rounded to two decimals before it is shown.
	 * showJoinConfirmation falls back to it when the league has no valid balance of its own.
	 */
	private double userBalance;

	/**
	 * Each name is compared against the popup string after it is lowercased, so server codes match
	 * regardless of case. This class acts only on rechrg, dobst, conf and crtm.
	 */
	public enum JoinPopupType
	{
		mg068, mg070, conf, dobst, rechrg, crtm
	}

	public JoinLeagueController(Activity activity, View rootView, FragmentNavigator fragmentNavigator, AppComponent sessionSource)
	{
		this.activity = activity;
		this.rootView = rootView;
		this.fragmentNavigator = fragmentNavigator;
		this.sessionSource = sessionSource;
	}

	/**
	 * Entry point. It keeps the dialog and navigator for the whole flow, then joins at once when
	 * logged in, or routes through the login screen with loginThenJoin.
	 */
	public final void joinLeague(LeagueInfo leagueInfo, LoadingDialog progressDialog, LeagueJoinNavigator navigator)
	{
		this.progressDialog = progressDialog;
		this.navigator = navigator;

		if (DreamApplication.getServiceLocator().getAuthManager().isLoggedIn())
		{
			joinPublicLeague(leagueInfo);
		}
		else
		{
			loginThenJoin(leagueInfo);
		}

	}

	/**
	 * Creates a private league from the request, then follows the same popup routing as a public
	 * join. Because isPrivate is true, the response's league id, fee, invite code, flags and
	 * message are copied into leagueInfo.
	 */
	public final void joinPrivateLeague(final LeagueInfo leagueInfo, CreatePrivateLeagueRequest leagueRequest)
	{
		progressDialog.show();
		final LeagueListingManager leagueListingManager = new LeagueListingManager();
		final boolean isPrivate = true;

		// The prize is taken from the request only outside the free build. Double.parseDouble
		// throws NumberFormatException on a non-numeric amount.
		if(!CommonUtils.isFreeVersion())
		{
			leagueInfo.setPrizeAmount(Double.parseDouble(leagueRequest.getWinningAmt()));
		}
		// Size and multiple-entry flag must be integer strings, or Integer.parseInt throws before
		// the request is sent.
		leagueInfo.setLeagueSize(Integer.parseInt(leagueRequest.getLeagueSize()));
		leagueInfo.setIsMultiple(Integer.parseInt(leagueRequest.getIsMultipleEntry()));

		// Built once per request and shared by the direct confirmation and the multiple-team
		// picker for this response.
		final JoinConfirmationListener confirmListener = createJoinCallback(isPrivate, leagueListingManager, leagueInfo);

		final LeagueInfoCallback callback = new LeagueInfoCallback()
		{
			@Override
			public void onSuccess(LeagueInfo response)
			{
				// Clears the team saved during onboarding once the server has answered. A later
				// login in loginThenJoin then goes straight to the join instead of saving that
				// team again.
				DreamApplication.getPreferences().putString("team_data", "");

				QuickCheckJoinListener quickCheckJoinListener = new QuickCheckJoinListener(JoinLeagueController.this, isPrivate, leagueInfo);
				// Replaces any earlier quick check listener on the shared repository, so a quick
				// check outcome retries this league's join.
				DreamApplication.getServiceLocator().getLeagueListingRepository().listener = quickCheckJoinListener;
				progressDialog.dismiss();

				// Balance from the response. The rechrg branch, or a later confirmation, may
				// replace it with the league's valid balance.
				userBalance = response.getUserBalance();
				String messageCode = "";
				if (response.getMsg().getMsgCode() != null)
				{
					messageCode = response.getMsg().getMsgCode().toLowerCase();
				}

				// A response that is keyed and marked joined needs nothing further at this step;
				// every other response is routed by its popup code.
				if (!(response.isKey() && response.getJoined() == 1))
				{
					if (response.getPopup() != null)
					{
						String popup = response.getPopup().toLowerCase();
						if (isPrivate)
						{
							// Needs OnBoardingSession's matchCentreBean to be set. The server's
							// identifiers, fee, balance and message are copied so that the
							// confirmation and refill steps see server values.
							leagueInfo.setRoundId(OnBoardingSession.getInstance().matchCentreBean.getRoundId());
							leagueInfo.setTourId(OnBoardingSession.getInstance().matchCentreBean.getTourId());
							leagueInfo.setLeagueId(response.getLeagueId());
							leagueInfo.setEntryFee(response.getEntryFee());
							leagueInfo.setValidBalance(response.getValidBalance());
							leagueInfo.setInviteCode(response.getInviteCode());
							leagueInfo.setpIsFamilyIssue(response.getpIsFamilyIssue());
							leagueInfo.setCashBonusReject(response.getCashBonusReject());
							LeagueJoinError leagueJoinError = new LeagueJoinError();
							leagueJoinError.setMsgText(response.getMsg().getMsgText());
							leagueJoinError.setMsgCode(response.getMsg().getMsgCode());
							leagueJoinError.setMsgType(response.getMsg().getMsgType());
							leagueInfo.setMsg(leagueJoinError);
						}

						// Refill: amounts are rounded to two decimals with Math.round(x * 100.0) /
						// 100.0. For example, 49.996 becomes 4999.6, rounds to 5000 and ends as
						// 50.0.
						if (popup.equals(JoinPopupType.rechrg.name()))
						{
							double joinAmount = Math.round(leagueInfo.getEntryFee() * 100.0) / 100.0;
							// A valid balance of -1 is treated as absent: the present flag is
							// cleared and the response's user balance is used instead.
							if (response.getValidBalance() != -1)
							{
								leagueInfo.setIsvalidBalancePresnet(true);
								userBalance = response.getValidBalance();
								userBalance = Math.round(userBalance * 100.0) / 100.0;
							}
							else
							{
								leagueInfo.setIsvalidBalancePresnet(false);
								userBalance = Math.round(userBalance * 100.0) / 100.0;
							}

							// League type for the refill screen. Private comes first; otherwise
							// either issue flag on leagueInfo gives IS_VALIDBALANCE, and LEAGUE is
							// the fallback.
							String pLeagueType = isPrivate ? AppConstants.LeagueType2.PRIVATE_LEAGUE.name() : leagueInfo.getpIsFamilyIssue() == 1 ? AppConstants.LeagueType2.IS_VALIDBALANCE.name() : leagueInfo.getCashBonusReject() == 1 ? AppConstants.LeagueType2.IS_VALIDBALANCE.name() : AppConstants.LeagueType2.LEAGUE.name();
							String refill_criteria = "";
							String refillMessage = "";
							// Criteria come from the response flags, and the family issue flag
							// wins when both are 1. With neither flag set, the criteria stays
							// empty.
							if (response.getpIsFamilyIssue() == 1)
							{
								refill_criteria = LeagueJoinErrorCriteria.Criteria.IsFamilyIssue.name();
							}
							else if (response.getCashBonusReject() == 1)
							{
								refill_criteria = LeagueJoinErrorCriteria.Criteria.CASHBONUSREJECT.name();
							}
							if (response.getMsg() != null)
							{
								refillMessage = response.getMsg().getMsgText();
							}

							// The remaining amount is rounded the same way before the refill
							// screen is pushed under the tag refill_screen.
							fragmentNavigator.showFragment(RefillFragment.newInstance(userBalance, joinAmount, refill_criteria, refillMessage, pLeagueType, Math.round(response.getRemainingAmt() * 100.0) / 100.0), "refill_screen");
						}
						else if (popup.equals(JoinPopupType.dobst.name()))
						{
							// Tagged QuickCheck, which is the entry QuickCheckJoinListener pops
							// back to on success.
							fragmentNavigator.showFragment(new LeagueJoiningQuickCheckFragment(), "QuickCheck");
						}
						else if (popup.equals(JoinPopupType.conf.name()))
						{
							// Free-entry and valid balance are copied because the confirmation
							// dialog and showJoinConfirmation read them.
							leagueInfo.setrFreeEntry(response.getrFreeEntry());
							leagueInfo.setValidBalance(response.getValidBalance());
							// A max count above 1 opens the picker, and the TeamSelectedListener
							// stored in listenerOption later opens the confirmation for the chosen
							// team. Otherwise the dialog opens at once for team 1.
							if (response.getMaxCountVar() > 1)
							{
								TeamSelectedListener listener = new TeamSelectedListener(JoinLeagueController.this, leagueInfo, confirmListener);
								DreamApplication.getServiceLocator().getLeagueListingRepository().listenerOption = listener;
								fragmentNavigator.showFragment(MultipleTeamFragment.newInstance("league_join", response.getJoinedTeamIds()), "team_selected");
							}
							else
							{
								showJoinConfirmation(leagueInfo, 1, activity, confirmListener);
							}
						}
						else if (popup.equals(JoinPopupType.crtm.name()))
						{
							// Starts team creation for the next team number, with callFrom set to
							// league_join. For example, a max count of 2 sends teamId 3.
							int temCount = response.getMaxCountVar();
							Context context = activity;
							Intent intent = new Intent(context, TeamSelectionLanding.class);
							intent.putExtra("teamId", temCount + 1);
							intent.putExtra("callFrom", "league_join");
							context.startActivity(intent);
						}
					}
					else
					{
						// Not joined and no popup: the navigator is told the join failed and the
						// response message is shown.
						navigator.onJoinFailed();
						CommonUtils.showErrorSnackbar(activity, rootView, "", response.getMsg().getMsgText());
					}
				}
			}

			@Override
			public void onError(ErrorModel error)
			{
				// On a request failure only the dialog is closed and the error text shown; the
				// navigator is not told.
				progressDialog.dismiss();
				CommonUtils.showErrorSnackbar(activity, rootView, "", error.getError().getMsgText());
			}
		};

		// Wrappers are built inside out: callback inside ManagerJoinLeagueCallback, inside
		// RepositoryLeagueDetailsCallback, inside RetryCallback. enqueue then sends the request
		// asynchronously.
		LeagueListingRepository repository = leagueListingManager.repository;
		ManagerJoinLeagueCallback managerJoinLeagueCallback=new ManagerJoinLeagueCallback(leagueListingManager,callback);
		Call call22 = repository.service.getApi().createPrivateLeague(leagueRequest);
		RepositoryLeagueDetailsCallback leagueDetailsCallback=new RepositoryLeagueDetailsCallback(repository,managerJoinLeagueCallback);
		call22.enqueue(new RetryCallback(leagueDetailsCallback));
	}

	/**
	 * Opens the confirm dialog for teamCount teams. The balance is chosen first: the league's
	 * valid balance when present, otherwise the last userBalance, both rounded to two decimals.
	 * The dialog's join button leads to listener.onConfirmed and its cancel button to
	 * listener.onCancel.
	 */
	final void showJoinConfirmation(LeagueInfo leagueInfo, int teamCount, Activity activity, final JoinConfirmationListener listener)
	{
		if (leagueInfo.getValidBalance() != -1)
		{
			leagueInfo.setIsvalidBalancePresnet(true);
			userBalance = leagueInfo.getValidBalance();
			userBalance = Math.round(userBalance * 100.0) / 100.0;
		}
		else
		{
			leagueInfo.setIsvalidBalancePresnet(false);
			userBalance = Math.round(userBalance * 100.0) / 100.0;
		}
		try
		{
			JoinLeagueDialog.JoinLeagueDialogListener dialogListener = new JoinLeagueDialog.JoinLeagueDialogListener()
			{
				@Override
				public void onJoin(LeagueInfo leagueInfo, int teamCount)
				{
					Appsee.addEvent("League Join Confirmed");
					listener.onConfirmed(teamCount, leagueInfo);
				}

				@Override
				public void onCancel()
				{
					listener.onCancel();
				}
			};
			// Balance and fee are passed as text, for example 120.5 becomes "120.5", and the
			// dialog parses them back with Double.parseDouble.
			JoinLeagueDialog dialog = JoinLeagueDialog.newInstance(activity, userBalance + "", leagueInfo.getEntryFee() + "", dialogListener, leagueInfo, teamCount);
			dialog.show();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
			DreamApplication.logException(e);
		}
	}

	/**
	 * Registers a login callback and opens the login screen; the join resumes only from that
	 * callback.
	 */
	final void loginThenJoin(final LeagueInfo leagueInfo)
	{

		OnBoardingCallback callback = new OnBoardingCallback()
		{
			@Override
			public void onLoginSuccess()
			{
				// In the onboarding flow, a team saved under team_data is stored first, and
				// JoinCaptainListener joins after the save succeeds. The early return keeps the
				// join from also running here.
				if (SessionManager.isOnboardingFlow())
				{
					String savedTeamData = DreamApplication.getPreferences().getString("team_data");
					if (!savedTeamData.equals(""))
					{
						if (!savedTeamData.isEmpty())
						{
							savedTeamData = DreamApplication.getPreferences().getString("team_data");
							SaveSquadRequest saveSquadRequest = DreamApplication.getGson().fromJson(savedTeamData, SaveSquadRequest.class);
							SquadSaver squadSaver = new SquadSaver();
							squadSaver.saveListener = new JoinCaptainListener(JoinLeagueController.this, leagueInfo);
							squadSaver.teamRepository.saveTeam(squadSaver.saveCallback, saveSquadRequest, SessionManager.isOnboardingFlow());
							return;
						}
					}
				}
				// Outside onboarding, or with no saved team, the public join runs straight after
				// login.
				joinPublicLeague(leagueInfo);
			}

			@Override
			public void onLoginFailed()
			{
				// Login failure only shows a snackbar, and the join does not continue.
				CommonUtils.showErrorSnackbar(activity, rootView, "", "Failed");
			}
		};

		LoginManager loginManager = new LoginManager();
		loginManager.setOnboardingFlow(callback);
		Intent loginIntent = new Intent(activity, LoginSelectionActivity.class);
		loginIntent.putExtra(LoginSelectionActivity.destKey, LoginSelectionActivity.loginDestKey);
		loginIntent.putExtra(LoginSelectionActivity.showTypeKey, LoginSelectionActivity.loginTag);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(loginIntent);
	}

	/**
	 * First step of a public join. It calls joinLeague2 with arguments 0 and 1, while the
	 * confirmed step later sends 1 and the chosen team count. The response is routed by popup code
	 * as in joinPrivateLeague. JoinCaptainListener and QuickCheckJoinListener also re-enter this
	 * method, each time with a fresh LeagueListingManager.
	 */
	public final void joinPublicLeague(final LeagueInfo leagueInfo)
	{
		progressDialog.show();
		final LeagueListingManager leagueListingManager = new LeagueListingManager();
		final boolean isPrivate = false;
		final JoinConfirmationListener confirmListener = createJoinCallback(isPrivate, leagueListingManager, leagueInfo);
		leagueListingManager.joinLeague2(0, 1, leagueInfo, new LeagueInfoCallback()
		{
			@Override
			public void onSuccess(LeagueInfo response)
			{
				DreamApplication.getPreferences().putString("team_data", "");

				QuickCheckJoinListener quickCheckJoinListener = new QuickCheckJoinListener(JoinLeagueController.this, isPrivate, leagueInfo);
				// Each call swaps in a listener tied to this public league.
				DreamApplication.getServiceLocator().getLeagueListingRepository().listener = quickCheckJoinListener;

				progressDialog.dismiss();

				userBalance = response.getUserBalance();
				String msgCode = "";
				if (response.getMsg().getMsgCode() != null)
				{
					msgCode = response.getMsg().getMsgCode().toLowerCase();
				}

				if (!(response.isKey() && response.getJoined() == 1))
				{
					if (response.getPopup() != null)
					{
						String popup = response.getPopup().toLowerCase();

						if (isPrivate)
						{
							leagueInfo.setRoundId(OnBoardingSession.getInstance().matchCentreBean.getRoundId());
							leagueInfo.setTourId(OnBoardingSession.getInstance().matchCentreBean.getTourId());
							leagueInfo.setLeagueId(response.getLeagueId());
							leagueInfo.setEntryFee(response.getEntryFee());
							leagueInfo.setValidBalance(response.getValidBalance());
							leagueInfo.setInviteCode(response.getInviteCode());
							leagueInfo.setpIsFamilyIssue(response.getpIsFamilyIssue());
							leagueInfo.setCashBonusReject(response.getCashBonusReject());

							LeagueJoinError leagueJoinError = new LeagueJoinError();

							leagueJoinError.setMsgText(response.getMsg().getMsgText());
							leagueJoinError.setMsgCode(response.getMsg().getMsgCode());
							leagueJoinError.setMsgType(response.getMsg().getMsgType());
							leagueInfo.setMsg(leagueJoinError);
						}

						// Same refill computation as the private branch; since isPrivate is false,
						// refill_type resolves from the issue flags.
						if (popup.equals(JoinPopupType.rechrg.name()))
						{
							double joinAmount = Math.round(leagueInfo.getEntryFee() * 100.0) / 100.0;

							if (response.getValidBalance() != -1)
							{
								leagueInfo.setIsvalidBalancePresnet(true);
								userBalance = response.getValidBalance();
								userBalance = Math.round(userBalance * 100.0) / 100.0;
							}
							else
							{
								leagueInfo.setIsvalidBalancePresnet(false);
								userBalance = Math.round(userBalance * 100.0) / 100.0;
							}

							String refill_type = isPrivate ? AppConstants.LeagueType2.PRIVATE_LEAGUE.name() : leagueInfo.getpIsFamilyIssue() == 1 ? AppConstants.LeagueType2.IS_VALIDBALANCE.name() : leagueInfo.getCashBonusReject() == 1 ? AppConstants.LeagueType2.IS_VALIDBALANCE.name() : AppConstants.LeagueType2.LEAGUE.name();

							String refill_criteria = "";
							String refillMessage = "";
							if (response.getpIsFamilyIssue() == 1)
							{
								refill_criteria = LeagueJoinErrorCriteria.Criteria.IsFamilyIssue.name();
							}
							else if (response.getCashBonusReject() == 1)
							{
								refill_criteria = LeagueJoinErrorCriteria.Criteria.CASHBONUSREJECT.name();
							}
							if (response.getMsg() != null)
							{
								refillMessage = response.getMsg().getMsgText();
							}

							fragmentNavigator.showFragment(RefillFragment.newInstance(userBalance, joinAmount, refill_criteria, refillMessage, refill_type, Math.round(response.getRemainingAmt() * 100.0) / 100.0),
								"refill_screen");
						}
						else if (popup.equals(JoinPopupType.dobst.name()))
						{
							fragmentNavigator.showFragment(new LeagueJoiningQuickCheckFragment(), "QuickCheck");
						}
						else if (popup.equals(JoinPopupType.conf.name()))
						{
							leagueInfo.setrFreeEntry(response.getrFreeEntry());
							leagueInfo.setValidBalance(response.getValidBalance());

							// Shares confirmListener with the picker path, so either path sends
							// the second request through the same LeagueListingManager.
							if (response.getMaxCountVar() > 1)
							{
								TeamSelectedListener listener = new TeamSelectedListener(JoinLeagueController.this, leagueInfo, confirmListener);
								DreamApplication.getServiceLocator().getLeagueListingRepository().listenerOption = listener;
								fragmentNavigator.showFragment(MultipleTeamFragment.newInstance("league_join", response.getJoinedTeamIds()), "team_selected");
							}
							else
							{
								showJoinConfirmation(leagueInfo, 1, activity, confirmListener);
							}
						}
						else if (popup.equals(JoinPopupType.crtm.name()))
						{
							int temCount = response.getMaxCountVar();
							Context context = activity;
							Intent intent = new Intent(context, TeamSelectionLanding.class);
							intent.putExtra("teamId", temCount + 1);
							intent.putExtra("callFrom", "league_join");
							context.startActivity(intent);
						}
					}
					else
					{
						navigator.onJoinFailed();
						CommonUtils.showErrorSnackbar(activity, rootView, "", response.getMsg().getMsgText());
					}
				}
			}

			@Override
			public void onError(ErrorModel error)
			{
				progressDialog.dismiss();
				CommonUtils.showErrorSnackbar(activity, rootView, "", error.getError().getMsgText());
			}
		});
	}

	/**
	 * Builds the listener for the second join step, capturing the league given at the first step.
	 * onConfirmed sends a request for confirmedLeague with the chosen team count, and onCancel
	 * only closes the progress dialog.
	 */
	private JoinConfirmationListener createJoinCallback(final boolean isPrivate, final LeagueListingManager leagueListingManager, final LeagueInfo leagueInfo)
	{
		return new JoinConfirmationListener()
		{
			@Override
			public void onConfirmed(int teamCount, final LeagueInfo confirmedLeague)
			{
				progressDialog.show();
				leagueListingManager.joinLeague2(1, teamCount, confirmedLeague, new LeagueInfoCallback()
				{
					@Override
					public void onSuccess(LeagueInfo response)
					{
						boolean joinSuccess = false;
						progressDialog.dismiss();

						// Registered with the league being joined, so a quick check retry from this
						// step joins the same league again.
						QuickCheckJoinListener quickCheckJoinListener = new QuickCheckJoinListener(JoinLeagueController.this, isPrivate, leagueInfo);
						DreamApplication.getServiceLocator().getLeagueListingRepository().listener = quickCheckJoinListener;

						userBalance = response.getUserBalance();
						String msgCode = "";
						if (response.getMsg().getMsgCode() != null)
						{
							msgCode = response.getMsg().getMsgCode().toLowerCase();
						}

						// joinSuccess is set only for a keyed, joined response. Other responses
						// run the same popup routing as the first step, so the flow can return to
						// refill, quick check, the picker or confirmation.
						if (response.isKey() && response.getJoined() == 1)
						{
							joinSuccess = true;
						}
						else
						{
							if (response.getPopup() != null)
							{
								String popup = response.getPopup().toLowerCase();

								if (isPrivate)
								{
									leagueInfo.setRoundId(OnBoardingSession.getInstance().matchCentreBean.getRoundId());
									leagueInfo.setTourId(OnBoardingSession.getInstance().matchCentreBean.getTourId());
									leagueInfo.setLeagueId(response.getLeagueId());
									leagueInfo.setEntryFee(response.getEntryFee());
									leagueInfo.setValidBalance(response.getValidBalance());
									leagueInfo.setInviteCode(response.getInviteCode());
									leagueInfo.setpIsFamilyIssue(response.getpIsFamilyIssue());
									leagueInfo.setCashBonusReject(response.getCashBonusReject());

									LeagueJoinError leagueJoinError = new LeagueJoinError();
									leagueJoinError.setMsgText(response.getMsg().getMsgText());
									leagueJoinError.setMsgCode(response.getMsg().getMsgCode());
									leagueJoinError.setMsgType(response.getMsg().getMsgType());
									leagueInfo.setMsg(leagueJoinError);
								}

								if (popup.equals(JoinPopupType.rechrg.name()))
								{
									double joinAmount = Math.round(leagueInfo.getEntryFee() * 100.0) / 100.0;

									if (response.getValidBalance() != -1)
									{
										leagueInfo.setIsvalidBalancePresnet(true);
										userBalance = response.getValidBalance();
										userBalance = Math.round(userBalance * 100.0) / 100.0;
									}
									else
									{
										leagueInfo.setIsvalidBalancePresnet(false);
										userBalance = Math.round(userBalance * 100.0) / 100.0;
									}

									String pLeagueType = isPrivate ? AppConstants.LeagueType2.PRIVATE_LEAGUE.name() : leagueInfo.getpIsFamilyIssue() == 1 ? AppConstants.LeagueType2.IS_VALIDBALANCE.name() : leagueInfo.getCashBonusReject() == 1 ? AppConstants.LeagueType2.IS_VALIDBALANCE.name() : AppConstants.LeagueType2.LEAGUE.name();

									String refill_criteria = "";
									String refillMessage = "";
									if (response.getpIsFamilyIssue() == 1)
									{
										refill_criteria = LeagueJoinErrorCriteria.Criteria.IsFamilyIssue.name();
									}
									else if (response.getCashBonusReject() == 1)
									{
										refill_criteria = LeagueJoinErrorCriteria.Criteria.CASHBONUSREJECT.name();
									}
									if (response.getMsg() != null)
									{
										refillMessage = response.getMsg().getMsgText();
									}

									fragmentNavigator.showFragment(RefillFragment.newInstance(userBalance, joinAmount, refill_criteria, refillMessage, pLeagueType,
										Math.round(response.getRemainingAmt() * 100.0) / 100.0), "refill_screen");
								}
								else if (popup.equals(JoinPopupType.dobst.name()))
								{
									fragmentNavigator.showFragment(new LeagueJoiningQuickCheckFragment(), "QuickCheck");
								}
								else if (popup.equals(JoinPopupType.conf.name()))
								{
									leagueInfo.setrFreeEntry(response.getrFreeEntry());
									leagueInfo.setValidBalance(response.getValidBalance());

									if (response.getMaxCountVar() > 1)
									{
										// A fresh callback with the same captured arguments is
										// built for the next confirmation rather than reusing this
										// one.
										TeamSelectedListener listener = new TeamSelectedListener(JoinLeagueController.this, leagueInfo, createJoinCallback(isPrivate, leagueListingManager, leagueInfo));
										DreamApplication.getServiceLocator().getLeagueListingRepository().listenerOption = listener;
										fragmentNavigator.showFragment(MultipleTeamFragment.newInstance("league_join", response.getJoinedTeamIds()), "team_selected");
									}
									else
									{
										showJoinConfirmation(leagueInfo, 1, activity, createJoinCallback(isPrivate, leagueListingManager, leagueInfo));
									}
								}
								else if (popup.equals(JoinPopupType.crtm.name()))
								{
									int temCount = response.getMaxCountVar();
									Context context = activity;
									Intent intent = new Intent(context, TeamSelectionLanding.class);
									intent.putExtra("teamId", temCount + 1);
									intent.putExtra("callFrom", "league_join");
									context.startActivity(intent);
								}
							}
							else
							{
								navigator.onJoinFailed();
								CommonUtils.showErrorSnackbar(activity, rootView, "", response.getMsg().getMsgText());
							}
						}

						if (joinSuccess)
						{
							// Posts the string refresh_home on the default EventBus for any
							// subscriber to reload.
							EventBus.getDefault().post("refresh_home");
							if (isPrivate)
							{
								// For a private league, the confirmed values are copied onto the
								// captured league. That league is stored as OnBoardingSession's
								// createdLeague and opened by invite code.
								leagueInfo.setLeagueType(response.getpLeagueType());
								leagueInfo.setLeagueCategory(response.getpLeagueCategory());
								leagueInfo.setIsMultiple(confirmedLeague.getIsMultiple());
								leagueInfo.setLeagueSize(confirmedLeague.getLeagueSize());
								leagueInfo.setPrizeAmount(confirmedLeague.getPrizeAmount());
								leagueInfo.setEntryFee(confirmedLeague.getEntryFee());
								leagueInfo.setInviteCode(leagueInfo.getInviteCode());
								OnBoardingSession.getInstance().createdLeague = leagueInfo;
								navigator.openLeague(leagueInfo.getInviteCode());
							}
							else
							{
								// A public join shows the server's message, then either leaves
								// onboarding or opens the league in place.
								CommonUtils.showSuccessSnackbar(activity, rootView, "", response.getMsg().getMsgText());

								// From onboarding, shouldShowOnboarding is turned off, the joined
								// league is stored as selected, and LeagueActivity starts with
								// LEAGUE_JOIN_SUCCESS. The onboarding activity finishes after the
								// onboarding flow flag is cleared.
								if (activity instanceof OnBoardingActivity)
								{
									DreamApplication.getPreferences().putBoolean("shouldShowOnboarding", false);
									LeagueListingManager listingManager = new LeagueListingManager();
									listingManager.setSelectedLeague(response);
									Intent homeIntent = new Intent(activity, LeagueActivity.class);
									homeIntent.putExtra("StartKey", AppConstants.LeagueListType.LEAGUE_JOIN_SUCCESS.name());
									// The start key becomes SHOW_FREE_APP_POPUP only when all
									// three hold: the free build, the free league category, and
									// the free_league_join promotion being allowed.
									if (CommonUtils.isFreeVersion() && AppConstants.FREE_LEAGUE_CATEGORY.equalsIgnoreCase(confirmedLeague.getLeagueCategory()) && PromotionManager.canShowPromotion(PromotionManager.PromotionTag.free_league_join.name()))
									{
										homeIntent.putExtra("StartKey", AppConstants.LeagueListType.SHOW_FREE_APP_POPUP.name());
									}
									activity.startActivity(homeIntent);
									SessionManager.setOnboardingFlow(false);
									((OnBoardingActivity) activity).finish();
								}
								else
								{
									// The same three conditions show the free_league_join
									// promotion over the current screen.
									if (CommonUtils.isFreeVersion() && AppConstants.FREE_LEAGUE_CATEGORY.equalsIgnoreCase(confirmedLeague.getLeagueCategory()) && PromotionManager.canShowPromotion(PromotionManager.PromotionTag.free_league_join.name()))
									{
										NewEvents newEvents = new NewEvents("");
										PromotionManager.showPromotion(activity, newEvents, PromotionManager.PromotionTag.free_league_join.name());
									}
									// Here openLeague gets the response message text, not an
									// invite code.
									navigator.openLeague(response.getMsg().getMsgText());
									SessionManager.setOnboardingFlow(false);
								}
							}
						}
					}

					@Override
					public void onError(ErrorModel error)
					{
						progressDialog.dismiss();
						CommonUtils.showErrorSnackbar(activity, rootView, "", error.getError().getMsgText());
					}
				});
			}

			@Override
			public void onCancel()
			{
				// Cancelling the confirmation only closes the progress dialog; no request is sent.
				progressDialog.dismiss();
			}
		};
	}

}
