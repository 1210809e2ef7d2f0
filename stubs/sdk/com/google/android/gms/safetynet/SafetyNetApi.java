// Stand-in for Google Play services' SafetyNetApi (outside service; not served here).
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface SafetyNetApi {

    PendingResult<AttestationResult> attest(GoogleApiClient client, byte[] nonce);

    interface AttestationResult extends Result {
        String getJwsResult();
    }
}
