package com.app.dream11.Model;

import java.util.List;

/**
 * The round a screen is about (team creation, league listing, score card): its matches, status
 * text and start time as the server's date text.
 */
public class RoundInfo {

    private int roundId;
    private int tourId;
    private String tourName;
    private String matchStatus;
    private String roundStartTime;
    private String callFrom;
    private List<MatchesDetails> matchInfo;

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

    public String getTourName() {
        return tourName;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getRoundStartTime() {
        return roundStartTime;
    }

    public String getCallFrom() {
        return callFrom;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public List<MatchesDetails> getMatchInfo() {
        return matchInfo;
    }
}
