/*
 * Response model for a league listing. It combines the available leagues, the joined leagues and
 * round info with ErrorModel's error fields.
 */
package com.app.dream11.Model;

import java.util.List;

public class LeagueListingResponse extends ErrorModel {
    List<LeagueInfo> leagues;
    JoinedLeagues joinedLeagues;
    RoundInfo roundInfo;

    /**
     * The leagues list is exposed through getLeagueInfo and setLeagueInfo rather than under the
     * field's own name.
     */
    public List<LeagueInfo> getLeagueInfo() {
        return leagues;
    }

    public void setLeagueInfo(List<LeagueInfo> league) {
        this.leagues = league;
    }

    public JoinedLeagues getJoinedLeagues() {
        return joinedLeagues;
    }

    public void setJoinedLeagues(JoinedLeagues joinedLeagues) {
        this.joinedLeagues = joinedLeagues;
    }

    public RoundInfo getRoundInfo() {
        return roundInfo;
    }

    public void setRoundInfo(RoundInfo roundInfo) {
        this.roundInfo = roundInfo;
    }


}
