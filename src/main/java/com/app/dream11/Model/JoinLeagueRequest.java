/*
 * Request model for joining a league. It names the round, tour, league and team as strings, and
 * adds an insert flag, a recommended marker, a league position and the time since round lock on
 * top of CommonRequest's fields.
 */
package com.app.dream11.Model;

public class JoinLeagueRequest extends CommonRequest {

    String roundId;
    String tourId;
    String leagueId;
    String teamId;
    int insertFlg;

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getInsertFlg() {
        return insertFlg;
    }

    public void setInsertFlg(int insertFlg) {
        this.insertFlg = insertFlg;
    }

    /**
     * These accessors come before the IsRecommended declaration further down, which Java allows
     * anywhere in the class body.
     */
    public int getIsRecommended() {
        return IsRecommended;
    }

    /**
     * The parameter isRecommended and the field IsRecommended differ only in case, so they are
     * distinct names and the field is assigned without this.
     */
    public void setIsRecommended(int isRecommended) {
        IsRecommended = isRecommended;
    }

    public int getLeaguePosition() {
        return leaguePosition;
    }

    public void setLeaguePosition(int leaguePosition) {
        this.leaguePosition = leaguePosition;
    }

    int IsRecommended;
    int leaguePosition;

    public long getTimeSinceRoundLock() {
        return timeSinceRoundLock;
    }

    public void setTimeSinceRoundLock(long timeSinceRoundLock) {
        this.timeSinceRoundLock = timeSinceRoundLock;
    }

    /**
     * This field is a long, and like the int fields here it stays 0 unless its setter is called.
     */
    long timeSinceRoundLock;

}
