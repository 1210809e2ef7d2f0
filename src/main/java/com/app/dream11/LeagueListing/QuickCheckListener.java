/*
 * Quick check outcomes keyed by call type, plus a team-choice callback.
 */
package com.app.dream11.LeagueListing;

public interface QuickCheckListener
{
	void onSuccess(String callType);
	void onFailure(String callType);

	public interface TeamSelectionListener
	{
		public void onTeamSelected(int teamNumber);
	}
}
