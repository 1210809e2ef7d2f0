/*
 * Adapts a service response callback to the app-level ResponseCallback. onSuccess casts the result
 * to a raw List, so anything else throws ClassCastException, and then passes it on. onError
 * forwards the ErrorModel unchanged.
 */
package com.app.dream11.home.feeds;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.app.ResponseCallback;

import java.util.List;

public final class FeedRepositoryCallback  implements com.app.dream11.core.service.ResponseCallback<Object> {
    final FeedRepository repository;
    final ResponseCallback callback;

    public FeedRepositoryCallback(FeedRepository repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        List ids = (List) obj;
        this.callback.onSuccess(ids);
    }

    @Override
    public final void onError(ErrorModel error) {
        this.callback.onError(error);
    }
}
