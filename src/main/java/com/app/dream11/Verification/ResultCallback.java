/*
 * Receives either an ErrorModel failure or an untyped success payload.
 */
package com.app.dream11.Verification;

import com.app.dream11.Model.ErrorModel;

public interface ResultCallback {

    void onError(ErrorModel error);

    void onSuccess(Object data);

}
