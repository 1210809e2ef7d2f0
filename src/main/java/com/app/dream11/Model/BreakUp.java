package com.app.dream11.Model;

/**
 * One line of a winners breakup: the ranks from StartRank to EndRank each win Amount.
 */
public class BreakUp {
    private int StartRank;
    private int EndRank;
    private String Amount;

    public int getStartRank() {
        return StartRank;
    }

    public void setStartRank(int startRank) {
        StartRank = startRank;
    }

    public int getEndRank() {
        return EndRank;
    }

    public void setEndRank(int endRank) {
        EndRank = endRank;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
