/*
 * Request body naming a team, a league and a player by int id, added to the common request fields;
 * each id stays 0 until its setter runs.
 */
package com.app.dream11.Model;

/** Body of /fetchmemberteam/v1: whose team in which league. */
public class FetchMemberRequest extends CommonRequest {

    private int teamId;
    private int leagueId;
    private int playerId;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
}
