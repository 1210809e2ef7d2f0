/*
 * Resumes a join after the team saved during onboarding login is stored. On success it closes the
 * controller's progress dialog and runs joinPublicLeague for the stored league. On failure it
 * closes the dialog and shows the error text.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.TeamSelection.CaptainSelection.SaveSquadListener;
import com.app.dream11.Utils.CommonUtils;

final class JoinCaptainListener implements SaveSquadListener
{
	final JoinLeagueController controller;
	final LeagueInfo league;

	JoinCaptainListener(JoinLeagueController controller, LeagueInfo league)
	{
		this.controller = controller;
		this.league = league;
	}

	@Override
	public final void onSaveSuccess()
	{
		controller.progressDialog.dismiss();
		controller.joinPublicLeague(league);
	}

	@Override
	public final void onSaveFailed(ErrorModel errorModel)
	{
		controller.progressDialog.dismiss();
		CommonUtils.showErrorSnackbar(controller.activity, controller.rootView, "", errorModel.getError().getMsgText());
	}
}
