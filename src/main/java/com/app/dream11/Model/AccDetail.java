/*
 * Holds one user's account state (several balances, verification and display flags, a withdrawal
 * count and two notification lists) as an observable object for Android data binding. Each scalar
 * setter stores its value and then calls notifyPropertyChanged with a fixed integer id, so views
 * bound to that id re-read the matching getter. The two list setters raise no notification. Two
 * static setText overloads turn an int or a boolean into text for a TextView.
 */
package com.app.dream11.Model;

import android.databinding.BaseObservable;
import android.widget.TextView;

import java.util.List;

public class AccDetail extends BaseObservable {
	/**
	 * Both lists are replaced wholesale by their setters. The getters hand back the same list
	 * reference, so changes made through it reach this object without any change notification.
	 */
	private List<MyAccountBalanceNotify> UserCBNotify;
	private List<MyAccountBalanceNotify> UserDepNotify;

	public boolean getAccMessage() {
		return accMessage;
	}

	public void setAccMessage(boolean accMessage) {
		this.accMessage = accMessage;
		// The id passed here must match the id that bound views observe for accMessage; if it
		// changes, those views silently stop updating. The same holds for every other setter's id.
		notifyPropertyChanged(11);
	}

	private boolean accMessage;
	private int VerifiedStatus;
	private float WinningBal;
	private int withdrawalInProcessCount;
	private int DisplayStatus;
	private float TotalBal;
	private float PendingCashBonusBalance;
	private int IsPayPal;
	private int UserSegment;
	private float CashBonusBal;
	private String Currency;
	private float DepositBal;

	public int getVerifiedStatus() {
		return VerifiedStatus;
	}

	public void setVerifiedStatus(int verifiedStatus) {
		VerifiedStatus = verifiedStatus;
		notifyPropertyChanged(9);
	}

	public float getWinningBal() {
		return WinningBal;
	}

	public void setWinningBal(float winningBal) {
		WinningBal = winningBal;
		notifyPropertyChanged(10);
	}

	public int getDisplayStatus() {
		return DisplayStatus;
	}

	public void setDisplayStatus(int displayStatus) {
		DisplayStatus = displayStatus;
		notifyPropertyChanged(4);
	}

	public float getTotalBal() {
		return TotalBal;
	}

	public void setTotalBal(float totalBal) {
		TotalBal = totalBal;
		notifyPropertyChanged(7);
	}

	public float getPendingCashBonusBalance() {
		return PendingCashBonusBalance;
	}

	public void setPendingCashBonusBalance(float pendingCashBonusBalance) {
		PendingCashBonusBalance = pendingCashBonusBalance;
		notifyPropertyChanged(6);
	}

	public int getIsPayPal() {
		return IsPayPal;
	}

	public void setIsPayPal(int isPayPal) {
		IsPayPal = isPayPal;
		notifyPropertyChanged(5);
	}

	public int getUserSegment() {
		return UserSegment;
	}

	public void setUserSegment(int userSegment) {
		UserSegment = userSegment;
		notifyPropertyChanged(8);
	}

	public float getCashBonusBal() {
		return CashBonusBal;
	}

	public void setCashBonusBal(float cashBonusBal) {
		CashBonusBal = cashBonusBal;
		notifyPropertyChanged(1);
	}

	public String getCurrency() {
		return Currency;
	}

	public void setCurrency(String currency) {
		Currency = currency;
		notifyPropertyChanged(2);
	}

	public float getDepositBal() {
		return DepositBal;
	}

	public void setDepositBal(float depositBal) {
		DepositBal = depositBal;
		notifyPropertyChanged(3);
	}

	/**
	 * Omits withdrawalInProcessCount and both notification lists.
	 */
	@Override
	public String toString() {
		return "ClassPojo [accMessage = " + accMessage + ", VerifiedStatus = " + VerifiedStatus + ", WinningBal = " + WinningBal + ", DisplayStatus = " + DisplayStatus + ", TotalBal = " + TotalBal + ", PendingCashBonusBalance = " + PendingCashBonusBalance + ", IsPayPal = " + IsPayPal + ", UserSegment = " + UserSegment + ", CashBonusBal = " + CashBonusBal + ", Currency = " + Currency + ", DepositBal = " + DepositBal + "]";
	}

	/**
	 * Converts the int to its decimal string first, so 3 becomes "3". Passing the int straight to
	 * TextView.setText would make Android read it as a string resource id instead.
	 */
	public static void setText(TextView textView, int str) {
		textView.setText(Integer.toString(str));
	}

	/**
	 * Shows the boolean as the text "true" or "false".
	 */
	public static void setText(TextView textView, boolean str) {
		textView.setText(Boolean.toString(str));
	}

	public int getWithdrawalInProcessCount() {
		return this.withdrawalInProcessCount;
	}

	public void setWithdrawalInProcessCount(int withdrawalInProcessCount) {
		this.withdrawalInProcessCount = withdrawalInProcessCount;
		notifyPropertyChanged(16);
	}

	public List<MyAccountBalanceNotify> getUserDepNotify() {
		return UserDepNotify;
	}

	/**
	 * Unlike the scalar setters, this raises no property change, so views bound through
	 * notifyPropertyChanged are not told about the new list.
	 */
	public void setUserDepNotify(List<MyAccountBalanceNotify> userDepNotify) {
		UserDepNotify = userDepNotify;
	}

	public List<MyAccountBalanceNotify> getUserCBNotify() {
		return UserCBNotify;
	}

	public void setUserCBNotify(List<MyAccountBalanceNotify> userCBNotify) {
		UserCBNotify = userCBNotify;
	}
}
