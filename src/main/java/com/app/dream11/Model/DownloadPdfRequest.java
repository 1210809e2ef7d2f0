/*
 * Request identifying a PDF by round, tour and league ids and an invite code, alongside the
 * CommonRequest fields.
 */
package com.app.dream11.Model;

public class DownloadPdfRequest extends CommonRequest {

    /**
     * Ids that are never set stay 0, and an invite code that is never set stays null; those
     * defaults remain in the object.
     */
    private int roundId;
    private int tourId;
    private int leagueId;
    private String inviteCode;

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

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
