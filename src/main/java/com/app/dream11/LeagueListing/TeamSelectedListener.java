/*
 * When a team is chosen in the multiple-team picker, pops back to its team_selected entry. It then
 * opens the join confirmation for that team number with the stored listener.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.LeagueInfo;

final class TeamSelectedListener implements QuickCheckListener.TeamSelectionListener
{
	final JoinLeagueController controller;
	final LeagueInfo league;
	final JoinConfirmationListener listener;

	TeamSelectedListener(JoinLeagueController controller, LeagueInfo league, JoinConfirmationListener listener)
	{
		this.controller = controller;
		this.league = league;
		this.listener = listener;
	}

	@Override
	public final void onTeamSelected(int teamNumber)
	{
		controller.fragmentNavigator.popBackStackTo("team_selected");
		controller.showJoinConfirmation(league, teamNumber, controller.activity, listener);
	}
}
