/*
 * Builds a request for round players whose ids are all taken from the OnBoardingSession singleton
 * when the object is created. The session's teamId goes into both teamId and userTeamId. The tour
 * and round ids come from the session's matchCentreBean. The setters can override any of these
 * afterwards.
 */
package com.app.dream11.Model;

import com.app.dream11.OnBoarding.OnBoardingSession;

public class RoundPlayerRequest extends CommonRequest {
    private int teamId;
    private int roundId;
    private int tourId;
    /**
     * This initializer runs before the constructor body, while teamId is still 0. userTeamId
     * therefore holds 0 until the constructor calls setUserTeamId.
     */
    private int userTeamId = teamId;

    /**
     * Fills every id from the OnBoardingSession singleton. A null matchCentreBean makes the getTourId
     * call throw NullPointerException.
     */
    public RoundPlayerRequest() {
    // The session's match centre data is read once into a local, so the tour id and round id both
    // come from the same object.
    MatchCentreBean matchCentreResponses = OnBoardingSession.getInstance().matchCentreBean;
    setTeamId(OnBoardingSession.getInstance().teamId);
    setUserTeamId(OnBoardingSession.getInstance().teamId);
    setTourId(matchCentreResponses.getTourId());
    setRoundId(matchCentreResponses.getRoundId());
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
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

    public int getUserTeamId() {
        return userTeamId;
    }

    public void setUserTeamId(int userTeamId) {
        this.userTeamId = userTeamId;
    }
}
