/*
 * Carries one account balance record: transaction id, record id, status, amount, user, deposit
 * flag and balance, transaction time, expiry date and transaction type. Each getter and setter
 * reads or writes one field directly, with no parsing, checks or defaults beyond Java's null and
 * 0.0.
 */
package com.app.dream11.Model;

public class MyAccountBalanceNotify {
    /**
     * Field names keep mixed casing, such as TransactionId beside id, while every accessor uses
     * the getX/setX form, so a rename must keep each pair matched to its field.
     */
    private String TransactionId;
    private String id;
    private String WLSId;
    private String dte;
    private String Status;
    private String Amount;
    private String UserId;
    private String DepositUnutilizedflag;
    /**
     * Only the deposit balance is numeric. Amount stays a string, so combining it with this
     * balance needs a parse first, for example "250" to 250.0.
     */
    private double DepositBalanceAmt;
    private String TxnTime;
    private String ExpDate;
    private String TransType;

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepositUnutilizedflag() {
        return DepositUnutilizedflag;
    }

    public void setDepositUnutilizedflag(String depositUnutilizedflag) {
        DepositUnutilizedflag = depositUnutilizedflag;
    }

    public String getWLSId() {
        return WLSId;
    }

    public void setWLSId(String WLSId) {
        this.WLSId = WLSId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public double getDepositBalanceAmt() {
        return DepositBalanceAmt;
    }

    public void setDepositBalanceAmt(double depositBalanceAmt) {
        DepositBalanceAmt = depositBalanceAmt;
    }

    public String getTxnTime() {
        return TxnTime;
    }

    public void setTxnTime(String txnTime) {
        TxnTime = txnTime;
    }

    public String getExpDate() {
        return ExpDate;
    }

    public void setExpDate(String expDate) {
        ExpDate = expDate;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
