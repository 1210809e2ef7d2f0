/*
 * Holds the values a user enters when creating a private league and adds them to the CommonRequest
 * fields. Every fee, size, count and flag is a String, so callers must format numbers themselves;
 * only roundId and tourId are ints.
 */
package com.app.dream11.Model;

/**
 * Form values of a new private league; all amounts, sizes and flags travel as strings.
 */
public class CreatePrivateLeagueRequest extends CommonRequest {
    /**
     * Kept as a String, so the value stays exactly as the caller formatted it, for example "25"
     * rather than 25.0.
     */
    private String entryFee;
    private String insertFlag;
    private String isMultipleEntry;
    private String leagueSize;
    private String winningAmt;
    private String customWinBreakup;
    private String winnerCount;
    private String leagueName;
    private String winningStr;
    /**
     * roundId and tourId default to 0 until their setters run.
     */
    private int roundId;
    private int tourId;

    public String getEntryFee() {
        return entryFee;
    }

    public void setEntryFee(String entryFee) {
        this.entryFee = entryFee;
    }

    /**
     * insertFlag, customWinBreakup, winnerCount and winningStr have setters but no getters, so
     * code here can set them but not read them back.
     */
    public void setInsertFlag(String insertFlag) {
        this.insertFlag = insertFlag;
    }

    public String getIsMultipleEntry() {
        return isMultipleEntry;
    }

    public void setIsMultipleEntry(String isMultipleEntry) {
        this.isMultipleEntry = isMultipleEntry;
    }

    public String getLeagueSize() {
        return leagueSize;
    }

    public void setLeagueSize(String leagueSize) {
        this.leagueSize = leagueSize;
    }

    public String getWinningAmt() {
        return winningAmt;
    }

    public void setWinningAmt(String winningAmt) {
        this.winningAmt = winningAmt;
    }

    public void setCustomWinBreakup(String customWinBreakup) {
        this.customWinBreakup = customWinBreakup;
    }

    public void setWinnerCount(String winnerCount) {
        this.winnerCount = winnerCount;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setWinningStr(String winningStr) {
        this.winningStr = winningStr;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    public int getTourId() {
        return tourId;
    }

    public void setTourId(int tourId) {
        this.tourId = tourId;
    }
}
