/*
 * Holds the football scorecard rows and the round info. Only the players list has a setter.
 */
package com.app.dream11.Model;

import java.util.ArrayList;

public class ScoreCardFootballResponse {
    ArrayList<FootballScoreCard> players;
    RoundInfo roundInfo;

    public RoundInfo getRoundInfo() {
        return roundInfo;
    }

    public ArrayList<FootballScoreCard> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<FootballScoreCard> players) {
        this.players = players;
    }


}
