/*
 * Requests the game configs from the API and reports the outcome to a SportSelectionListener. The
 * dependencies are read from the application's service locator when the loader is constructed, so
 * the locator must be ready by then. The request is enqueued with a RetryCallback that forwards
 * both outcomes to the local callback.
 */
package com.app.dream11.SportSelection;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.GameConfigRequest;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.service.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

import java.util.List;

public final class SportConfigLoader {
    private SportDependencies dependencies = BaseApplication.getServiceLocator().getSportDependencies();


    public final void loadSports(final SportSelectionListener listener) {
        SportDependencies deps = dependencies;
        GameConfigRequest request = new GameConfigRequest();
        final ResponseCallback<List<GameConfig>> callback = new ResponseCallback<List<GameConfig>>() {
            @Override
            public void onSuccess(List<GameConfig> result) {
                // On success the configs are delivered before onLoadComplete, so the list already
                // has an adapter when it is made visible.
                listener.onSportsLoaded(result);
                listener.onLoadComplete();
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // On error onLoadComplete runs first, then onError.
                listener.onLoadComplete();
                listener.onError(errorModel);
            }
        };
        deps.apiProvider.getApi().games(request).enqueue(new RetryCallback<List<GameConfig>>(
                new ResponseCallback<List<GameConfig>>() {
                    @Override
                    public void onSuccess(List<GameConfig> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(ErrorModel errorModel) {
                        callback.onError(errorModel);
                    }
                }));
    }
}
