/*
 * Converts ResponseCallback results into the contract callback. An error object is cast to
 * ErrorModel for onError. A success is cast to a MatchCentreBean list and delivered as onLoaded
 * and then onRoundsLoaded, the same order fetchRounds' inline callback uses.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.core.app.ResponseCallback;

import java.util.List;

public final class MatchCentreRoundCallback implements ResponseCallback {
    final MatchCentreContract.Callback callback;
    final MatchCentreRepository repository;

    public MatchCentreRoundCallback(MatchCentreRepository matchCentreRepository, MatchCentreContract.Callback callback) {
        this.repository = matchCentreRepository;
        this.callback = callback;
    }

    @Override
    public final void onError(Object obj) {
        ErrorModel errorModel = (ErrorModel) obj;
        this.callback.onError(errorModel);
    }

    @Override
    public final void onSuccess(Object obj) {
        List<MatchCentreBean> list = (List) obj;
        this.callback.onLoaded();
        this.callback.onRoundsLoaded(list);
    }
}
