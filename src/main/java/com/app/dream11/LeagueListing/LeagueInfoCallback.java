/*
 * Result of a league request: returned league info, or an error model.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueInfo;

public interface LeagueInfoCallback
{
	void onSuccess(LeagueInfo leagueInfo);
	void onError(ErrorModel error);
}
