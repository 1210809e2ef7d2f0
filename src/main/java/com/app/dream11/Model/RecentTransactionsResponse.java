package com.app.dream11.Model;

import java.util.List;

/**
 * Combines three parts of a transactions view: balance details, total stats and a list of recent
 * transactions. Each part starts as null, so a reader must check before use. Setters replace each
 * reference whole.
 */
public class RecentTransactionsResponse {

    private BalanceDetails balanceDetails;

    private TotalStats totalStats;

    private List<RecentTransaction> recentTransactions;

    public BalanceDetails getBalanceDetails() {
        return balanceDetails;
    }

    public void setBalanceDetails(BalanceDetails balanceDetails) {
        this.balanceDetails = balanceDetails;
    }

    public TotalStats getTotalStats() {
        return totalStats;
    }

    public void setTotalStats(TotalStats totalStats) {
        this.totalStats = totalStats;
    }

    public List<RecentTransaction> getRecentTransactions() {
        return recentTransactions;
    }

    public void setRecentTransactions(List<RecentTransaction> recentTransactions) {
        this.recentTransactions = recentTransactions;
    }
}
