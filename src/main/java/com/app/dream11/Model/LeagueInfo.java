/*
 * Holds one league as a flat bean with plain accessors: listing fields, join or create answer
 * fields, and three transient fields set on the device. The only behaviour is in the nested
 * LeagueCategory enum, which turns the category text in the LeagueCategory field into FREE, PAID
 * or OTHER and back. Only some fields have setters, so the rest can only be read.
 */
package com.app.dream11.Model;

import java.io.Serializable;

/**
 * A league as listed for a round (PascalCase fields from the server), and also the answer of a
 * join or create request (the camelCase part: msg, popup code, balances, team counts).
 */
public class LeagueInfo implements Serializable {
    private int LeagueId;
    private int RoundId;
    private int TourId;
    /**
     * This String field shares its name with the nested enum. To get the enum, use
     * LeagueCategory.fromCategoryString(getLeagueCategory()).
     */
    private String LeagueCategory;
    private String LeagueType;
    private String LeagueName;
    private String InviteCode;
    /**
     * EntryFee is a boxed Double, so unlike the other amounts it can be null. Unboxing it into a
     * double then throws NullPointerException.
     */
    private Double EntryFee;
    private double PrizeAmount;
    private int LeagueSize;
    private int CurrentSize;
    private int NoOfWinners;
    private int IsGuaranteed;
    private int MultipleEntry;
    private int IsMultiple;
    private int JoinedCnt;
    private double MoneyBackAmt;
    private int Rank;
    private int RankFlag;
    private double CurrentPoints;
    private double AmountWonINR;
    private int TeamId;
    private int IsRecommended;
    /**
     * userJoined has a setter, so the device can mark the league joined without parsing a new
     * listing.
     */
    private boolean userJoined;

    // Join and create answers
    private LeagueJoinError msg;
    private boolean key;
    private int joined;
    private String popup;
    private double userBalance;
    private double validBalance;
    private double remainingAmt;
    private int maxCountVar;
    private String joinedTeamIds;
    private int rFreeEntry;
    private int pIsFamilyIssue;
    private int cashBonusReject;
    private String pLeagueType;
    private String pLeagueCategory;

    // Set on the device only
    private transient int analleaguePosition;
    private transient long analtimeSinceRoundLock;
    private transient boolean isvalidBalancePresnet;

    /**
     * League categories as the server names them; they are compared with LeagueCategory ignoring
     * case.
     */
    public enum LeagueCategory {
        /**
         * OTHER carries an empty string and is skipped during lookup, so it is never matched by
         * its text; it is reached only as the fallback.
         */
        FREE("Free"), PAID("Paid"), OTHER("");

        private final String category;

        LeagueCategory(String category) {
            this.category = category;
        }

        /**
         * Unknown or missing categories give OTHER, which no league section takes.
         */
        public static LeagueCategory fromCategoryString(String category) {
            // Both "paid" and "PAID" give PAID. A null category gives OTHER, because
            // equalsIgnoreCase returns false for null.
            for (LeagueCategory value : values()) {
                if (value != OTHER && value.category.equalsIgnoreCase(category)) {
                    return value;
                }
            }
            return OTHER;
        }

        /**
         * Returns the server text ("Free", "Paid", or "" for OTHER) rather than the constant name,
         * so the value can be compared or written in server form.
         */
        @Override
        public String toString() {
            return category;
        }
    }

    public int getLeagueId() {
        return LeagueId;
    }

    public void setLeagueId(int leagueId) {
        LeagueId = leagueId;
    }

    public int getRoundId() {
        return RoundId;
    }

    public void setRoundId(int roundId) {
        RoundId = roundId;
    }

    public int getTourId() {
        return TourId;
    }

    public void setTourId(int tourId) {
        TourId = tourId;
    }

    public String getLeagueCategory() {
        return LeagueCategory;
    }

    public void setLeagueCategory(String leagueCategory) {
        LeagueCategory = leagueCategory;
    }

