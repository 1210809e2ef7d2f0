/*
 * Pairs a GoogleSignInResult with a Bundle of state data so both travel together as one object.
 * The constructor fills both fields, and the setters let either be replaced later.
 */
package com.app.dream11.Model;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

/**
 * Carries a state bundle along with a GoogleSignInResult.
 */
public class GoogleSignInResponse {

    private GoogleSignInResult googleSignInResult;

    /**
     * The field holds the same Bundle reference the caller passed in, so later changes to that
     * Bundle show through here.
     */
    private Bundle stateData;

    public GoogleSignInResponse(final GoogleSignInResult googleSignInResult,
                                final Bundle stateData) {
        this.googleSignInResult = googleSignInResult;
        this.stateData = stateData;
    }

    public GoogleSignInResult getGoogleSignInResult() {
        return googleSignInResult;
    }

    public void setGoogleSignInResult(GoogleSignInResult googleSignInResult) {
        this.googleSignInResult = googleSignInResult;
    }

    public Bundle getStateData() {
        return stateData;
    }

    public void setStateData(Bundle stateData) {
        this.stateData = stateData;
    }

}
