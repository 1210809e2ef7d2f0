/*
 * Lets a team list report preview and edit requests for one team.
 */
package com.app.dream11.MyTeams;

import com.app.dream11.Model.MyTeamModel;

public interface MyTeamActionListener {
	void onPreviewTeam(MyTeamModel myTeamModel);

	void onEditTeam(MyTeamModel myTeamModel);
}
