/*
 * Wraps a single AccDetail, held in a field that shares its type's name.
 */
package com.app.dream11.Model;

public class AccountBalance {
	private AccDetail AccDetail;

	public AccDetail getAccDetail() {
		return AccDetail;
	}

	public void setAccDetail(AccDetail AccDetail) {
		this.AccDetail = AccDetail;
	}

}
