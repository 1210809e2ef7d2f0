/*
 * Sits between the screen and UserPrefRepository and turns the repository's untyped results into
 * calls on the screen's ResponseCallback. Each operation calls onStart at once. When the
 * repository answers, it calls onFinish and then onSuccess or onError.
 */
package com.app.dream11.UserPreferences;

import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.SaveUserTeamPrefRequest;
import com.app.dream11.core.app.BaseApplication;

import java.util.HashMap;

/**
 * Loads and saves the user's team preferences and reports back to the UI callback
 */
public final class UserPrefPresenter {
    UserPrefRepository repository;

    public UserPrefPresenter() {
        // The repository comes from the application's service locator rather than being passed in.
        repository = BaseApplication.getServiceLocator().getUserPrefRepository();
    }

    /**
     * Get user preferences
     */
    public void getUserPreferences(final ResponseCallback callback) {
        callback.onStart();
        this.repository.getUserTeamPreferences(new com.app.dream11.core.app.ResponseCallback() {
            @Override
            public void onError(Object error) {
                ErrorModel errorModel = (ErrorModel) error;
                // onFinish runs first so the UI leaves its progress state before it handles the
                // outcome.
                callback.onFinish();
                callback.onError(errorModel);
            }

            @Override
            public void onSuccess(Object s1) {
                // The grouped map is passed on without element type checks, and the screen casts
                // it back.
                HashMap map = (HashMap) s1;
                callback.onFinish();
                callback.onSuccess(map);
            }
        });
    }

    /**
     * Save user preferences
     */
    public void saveUserPreferences(SaveUserTeamPrefRequest model, final ResponseCallback callback) {
        callback.onStart();
        this.repository.saveUserTeamPreferences(model, new com.app.dream11.core.app.ResponseCallback() {
            @Override
            public void onError(Object error) {
                ErrorModel errorModel = (ErrorModel) error;
                callback.onFinish();
                callback.onError(errorModel);
            }

            @Override
            public void onSuccess(Object s1) {
                // The save response is an ErrorModel even on success and is passed through
                // unchanged.
                ErrorModel result = (ErrorModel) s1;
                callback.onFinish();
                callback.onSuccess((Object) result);
            }
        });
    }
}
