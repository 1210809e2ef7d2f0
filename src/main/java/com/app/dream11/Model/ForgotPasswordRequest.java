/*
 * Builds a forgot-password request holding a site id, email, device name and force flag, with
 * device always set to "android".
 */
package com.app.dream11.Model;

import com.app.dream11.Dream11.AppConstants;

public class ForgotPasswordRequest {

	private String siteId, device,email;

    private boolean force;

	/**
	 * Defaults are the shared site id from AppConstants, an empty email and force off.
	 */
	public ForgotPasswordRequest() {
		siteId = AppConstants.DEFAULT_SITE_ID;
		email = "";
		device = "android";
		force = false;
	}

	public ForgotPasswordRequest(String siteId, String email, boolean force) {
		this.siteId = siteId;
		this.email = email;
		this.force = force;
		device = "android";
	}

	public String getSiteId() {
		return siteId;
	}

	/**
	 * Returns the email field; force has no getter.
	 */
	public String getEmailid() {
		return email;
	}


	public String getDevice() {
		return device;
	}
}
