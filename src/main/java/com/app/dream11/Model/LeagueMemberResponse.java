/*
 * Gathers the result of a league member listing: the member list, match status, tours, league
 * info, a rounds card and how many of the user's teams have joined. All fields start null or 0
 * until they are set.
 */
package com.app.dream11.Model;

import java.util.ArrayList;

public class LeagueMemberResponse {

    private ArrayList<LeagueMember> leagueMembers;
    private String MatchStatus;

    Tours tours;

    public ArrayList<LeagueMember> getLeagueMembers() {
        return leagueMembers;
    }

    public void setLeagueMembers(ArrayList<LeagueMember> leagueMembers) {
        this.leagueMembers = leagueMembers;
    }

    public String getMatchStatus() {
        return MatchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        MatchStatus = matchStatus;
    }
    /**
     * getLeagueInfo/setLeagueInfo and getLeague/setLeague share the one league field, so a value
     * set through either pair is read back by both.
     */
    public LeagueInfo getLeagueInfo() {
        return league;
    }

    public void setLeagueInfo(LeagueInfo league) {
        this.league = league;
    }
    LeagueInfo league;


    public Tours getTours() {
        return tours;
    }

    public void setTours(Tours tours) {
        this.tours = tours;
    }

    public LeagueInfo getLeague() {
        return league;
    }

    public void setLeague(LeagueInfo league) {
        this.league = league;
    }

    /**
     * Rounds are held as a single FeedCard, not as a list.
     */
    FeedCard rounds;
    public FeedCard getRounds() {
        return rounds;
    }

    public void setRounds(FeedCard rounds) {
        this.rounds = rounds;
    }

    private int userTeamJoinCount;

    public int getUserTeamJoinCount() {
        return userTeamJoinCount;
    }

    public void setUserTeamJoinCount(int userTeamJoinCount) {
        this.userTeamJoinCount = userTeamJoinCount;
    }
}
