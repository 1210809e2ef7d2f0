/*
 * Serializable bean for one leaderboard entry: user, team and league ids, the team name, rank and
 * rank flag, points, winnings and a split-winner count. Each field has a getter and setter and
 * there is no further logic. All fields are primitives or a String, so Java serialization writes
 * them directly.
 */
package com.app.dream11.Model;

import java.io.Serializable;

/**
 * One team entered in a league, as listed on its leaderboard.
 */
public class LeagueMember implements Serializable {
    private int UserId;
    private int TeamId;
    private String TeamName;
    /**
     * Rank and RankFlag are ints that default to 0, so an unset rank cannot be told apart from a
     * stored 0.
     */
    private int Rank;
    private int RankFlag;
    private double CurrentPoints;
    /**
     * Points and winnings are doubles, so a value such as 12.5 keeps its fraction, but sums of
     * doubles may not be exact.
     */
    private double AmountWonINR;
    private int SplitWinnerCount;
    private int LeagueId;
    private int LeagueRlnId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getTeamId() {
        return TeamId;
    }

    public void setTeamId(int teamId) {
        TeamId = teamId;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public int getRankFlag() {
        return RankFlag;
    }

    public void setRankFlag(int rankFlag) {
        RankFlag = rankFlag;
    }

    public double getCurrentPoints() {
        return CurrentPoints;
    }

    public void setCurrentPoints(double currentPoints) {
        CurrentPoints = currentPoints;
    }

    public double getAmountWonINR() {
        return AmountWonINR;
    }

    public void setAmountWonINR(double amountWonINR) {
        AmountWonINR = amountWonINR;
    }

    public int getSplitWinnerCount() {
        return SplitWinnerCount;
    }

    public void setSplitWinnerCount(int splitWinnerCount) {
        SplitWinnerCount = splitWinnerCount;
    }

    public int getLeagueId() {
        return LeagueId;
    }

    public void setLeagueId(int leagueId) {
        LeagueId = leagueId;
    }

    public int getLeagueRlnId() {
        return LeagueRlnId;
    }

    public void setLeagueRlnId(int leagueRlnId) {
        LeagueRlnId = leagueRlnId;
    }
}
