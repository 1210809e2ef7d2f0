/*
 * Receives a SafetyNet attestation result for SafetyNetChecker and reports it through the
 * checker's resultListener. A successful status stores the JWS result string in preferences under
 * "safetyResultKey" and reports OKAY. Any other status reports FAIL without touching preferences.
 * The result must be an AttestationResult, because it is cast without a check.
 */
package com.app.dream11.tracking;

import com.app.dream11.Dream11.DreamApplication;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.safetynet.SafetyNetApi;

public final class SafetyNetResultCallback implements ResultCallback {
    final SafetyNetChecker checker;

    public SafetyNetResultCallback(SafetyNetChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onResult(Result result) {
        SafetyNetApi.AttestationResult attestationResult = (SafetyNetApi.AttestationResult) result;
        SafetyNetStatus safetyNetStatus;
        if (attestationResult.getStatus().isSuccess()) {
            String jwsResult = attestationResult.getJwsResult();
            DreamApplication.getPreferences().putString("safetyResultKey", jwsResult);
            safetyNetStatus = SafetyNetStatus.OKAY;
        } else {
            safetyNetStatus = SafetyNetStatus.FAIL;
        }
        checker.resultListener.onValue(safetyNetStatus);
    }
}
