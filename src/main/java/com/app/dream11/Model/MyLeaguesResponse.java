/*
 * Returns a user's leagues along with the match status and round info for that listing.
 */
package com.app.dream11.Model;

import java.util.List;

public class MyLeaguesResponse {

    private List<LeagueInfo> Leagues;
    private String MatchStatus;

    RoundInfo roundInfo;

    /**
     * Seeds roundInfo with an empty RoundInfo, so getRoundInfo is non-null until setRoundInfo
     * replaces it. Leagues and MatchStatus start null.
     */
    public MyLeaguesResponse() {
        super();
        roundInfo = new RoundInfo();
    }

    public List<LeagueInfo> getLeagues() {
        return Leagues;
    }

    public void setLeagues(List<LeagueInfo> leagues) {
        Leagues = leagues;
    }

    public String getMatchStatus() {
        return MatchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        MatchStatus = matchStatus;
    }

    public RoundInfo getRoundInfo() {
        return roundInfo;
    }

    public void setRoundInfo(RoundInfo roundInfo) {
        this.roundInfo = roundInfo;
    }


}
