/*
 * Adapts the service-layer callback to an app-level ResponseCallback for the referral summary,
 * casting success values to ReferralSummaryResponse and forwarding errors as they are.
 */
package com.app.dream11.Referral;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.ReferralSummaryResponse;
import com.app.dream11.core.app.ResponseCallback;

public final class ReferralSummaryResponseCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ReferralConfig config;
    final ResponseCallback callback;

    public ReferralSummaryResponseCallback(ReferralConfig config, ResponseCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override public void onSuccess(Object model){
            // A success value of any other type fails here with ClassCastException before the
            // caller is reached.
            ReferralSummaryResponse referralSummaryResponse=(ReferralSummaryResponse)model;
        callback.onSuccess(referralSummaryResponse);
    }

    @Override public void onError(ErrorModel model){
        callback.onError(model);
    }
}
