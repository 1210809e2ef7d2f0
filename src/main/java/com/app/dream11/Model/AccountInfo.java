package com.app.dream11.Model;

/** Money side of the profile: lifetime stats and the balance breakup. */
public class AccountInfo {

    private TotalStats totalStats;
    private BalanceDetails balanceDetails;

    public TotalStats getTotalStats() {
        return totalStats;
    }

    public BalanceDetails getBalanceDetails() {
        return balanceDetails;
    }
}
