/*
 * Read-only row of a transaction list. It has no setters, so its values arrive only by reflection,
 * such as JSON parsing. The times and dates stay as text and are not parsed here.
 */
package com.app.dream11.Model;

/**
 * One row of /recenttransactions. TxnTime is ISO text such as 2017-05-01T10:20:30.000Z.
 */
public class RecentTransaction {
    private String TxnTime;
    private String ActionTransType;
    /**
     * Amount is a double, so money values such as 0.1 are held approximately.
     */
    private double Amount;
    private String ActionDesc;
    /**
     * IsInvoice is an int flag rather than a boolean, and it reads 0 when absent.
     */
    private int IsInvoice;
    private String ActionType;
    private String WithdrawStatus;
    private int LeagueId;
    private String TransactionId;
    private String ExpDate;

    public String getTxnTime() {
        return TxnTime;
    }

    public String getActionTransType() {
        return ActionTransType;
    }

    public double getAmount() {
        return Amount;
    }

    public String getActionDesc() {
        return ActionDesc;
    }

    public int getIsInvoice() {
        return IsInvoice;
    }

    public String getActionType() {
        return ActionType;
    }

    public String getWithdrawStatus() {
        return WithdrawStatus;
    }

    public int getLeagueId() {
        return LeagueId;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public String getExpDate() {
        return ExpDate;
    }
}
