/*
 * Checks a successful IFSC lookup against the quick-check list of banned states before reporting
 * it. An IFSC error is passed straight to the callback, and a successful lookup starts a second
 * request through the uploader's quick-check repository. The final answer is the IFSC result, or a
 * banned-state error if the bank's state is listed.
 */
package com.app.dream11.Verification;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.IFSCResponse;
import com.app.dream11.Model.QuickCheckResponse;
import com.app.dream11.Model.States;
import com.app.dream11.core.app.ResponseCallback;

import java.util.Iterator;

final class IfscCallback implements com.app.dream11.core.service.ResponseCallback<Object> {
    final ResponseCallback callback;
    final DocumentUploader uploader;

    IfscCallback(DocumentUploader uploader, ResponseCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        final IFSCResponse ifscResponse = (IFSCResponse) response;
        // The inner callback holds ifscResponse and the outer callback, so nothing is delivered
        // until the quick check answers.
        uploader.quickCheckService.fetchQuickCheck(new ResponseCallback() {
            // rejects the bank when its state is in the banned list
            @Override
            public final void onSuccess(Object response) {
                boolean isBanned = false;
                Iterator it = ((QuickCheckResponse) response).getBanned().iterator();
                while (it.hasNext()) {
                    // State names are compared ignoring case, and the first match ends the scan.
                    // An empty banned list leaves isBanned false.
                    if (((States) it.next()).getName().equalsIgnoreCase(ifscResponse.getState())) {
                        isBanned = true;
                        break;
                    }
                }
                if (isBanned) {
                    // The error carries the fixed code string and the offending state name. A bank
                    // in state "X" that is banned gives ErrorModel("BannedStateErrorCode", "X").
                    callback.onError(new ErrorModel("BannedStateErrorCode", ifscResponse.getState()));
                } else {
                    callback.onSuccess(ifscResponse);
                }
            }

            // without the quick check the IFSC result is passed on as is
            @Override
            public final void onError(Object errorModel) {
                callback.onSuccess(ifscResponse);
            }
        });
    }

    @Override
    public final void onError(ErrorModel errorModel) {
        // A failed IFSC lookup is forwarded without running the quick check.
        callback.onError(errorModel);
    }
}
