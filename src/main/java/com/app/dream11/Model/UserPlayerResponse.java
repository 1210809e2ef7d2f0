/*
 * Holds one response that bundles squads, a player list, a user's team and round information, each
 * reachable through a plain getter and setter pair.
 */
package com.app.dream11.Model;

import java.util.List;

public class UserPlayerResponse {
    private List<playerSquads> Squads;
    private List<PlayersBean> Players;
    /**
     * Uses the same element type as Players; nothing here checks that its entries also appear in
     * that list.
     */
    private List<PlayersBean> UserTeam;
    private RoundInfo roundInfo;

    public List<PlayersBean> getPlayers() {
        return Players;
    }

    public void setPlayers(List<PlayersBean> players) {
        Players = players;
    }

    public List<PlayersBean> getUserTeam() {
        return UserTeam;
    }

    public void setUserTeam(List<PlayersBean> userTeam) {
        UserTeam = userTeam;
    }

    public List<playerSquads> getSquads() {
        return Squads;
    }

    public void setSquads(List<playerSquads> squads) {
        Squads = squads;
    }

    public RoundInfo getRoundInfo() {
        return roundInfo;
    }

    public void setRoundInfo(RoundInfo roundInfo) {
        this.roundInfo = roundInfo;
    }
}
