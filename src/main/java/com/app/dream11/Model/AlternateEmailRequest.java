/*
 * Request carrying an alternate email address plus the shared CommonRequest device fields.
 */
package com.app.dream11.Model;

public class AlternateEmailRequest extends CommonRequest {
	private String AltEmailId;
    private String isNewVerificationReq;

	public AlternateEmailRequest(String Email){
		AltEmailId=Email;
        // Always marks the request as a new verification, stored as the string "true"; no setter
        // changes it.
        isNewVerificationReq = "true";
	}

	public String getAltEmailId() {
		return AltEmailId;
	}

	public void setAltEmailId(String altEmailId) {
		AltEmailId = altEmailId;
	}
}
