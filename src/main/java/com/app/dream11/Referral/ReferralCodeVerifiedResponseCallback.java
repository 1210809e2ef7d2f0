/*
 * Adapts the service-layer callback to an app-level ResponseCallback for the referral-code check,
 * casting the success value to CheckReferralCodeVerifiedResponse and passing errors through
 * unchanged.
 */
package com.app.dream11.Referral;

import com.app.dream11.Model.CheckReferralCodeVerifiedResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

public final class ReferralCodeVerifiedResponseCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ReferralConfig config;
    final ResponseCallback callback;

    public ReferralCodeVerifiedResponseCallback(ReferralConfig config, ResponseCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override public void onSuccess(Object model){
            // A success value of another type throws ClassCastException; a null value passes the
            // cast and reaches the callback as null.
            CheckReferralCodeVerifiedResponse checkReferralCodeVerifiedResponse=(CheckReferralCodeVerifiedResponse)model;
        callback.onSuccess(checkReferralCodeVerifiedResponse);
    }

    @Override public void onError(ErrorModel model){
        callback.onError(model);
    }
}
