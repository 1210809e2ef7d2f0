package com.app.dream11.Model;

import java.util.List;

/**
 * The Request parameter for switching teams
 *
 */
public class SwitchTeamRequest extends CommonRequest {

    /**
     * the teams in the league to switch
     */
    List<SwitchTeamMember> teamsInLeague;

    /**
     * Returns the stored list itself, so changes made through it alter this request.
     */
    public List<SwitchTeamMember> getTeamsInLeague() {
        return teamsInLeague;
    }

    public void setTeamsInLeague(List<SwitchTeamMember> teamsInLeague) {
        this.teamsInLeague = teamsInLeague;
    }
}
