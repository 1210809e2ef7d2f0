package com.app.dream11.Model;

/**
 * One entry of a switch request: the league entry (rlId) of a league and the team to put in it.
 */
public class SwitchTeamMember {
    private Integer teamId;
    private int rlId;
    private int leagueId;

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public int getRlId() {
        return rlId;
    }

    public void setRlId(int rlId) {
        this.rlId = rlId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }
}
