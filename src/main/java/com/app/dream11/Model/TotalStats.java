package com.app.dream11.Model;

/**
 * Lifetime totals of a user: amount won, leagues played and leagues won.
 */
public class TotalStats {
    private double TotalAmtWon;
    private int TotalLeaguesPlayed;
    private int TotalLeagueWon;

    public double getTotalAmtWon() {
        return TotalAmtWon;
    }

    public int getTotalLeaguesPlayed() {
        return TotalLeaguesPlayed;
    }

    public int getTotalLeagueWon() {
        return TotalLeagueWon;
    }
}
