/*
 * Fetches the quick-check response over the API once and keeps it in memory, so later calls return
 * the stored response at once without a network request. A failed request clears the stored value,
 * so the next call tries the network again. Each request is wrapped in RetryCallback before it is
 * enqueued.
 */
package com.app.dream11.QuickCheck;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.QuickCheckRequest;
import com.app.dream11.Model.QuickCheckResponse;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.ApiProvider;
import com.app.dream11.core.service.RetryCallback;

public final class QuickCheckRepository {

  ApiProvider service;
  QuickCheckResponse cachedResponse;

  public QuickCheckRepository(ApiProvider service) {
    this.service = service;
    this.cachedResponse = null;
  }

  public final void fetchQuickCheck(final ResponseCallback<QuickCheckResponse, ErrorModel> callback) {
    // The stored value is set only on success, so calls made before the first response arrives
    // each start their own request.
    if (cachedResponse == null) {
      QuickCheckRequest quickCheckRequest = new QuickCheckRequest();

      service.getApi().getstates(quickCheckRequest).enqueue(new RetryCallback(new com.app.dream11.core.service.ResponseCallback<Object>() {
        @Override public void onSuccess(Object response) {
          QuickCheckResponse model = (QuickCheckResponse) response;
          cachedResponse = model;
          callback.onSuccess(model);
        }

        @Override public void onError(ErrorModel model) {
          cachedResponse = null;
          callback.onError(model);
        }
      }));
    } else {
      callback.onSuccess(cachedResponse);
    }
  }
}
