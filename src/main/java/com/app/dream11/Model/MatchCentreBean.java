/*
 * Mutable Serializable holder for one round: ids, tour tag and name, two status strings, a start
 * time, a team count and the list of matches, each with a getter and setter and no logic.
 */
package com.app.dream11.Model;

import java.io.Serializable;
import java.util.List;

/**
 * One round of the match centre (/getrounds/v2), with the tour tag and name copied in from its
 * tour by MatchCentreService. roundStartTime is epoch milliseconds.
 */
public class MatchCentreBean implements Serializable {

    private int roundId;
    private int tourId;
    private String tourTag;
    private String tourName;
    private String displayStatus;
    private String roundStatus;
    /**
     * A long is needed because epoch milliseconds pass the int limit of about 2.1 billion; a value
     * such as 1,700,000,000,000 needs 41 bits.
     */
    private long roundStartTime;
    private int teamCount;
    /**
     * The list is stored and returned as given, not copied, so a change through either reference
     * shows in both. Java serialization of this bean also needs the list implementation to be
     * Serializable.
     */
    private List<Matches> matches;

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

    public String getTourTag() {
        return tourTag;
    }

    public void setTourTag(String tourTag) {
        this.tourTag = tourTag;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getRoundStatus() {
        return roundStatus;
    }

    public void setRoundStatus(String roundStatus) {
        this.roundStatus = roundStatus;
    }

    public long getRoundStartTime() {
        return roundStartTime;
    }

    public void setRoundStartTime(long roundStartTime) {
        this.roundStartTime = roundStartTime;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public List<Matches> getMatches() {
        return matches;
    }

    public void setMatches(List<Matches> matches) {
        this.matches = matches;
    }
}
