package com.app.dream11.Payment;

import b.ac;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.ServiceCallback;

/**
 * Passes the raw body through unparsed. Any exception from the callback's success handling is
 * printed and stops here, so it never reaches the service layer.
 */
final class OptionMapper$2 implements ServiceCallback {

    final OptionMapper mapper;
    final ResponseCallback callback;

    OptionMapper$2(OptionMapper mapper, ResponseCallback callback) {
        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        ac response = (ac) result;
        try {
            callback.onSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorModel errorModel) {
        callback.onError(errorModel);
    }
}
