/*
 * Holds the player lists for a round, the squads, the user's chosen team and the round info.
 * Squads has a getter but no setter here.
 */
package com.app.dream11.Model;

import java.util.LinkedHashMap;
import java.util.List;

public class RoundPlayerResponse {

    /**
     * A LinkedHashMap keeps its keys in insertion order, so iterating over the player groups
     * follows the order in which they were added.
     */
    private LinkedHashMap<String, List<PlayersBean>> Players;
    private List<playerSquads> Squads;
    private List<PlayersBean> UserTeam;
    private RoundInfo roundInfo;

    public LinkedHashMap<String, List<PlayersBean>> getPlayers() {
        return Players;
    }

    public void setPlayers(LinkedHashMap<String, List<PlayersBean>> players) {
        Players = players;
    }

    public List<playerSquads> getSquads() {
        return Squads;
    }

    public List<PlayersBean> getUserTeam() {
        return UserTeam;
    }

    public void setUserTeam(List<PlayersBean> userTeam) {
        UserTeam = userTeam;
    }

    public RoundInfo getRoundInfo() {
        return roundInfo;
    }

    public void setRoundInfo(RoundInfo roundInfo) {
        this.roundInfo = roundInfo;
    }

}
