/*
 * Bundles the amounts and flags used when a private league is opened: user balance, rounded entry
 * fee, remaining amount, an int flag and a caller tag. The constructor sets all five values at
 * once, and setters allow later changes to each.
 */
package com.app.dream11.Model;

public class PrivateLeagueOpenModel {

    /**
     * Fields are package-private, so classes in the same package can read or write them without
     * the accessors.
     */
    double userBalance;
    double entryFeesRound;
    double remainingAmt;
    int pIsFamilyIssue;
    String callFrom;

    /**
     * Argument order differs from field order: remainingAmt comes last, after callFrom. For
     * example, (100.0, 25.0, 0, "x", 75.0) sets userBalance 100, entryFeesRound 25, remainingAmt
     * 75.
     */
    public PrivateLeagueOpenModel(double userBalance, double entryFeesRound, int pIsFamilyIssue, String callFrom, double remainingAmt) {
        this.userBalance = userBalance;
        this.entryFeesRound = entryFeesRound;
        this.pIsFamilyIssue = pIsFamilyIssue;
        this.callFrom = callFrom;
        this.remainingAmt = remainingAmt;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public double getEntryFeesRound() {
        return entryFeesRound;
    }

    public void setEntryFeesRound(double entryFeesRound) {
        this.entryFeesRound = entryFeesRound;
    }

    public double getRemainingAmt() {
        return remainingAmt;
    }

    public void setRemainingAmt(double remainingAmt) {
        this.remainingAmt = remainingAmt;
    }

    public String getCallFrom() {
        return callFrom;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public int getpIsFamilyIssue() {
        return pIsFamilyIssue;
    }

    public void setpIsFamilyIssue(int pIsFamilyIssue) {
        this.pIsFamilyIssue = pIsFamilyIssue;
    }
}
