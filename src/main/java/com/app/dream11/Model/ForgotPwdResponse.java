/*
 * Holds a forgot-password reply; getStatus returns the success field.
 */
package com.app.dream11.Model;

public class ForgotPwdResponse {

	private String success;
    private String regsrc;

    public String getRegSrc() {
        return regsrc;
    }


    public String getStatus() {
		return success;
	}



}
