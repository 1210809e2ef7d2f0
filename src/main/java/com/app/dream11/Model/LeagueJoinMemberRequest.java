/*
 * Request model for a page of league members. It identifies the round, tour and league by int ids
 * and adds a page number and an extra string field, on top of CommonRequest's fields.
 */
package com.app.dream11.Model;

public class LeagueJoinMemberRequest extends CommonRequest {
    private int roundId;
    private int tourId;
    private int leagueId;
    private int pageNum;
   /**
    * This String field is named getLeagueMembers, so bean naming gives its accessors the doubled
    * prefix getGetLeagueMembers and setGetLeagueMembers.
    */
   private String getLeagueMembers;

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

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getGetLeagueMembers() {
        return getLeagueMembers;
    }

    public void setGetLeagueMembers(String getLeagueMembers) {
        this.getLeagueMembers = getLeagueMembers;
    }
}
