/*
 * Bean for one user team that pairs the team id and player list with display state set on the
 * device: captain and vice-captain names, player counts, selection and joined flags, a list
 * position and a linked leaderboard entry. teamId and userTeam have only getters; every other
 * field can be set.
 */
package com.app.dream11.Model;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One of the user's teams in a round. The server sends the id and the players; the names, counts
 * and flags are filled on the device.
 */
public class MyTeamModel {
    private int teamId;
    /**
     * The list is returned as stored, so a caller that changes it changes this team.
     */
    private List<PlayersBean> userTeam;
    private String captainName;
    private String viceCaptainName;
    /**
     * LinkedHashMap keeps keys in insertion order, so iterating the counts follows the order they
     * were put in, unlike a HashMap.
     */
    private LinkedHashMap<String, Integer> allPlayerCount;
    private boolean selected;
    private boolean userJoinedWithTeam;
    private int position;
    /**
     * Holds a LeagueMember reference rather than a copy, so rank or points set through that object
     * show here too.
     */
    private LeagueMember leagueMember;

    public int getTeamId() {
        return teamId;
    }

    public List<PlayersBean> getUserTeam() {
        return userTeam;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public String getViceCaptainName() {
        return viceCaptainName;
    }

    public void setViceCaptainName(String viceCaptainName) {
        this.viceCaptainName = viceCaptainName;
    }

    public LinkedHashMap<String, Integer> getAllPlayerCount() {
        return allPlayerCount;
    }

    public void setAllPlayerCount(LinkedHashMap<String, Integer> allPlayerCount) {
        this.allPlayerCount = allPlayerCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUserJoinedWithTeam() {
        return userJoinedWithTeam;
    }

    public void setUserJoinedWithTeam(boolean userJoinedWithTeam) {
        this.userJoinedWithTeam = userJoinedWithTeam;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public LeagueMember getLeagueMember() {
        return leagueMember;
    }

    public void setLeagueMember(LeagueMember leagueMember) {
        this.leagueMember = leagueMember;
    }
}
