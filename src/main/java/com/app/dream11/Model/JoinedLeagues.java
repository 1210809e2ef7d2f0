/*
 * Serializable holder for the leagues a user has joined, with a count of teams created and a match
 * status. The status has a getter but no setter.
 */
package com.app.dream11.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class JoinedLeagues implements Serializable {

    private int TeamsCreated;

    private String MatchStatus;

    public String getMatchStatus() {
        return MatchStatus;
    }

    public ArrayList<LeagueInfo> getLeagues() {
        return Leagues;
    }

    public void setLeagues(ArrayList<LeagueInfo> leagues) {
        Leagues = leagues;
    }

    /**
     * Leagues is declared after its accessors and stays null until setLeagues is called.
     */
    private ArrayList<LeagueInfo> Leagues;

    public int getTeamsCreated() {
        return TeamsCreated;
    }

    public void setTeamsCreated(int teamsCreated) {
        TeamsCreated = teamsCreated;
    }
}
