/*
 * Outcome of the join confirmation: confirmed with team count, or cancelled.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.LeagueInfo;

public interface JoinConfirmationListener
{
	void onConfirmed(int teamCount, LeagueInfo leagueInfo);

	void onCancel();
}
