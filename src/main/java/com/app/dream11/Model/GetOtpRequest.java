/*
 * Extends DeviceRequest with a mobile number that can be set but has no getter.
 */
package com.app.dream11.Model;

public class GetOtpRequest extends DeviceRequest {

	private String mobileNum;

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
}
