/*
 * Plain holder of a user's balance figures and ids, with one getter and setter per field and no
 * checks or derived values.
 */
package com.app.dream11.Model;

public class BalanceDetails {
	private double Balance;
	private double CashBonusBalance;
	private double DepositBalance;
	private double PendingCashBonusBalance;
	private int UserId;
	private int WLSId;
	/**
	 * A float, unlike the double balances above, so it keeps only about seven significant digits.
	 * Its value is not widened to double anywhere in this class.
	 */
	private float WinningsBalance;
	private int Id;

	public double getBalance() {
		return Balance;
	}

	public void setBalance(double balance) {
		Balance = balance;
	}

	public double getCashBonusBalance() {
		return CashBonusBalance;
	}

	public void setCashBonusBalance(double cashBonusBalance) {
		CashBonusBalance = cashBonusBalance;
	}

	public double getDepositBalance() {
		return DepositBalance;
	}

	public void setDepositBalance(double depositBalance) {
		DepositBalance = depositBalance;
	}

	public double getPendingCashBonusBalance() {
		return PendingCashBonusBalance;
	}

	public void setPendingCashBonusBalance(double pendingCashBonusBalance) {
		PendingCashBonusBalance = pendingCashBonusBalance;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getWLSId() {
		return WLSId;
	}

	public void setWLSId(int WLSId) {
		this.WLSId = WLSId;
	}

	public float getWinningsBalance() {
		return WinningsBalance;
	}

	public void setWinningsBalance(float winningsBalance) {
		WinningsBalance = winningsBalance;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}
}
