/*
 * Forwards a quick-check fetch from the repository to a caller-supplied callback, calling onStart
 * before the request and onFinish ahead of either outcome.
 */
package com.app.dream11.QuickCheck;

import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.QuickCheckResponse;
import com.app.dream11.core.app.BaseApplication;

public final class QuickCheckPresenter {

  QuickCheckRepository quickCheckRepository;

  public QuickCheckPresenter() {
    // The repository is obtained from the application's service locator rather than built here.
    quickCheckRepository = BaseApplication.getServiceLocator().getQuickCheckRepository();
  }

  public final void checkQuickCheck(final ResponseCallback callback) {
    callback.onStart();
    quickCheckRepository.fetchQuickCheck(new com.app.dream11.core.app.ResponseCallback<QuickCheckResponse, ErrorModel>() {
      @Override public void onSuccess(QuickCheckResponse model) {
        callback.onFinish();
        callback.onSuccess(model);
      }

      @Override public void onError(ErrorModel model) {
        callback.onFinish();
        callback.onError(model);
      }
    });
  }
}
