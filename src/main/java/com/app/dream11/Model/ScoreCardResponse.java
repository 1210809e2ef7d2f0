/*
 * Holds the scorecard rows for a round together with its round info. Only the players list can be
 * replaced.
 */
package com.app.dream11.Model;

import java.util.ArrayList;

/**
 * The responses for scoreCard request
 *
 */
public class ScoreCardResponse {
    ArrayList<ScoreCard> players;
    RoundInfo roundInfo;

    public RoundInfo getRoundInfo() {
        return roundInfo;
    }

    public ArrayList<ScoreCard> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<ScoreCard> players) {
        this.players = players;
    }


}
