/*
 * Receives the team list reply and stores it in the OnBoardingSession. It then marks each team
 * whose id matches a league member as joined and selected, and links that member to the team. Next
 * it fills in the captain, vice-captain and per-type player counts through MyTeamsManager, and
 * finally hands the same response object to the app callback. Errors skip all of this and go
 * straight to the app callback.
 */
package com.app.dream11.MyTeams;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.LeagueMember;
import com.app.dream11.Model.MyTeamModel;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.core.service.ResponseCallback;

import java.util.List;

/**
 * Like MyTeamsResponseCallback, but joined teams come from league members, and each matched team is also
 * selected.
 */
final class LeagueTeamsResponseCallback implements ResponseCallback<Object>
{
    final MyTeamsManager manager;
    final com.app.dream11.core.app.ResponseCallback callback;
    final List<LeagueMember> leagueMembers;
    
    LeagueTeamsResponseCallback(final MyTeamsManager manager, final com.app.dream11.core.app.ResponseCallback callback, final List<LeagueMember> leagueMembers) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.leagueMembers = leagueMembers;
    }
    
    @Override
    public final void onSuccess(final Object data) {
        final MyTeamResponse response = (MyTeamResponse) data;
        OnBoardingSession.getInstance().applyTeamResponse(response);
        final com.app.dream11.core.app.ResponseCallback teamsCallback = this.callback;
        final List<LeagueMember> members = this.leagueMembers;
        for (int i = 0; i < response.getUserTeams().size(); i++) {
            final MyTeamModel team = response.getUserTeams().get(i);
            // A null or empty member list leaves every team unjoined and unselected.
            if (members != null && members.size() > 0) {
                for (int j = 0; j < members.size(); j++) {
                    if (team.getTeamId() == members.get(j).getTeamId()) {
                        team.setUserJoinedWithTeam(true);
                        team.setSelected(true);
                        // If several members share a team id, the last one stays attached.
                        team.setLeagueMember(members.get(j));
                    }
                }
            }
            // j is not passed to either call, so every pass makes the same two calls; a team with
            // no players gets no captain or vice-captain marking at all.
            for (int j = 0; j < team.getUserTeam().size(); j++) {
                MyTeamsManager.markCaptain(team);
                MyTeamsManager.markViceCaptain(team);
            }
            // Counts are recomputed for every team, joined or not.
            team.setAllPlayerCount(MyTeamsManager.countPlayersByType(team));
        }
        // Called only after every team is processed, with the same response object the session
        // received.
        teamsCallback.onSuccess(response);
    }
    
    @Override
    public final void onError(final ErrorModel errorModel) {
        this.callback.onError(errorModel);
    }
}
