/*
 * Screen changes the join flow asks for: home, league, join failure.
 */
package com.app.dream11.LeagueListing;

public interface LeagueJoinNavigator
{
	void openHome();
	void openLeague(String msg);
	void onJoinFailed();
}
