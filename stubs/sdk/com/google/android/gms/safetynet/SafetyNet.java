// Stand-in for Google Play services' SafetyNet (outside service; not served here).
// An attestation reports the result the stand-in is set to (setStandInResult, called by a test or
// the start command); until one is set it reports a failed attestation.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SafetyNet {
    public static final Api<Void> API = new Api<>("SafetyNet.API");

    private static Status status = new Status(8, "No attestation result set");
    private static String jwsResult;

    public static final SafetyNetApi SafetyNetApi = new SafetyNetApi() {
        @Override
        public PendingResult<AttestationResult> attest(GoogleApiClient client, byte[] nonce) {
            final Status resultStatus;
            final String resultJws;
            synchronized (SafetyNet.class) {
                resultStatus = status;
                resultJws = jwsResult;
            }
            return new PendingResult<AttestationResult>(new AttestationResult() {
                @Override
                public String getJwsResult() {
                    return resultJws;
                }

                @Override
                public Status getStatus() {
                    return resultStatus;
                }
            });
        }
    };

    private SafetyNet() {
    }

    /** The result the next attestations report: success with this JWS, or failure (jws ignored). */
    public static synchronized void setStandInResult(boolean success, String jws) {
        status = success ? new Status(Status.SUCCESS, null) : new Status(8, "Attestation failed");
        jwsResult = success ? jws : null;
    }
}
