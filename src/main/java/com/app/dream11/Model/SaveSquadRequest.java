/*
 * Builds the body that saves a picked team. The constructor reads the team id, tour and round from
 * the OnBoardingSession singleton, so the session must hold a matchCentreBean first, or getTourId
 * throws NullPointerException. Players and positions grow as two separate lists through addPlayer
 * and addPosition. Nothing ties them together, so the i-th position belongs to the i-th player
 * only if callers add them in step.
 */
package com.app.dream11.Model;

import com.app.dream11.OnBoarding.OnBoardingSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The team to save: player ids with their pitch positions, captain and vice-captain. Team, round
 * and tour come from the OnBoardingSession, as in RoundPlayerRequest.
 */
public class SaveSquadRequest extends CommonRequest {
    private int teamId;
    private int roundId;
    private int tourId;
    /**
     * Both lists start empty, never null. The getters return these live lists, not copies.
     */
    private List<String> players = new ArrayList<>();
    private List<String> positions = new ArrayList<>();
    private String captainId;
    private String vcId;
    /**
     * Reads false when setOnboardingFlag is not called, and selectionDuration reads 0; neither has
     * a getter.
     */
    private boolean onboardingFlag;
    private long selectionDuration;

    public SaveSquadRequest() {
        // The values are copied into int fields here, so later changes to the session do not reach
        // this request.
        MatchCentreBean matchCentre = OnBoardingSession.getInstance().matchCentreBean;
        teamId = OnBoardingSession.getInstance().teamId;
        tourId = matchCentre.getTourId();
        roundId = matchCentre.getRoundId();
    }

    public void addPlayer(String playerId) {
        players.add(playerId);
    }

    public void addPosition(String position) {
        positions.add(position);
    }

    public List<String> getPlayers() {
        return players;
    }

    public List<String> getPositions() {
        return positions;
    }

    public String getCaptainId() {
        return captainId;
    }

    public void setCaptainId(String captainId) {
        this.captainId = captainId;
    }

    public String getVcId() {
        return vcId;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    public void setOnboardingFlag(boolean onboardingFlag) {
        this.onboardingFlag = onboardingFlag;
    }

    public void setSelectionDuration(long selectionDuration) {
        this.selectionDuration = selectionDuration;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getRoundId() {
        return roundId;
    }

    public int getTourId() {
        return tourId;
    }
}
