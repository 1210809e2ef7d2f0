/*
 * Describes one league a user has joined for a round. It holds the title, type and category, size
 * and current fill, entry fee, prize and winner count, the user's team, rank and points now and
 * before, an invite code, and amounts won in two currencies with and without tax. Only Rank,
 * RankFlag, IsMultiple and IsGuaranteed are ints; every other value, ids and amounts included, is
 * text, and the class has getters only.
 */
package com.app.dream11.Model;

/**
 * With no constructor or setter, a plain new instance has every String null and every int 0, so an
 * absent rank reads the same as rank 0.
 */
public class FeedLeague
{
    private String LeagueType;
    public String getLeagueType() {
        return LeagueType;
    }



    public int getIsGuaranteed() {
        return IsGuaranteed;
    }

    public int getRank() {
        return Rank;
    }

    public int getIsMultiple() {
        return IsMultiple;
    }

    public String getRoundStartTime() {
        return RoundStartTime;
    }

    public String getRoundId() {
        return RoundId;
    }

    public String getLeagueId() {
        return LeagueId;
    }

    public String getPrevRank() {
        return PrevRank;
    }

    public String getIsWinnerAnnounced() {
        return IsWinnerAnnounced;
    }

    public String getCurrentSize() {
        return CurrentSize;
    }

    public String getLeagueCategory() {
        return LeagueCategory;
    }

    public String getCurrentPoints() {
        return CurrentPoints;
    }

    public String getNoOfWinners() {
        return NoOfWinners;
    }

    public String getTourId() {
        return TourId;
    }

    public String getPrizeAmount() {
        return PrizeAmount;
    }

    public String getLeagueSize() {
        return LeagueSize;
    }

    public String getLeagueTitle() {
        return LeagueTitle;
    }

    public String getDisplayStatus() {
        return DisplayStatus;
    }

    public String getUserId() {
        return UserId;
    }

    public String getAmountWonUSDAfterTax() {
        return AmountWonUSDAfterTax;
    }

    public String getRoundCalcStatus() {
        return RoundCalcStatus;
    }

    public String getParentLeagueId() {
        return ParentLeagueId;
    }

    public String getMultipleEntry() {
        return MultipleEntry;
    }

    public String getWLSId() {
        return WLSId;
    }

    public String getTeamId() {
        return TeamId;
    }

    private String TeamId;
    private String WLSId;


    private String MultipleEntry;

    private String ParentLeagueId,RoundCalcStatus,AmountWonUSDAfterTax,InviteCode,PrevPoints,AmountWonUSD,EntryFee,AmountWonINRAfterTax,AmountWonINR;
    /**
     * Rank is an int while PrevRank is text, so comparing them means parsing one side. With Rank 3
     * and PrevRank "5", Integer.parseInt gives 5, a difference of 2. parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private int Rank,RankFlag,IsMultiple,IsGuaranteed;

    public String getEntryFee() {
        return EntryFee;
    }

    public String getAmountWonUSD() {
        return AmountWonUSD;
    }

    public int getRankFlag() {
        return RankFlag;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public String getPrevPoints() {
        return PrevPoints;
    }

    public String getAmountWonINRAfterTax() {
        return AmountWonINRAfterTax;
    }

    public String getAmountWonINR() {
        return AmountWonINR;
    }


    private String RoundStartTime,RoundId,LeagueId,PrevRank,IsWinnerAnnounced,CurrentSize,LeagueCategory,CurrentPoints,NoOfWinners,TourId,PrizeAmount,
            LeagueSize,LeagueTitle,DisplayStatus,UserId;



}
