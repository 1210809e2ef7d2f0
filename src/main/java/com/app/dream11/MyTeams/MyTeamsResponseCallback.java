/*
 * Post-processes a successful teams response before passing it on. It hands the response to
 * OnBoardingSession, flags each team whose id is in the comma-separated teamIds, and sets each
 * team's captain and vice-captain names and its per-type player counts. Errors go to the wrapped
 * callback unchanged.
 */
package com.app.dream11.MyTeams;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.service.ResponseCallback;

final class MyTeamsResponseCallback implements ResponseCallback<Object>
{
    final MyTeamsManager manager;
    final com.app.dream11.core.app.ResponseCallback callback;
    final String teamIds;
    
    MyTeamsResponseCallback(final MyTeamsManager manager, final com.app.dream11.core.app.ResponseCallback callback, final String teamIds) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.teamIds = teamIds;
    }
    
    @Override
    public final void onSuccess(final Object data) {
        final MyTeamResponse response = (MyTeamResponse) data;
        OnBoardingSession.getInstance().applyTeamResponse(response);
        final com.app.dream11.core.app.ResponseCallback teamsCallback = this.callback;
        final String joinedTeamIds = this.teamIds;
        // Comma-separated ids of the teams the user already joined with
        String[] ids;
        // A null or empty string leaves every team unflagged.
        if (joinedTeamIds != null && !joinedTeamIds.isEmpty()) {
            ids = joinedTeamIds.split(",");
        } else {
            ids = null;
        }
        for (int i = 0; i < response.getUserTeams().size(); i++) {
            final MyTeamModel team = response.getUserTeams().get(i);
            if (ids != null && ids.length > 0) {
                for (int j = 0; j < ids.length; j++) {
                    // Each piece must be a plain integer; a piece such as " 15" with a space makes
                    // Integer.valueOf throw NumberFormatException.
                    if (team.getTeamId() == Integer.valueOf(ids[j]).intValue()) {
                        team.setUserJoinedWithTeam(true);
                    }
                }
            }
            for (int j = 0; j < team.getUserTeam().size(); j++) {
                MyTeamsManager.markCaptain(team);
                MyTeamsManager.markViceCaptain(team);
            }
            // Replaces the team's counts with the ordered map from countPlayersByType.
            team.setAllPlayerCount(MyTeamsManager.countPlayersByType(team));
        }
        teamsCallback.onSuccess(response);
    }
    
    @Override
    public final void onError(final ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
