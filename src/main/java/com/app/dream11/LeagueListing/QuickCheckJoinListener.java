/*
 * Retries a league join once a quick check or payment step reports back. It keeps the controller,
 * league and private flag of the join that registered it.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;

final class QuickCheckJoinListener implements QuickCheckListener
{
	final JoinLeagueController controller;
	final boolean isPrivate;
	final LeagueInfo league;

	QuickCheckJoinListener(JoinLeagueController controller, boolean isPrivate, LeagueInfo league)
	{
		this.controller = controller;
		this.isPrivate = isPrivate;
		this.league = league;
	}

	@Override
	public final void onSuccess(String callType)
	{
		String qustion_type = callType;
		// callType must not be null here. Only QuickCheck_success pops back to the quick check
		// entry, but every success reruns the join; private joins use the controller's
		// privateLeagueRequest.
		if (qustion_type.equalsIgnoreCase("QuickCheck_success"))
		{
			controller.fragmentNavigator.popBackStackTo("QuickCheck");
		}
		if (isPrivate)
		{
			controller.joinPrivateLeague(league, controller.privateLeagueRequest);
		}
		else
		{
			controller.joinPublicLeague(league);
		}
	}

	@Override
	public final void onFailure(String callType)
	{
		try
		{
			// Call types other than these two show nothing, and the catch also covers a null
			// callType.
			if (callType.equalsIgnoreCase("Payment_failed"))
			{
				CommonUtils.showErrorSnackbar(controller.activity, controller.rootView, "", "payment Failed");
			}
			else if ("QuickCheck_failed".equalsIgnoreCase(callType))
			{
				CommonUtils.showErrorSnackbar(controller.activity, controller.rootView, "", DreamApplication.getInstance().getString(R.string.dob_failed));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