    public String getLeagueType() {
        return LeagueType;
    }

    public void setLeagueType(String leagueType) {
        LeagueType = leagueType;
    }

    public String getLeagueName() {
        return LeagueName;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    /**
     * Can return null; see EntryFee.
     */
    public Double getEntryFee() {
        return EntryFee;
    }

    public void setEntryFee(Double entryFee) {
        EntryFee = entryFee;
    }

    public double getPrizeAmount() {
        return PrizeAmount;
    }

    public void setPrizeAmount(double prizeAmount) {
        PrizeAmount = prizeAmount;
    }

    public int getLeagueSize() {
        return LeagueSize;
    }

    public void setLeagueSize(int leagueSize) {
        LeagueSize = leagueSize;
    }

    public int getCurrentSize() {
        return CurrentSize;
    }

    public int getNoOfWinners() {
        return NoOfWinners;
    }

    public int getIsGuaranteed() {
        return IsGuaranteed;
    }

    public int getMultipleEntry() {
        return MultipleEntry;
    }

    public int getIsMultiple() {
        return IsMultiple;
    }

    public void setIsMultiple(int isMultiple) {
        IsMultiple = isMultiple;
    }

    public int getJoinedCnt() {
        return JoinedCnt;
    }

    public void setJoinedCnt(int joinedCnt) {
        JoinedCnt = joinedCnt;
    }

    public double getMoneyBackAmt() {
        return MoneyBackAmt;
    }

    public int getRank() {
        return Rank;
    }

    public int getRankFlag() {
        return RankFlag;
    }

    public double getCurrentPoints() {
        return CurrentPoints;
    }

    public double getAmountWonINR() {
        return AmountWonINR;
    }

    public int getTeamId() {
        return TeamId;
    }

    public int getIsRecommended() {
        return IsRecommended;
    }

    public boolean isUserJoined() {
        return userJoined;
    }

    public void setUserJoined(boolean userJoined) {
        this.userJoined = userJoined;
    }

    public LeagueJoinError getMsg() {
        return msg;
    }

    public void setMsg(LeagueJoinError value) {
        msg = value;
    }

    public boolean isKey() {
        return key;
    }

    public int getJoined() {
        return joined;
    }

    public String getPopup() {
        return popup;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public double getValidBalance() {
        return validBalance;
    }

    public void setValidBalance(double value) {
        validBalance = value;
    }

    public double getRemainingAmt() {
        return remainingAmt;
    }

    public int getMaxCountVar() {
        return maxCountVar;
    }

    public String getJoinedTeamIds() {
        return joinedTeamIds;
    }

    public int getrFreeEntry() {
        return rFreeEntry;
    }

    public void setrFreeEntry(int value) {
        rFreeEntry = value;
    }

    public int getpIsFamilyIssue() {
        return pIsFamilyIssue;
    }

    public void setpIsFamilyIssue(int value) {
        pIsFamilyIssue = value;
    }

    public int getCashBonusReject() {
        return cashBonusReject;
    }

    public void setCashBonusReject(int value) {
        cashBonusReject = value;
    }

    public String getpLeagueType() {
        return pLeagueType;
    }

    public String getpLeagueCategory() {
        return pLeagueCategory;
    }

    public int getAnalleaguePosition() {
        return analleaguePosition;
    }

    public void setAnalleaguePosition(int analleaguePosition) {
        this.analleaguePosition = analleaguePosition;
    }

    public long getAnaltimeSinceRoundLock() {
        return analtimeSinceRoundLock;
    }

    public void setAnaltimeSinceRoundLock(long analtimeSinceRoundLock) {
        this.analtimeSinceRoundLock = analtimeSinceRoundLock;
    }

    public boolean isvalidBalancePresnet() {
        return isvalidBalancePresnet;
    }

    public void setIsvalidBalancePresnet(boolean isvalidBalancePresnet) {
        this.isvalidBalancePresnet = isvalidBalancePresnet;
    }
}
